/*
 * Robolectric test that snapping a four-child ScrollLayout to page 1 reports that page to its
 * change listener once and leaves the scroll position on that page.
 */
package com.belronia.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollLayoutTest {

    @Test
    public void reportsThePageItSnapsTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollLayout layout = new ScrollLayout(activity, null);
        for (int i = 0; i < 4; i++) {
            layout.addView(new View(activity));
        }
        final List<Integer> pages = new ArrayList<Integer>();
        layout.SetOnViewChangeListener(new ScrollLayout.OnViewChangeListener() {
            @Override
            public void OnViewChange(int view) {
                pages.add(view);
            }
        });
        activity.setContentView(layout);
        // Runs the main looper until idle so the layout has a width before the snap; the last
        // check divides by that width.
        shadowOf(Looper.getMainLooper()).idle();

        layout.snapToScreen(1);
        // Two seconds of looper time let the snap's scroll finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The listener must have fired exactly once, with page 1.
        assertEquals(Arrays.asList(1), pages);
        // With integer division, any scroll offset from one width up to just under two widths
        // counts as page 1.
        assertEquals(1, layout.getScrollX() / layout.getWidth());
    }
}
