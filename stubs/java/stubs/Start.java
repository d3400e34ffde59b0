/*
 * The start command: the host's launcher for running the app on this machine, not a test. It starts
 * the two stand-ins, has Robolectric create the application from the manifest and launch MainActivity
 * the way Android would (the "tag" extra when -Dstart.tag is set), lets the main looper run for
 * -Dstart.seconds (default 12), then prints the rows the screen shows, saves a PNG of the window to
 * -Dstart.png (default target/start.png) and ends, its stand-ins with it. The PNG holds a drawing where
 * Robolectric ships its native graphics (x86_64 Linux); elsewhere it is drawn in Robolectric's legacy
 * graphics mode, which draws nothing.
 */
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belronia.app.ui.MainActivity;
import com.belronia.app.widget.UITableView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

public final class Start {

    public static void main(String[] args) throws Exception {
        if ("amd64".equals(System.getProperty("os.arch")) && System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(Request.method(Run.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Host.startStandIns();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String tag = System.getProperty("start.tag");
            if (tag != null && !tag.isEmpty()) {
                intent.putExtra("tag", tag);
            }
            Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
            Activity child = Host.tab(main, tabs.getCurrentTabTag());
            long millis = (long) (Double.parseDouble(System.getProperty("start.seconds", "12")) * 1000);
            Host.runUntil(() -> false, millis);

            View window = main.getWindow().getDecorView();
            System.out.println("Tab: " + tabs.getCurrentTabTag() + " (" + child.getClass().getSimpleName() + ")");
            print(child.getWindow().getDecorView());
            File png = new File(System.getProperty("start.png", "target/start.png"));
            png.getAbsoluteFile().getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        /**
         * Prints the shown text, a line per view group's own text views; a table prints its headers,
         * then a line per row across its left and right lists.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) view;
            StringBuilder own = new StringBuilder();
            if (view instanceof UITableView) {
                text(view, own);
                System.out.println(own);
                List<ListView> lists = new ArrayList<ListView>();
                lists(view, lists);
                for (int row = 0; row < lists.get(0).getChildCount(); row++) {
                    StringBuilder line = new StringBuilder();
                    for (ListView list : lists) {
                        if (row < list.getChildCount()) {
                            text(list.getChildAt(row), line);
                        }
                    }
                    System.out.println(line);
                }
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    text(group.getChildAt(i), own);
                }
            }
            if (own.length() > 0) {
                System.out.println(own);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }

        /** The shown text under the view, lists left out, joined by " | ". */
        private static void text(View view, StringBuilder line) {
            if (view.getVisibility() != View.VISIBLE || view instanceof ListView) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text.length() > 0) {
                    line.append(line.length() > 0 ? " | " : "").append(text);
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    text(((ViewGroup) view).getChildAt(i), line);
                }
            }
        }

        private static void lists(View view, List<ListView> found) {
            if (view instanceof ListView) {
                found.add((ListView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    lists(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }
    }
}
