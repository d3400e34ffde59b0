/*
 * The host's part around the app, for runs and tests on this machine. Robolectric plays Android here
 * (with -Drobolectric.bindRealServices=true it creates and binds the services the app binds); this adds
 * what it leaves out: the two stand-ins running, the main looper let run while the app's own threads
 * work, a tab host's child activity started from its tab spec with the host as parent and its window in
 * the host's tab content (LocalActivityManager's part), and a service the app starts run.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

public final class Host {
    private Host() {
    }

    public static void startStandIns() throws Exception {
        ApiServer.start();
        QuoteServer.start();
    }

    /** Lets the main looper run, its clock keeping up with real time, until done or the timeout. */
    public static boolean runUntil(Callable<Boolean> done, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    /** The child the tab host runs for the tag, started as LocalActivityManager starts it. */
    public static Activity tab(Activity host, String tag) {
        TabHost tabHost = (TabHost) host.findViewById(android.R.id.tabhost);
        TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tag);
        Activity child = start(((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent(), host).get();
        ViewGroup content = (ViewGroup) host.findViewById(android.R.id.tabcontent);
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setVisibility(View.GONE);
        }
        content.addView(child.getWindow().getDecorView());
        return child;
    }

    /** The activity the given one asked to start, started in a window of its own. */
    public static Activity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent, null).visible().get();
    }

    /** The service the context asked to start, created and given its start. */
    public static Service startedService(Context context) throws Exception {
        Intent intent = shadowOf((android.app.Application) context.getApplicationContext()).getNextStartedService();
        if (intent == null) {
            return null;
        }
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    private static ActivityController<? extends Activity> start(Intent intent, Activity parent) {
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            shadowOf(controller.get()).setParent(parent);
            return controller.create().start().postCreate(null).resume().postResume();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
