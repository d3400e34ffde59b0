package com.belronia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.belronia.app.AppConfig;
import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.widget.UIWebView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiServer;
import stubs.Host;

/** The start, the footer tabs, the exit and the data centre. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    @Test
    public void startLoadsStoresAndFeedsTheListOpensTheTabAndShowsTheNoticeOnce() throws Exception {
        final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        AppConfig.isShowNotice = false;
        ApiServer.setNotice("");
        try {
            assertEquals("news", tag(main("news")));
        } finally {
            ApiServer.setNotice(null);
        }
        // the empty answer showed nothing, so this start still shows the notice
        assertEquals("option", tag(main("nowhere")));
        // Eight quotes, the second with a positive price, mean the list has loaded and the feed
        // has delivered.
        assertTrue(Host.runUntil(() -> {
            List<Quote> quotes = app.getQuoteList("");
            return quotes != null && quotes.size() == 8 && quotes.get(1).getNewPrice() > 0;
        }, 20000));
        // query(null) returns every stored row, so the list was also saved to the database.
        assertEquals(8, QuoteInfo.DBManager.getInstance(app).query(null).size());

        // The notice comes from a task, so the wait polls for a dialog for up to 5000.
        assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        UIWebView page = (UIWebView) notice.findViewById(R.id.notice_webview);
        // The page's WebView is the UIWebView's first child.
        assertEquals("https://trade.example/mobile/resources/notice/page.html",
                shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        notice.findViewById(R.id.notice_button).performClick();
        assertFalse(notice.isShowing());
        // once per process: a later start's notice task (tasks run in turn) shows none
        assertEquals("option", tag(main(null)));
        AtomicBoolean after = new AtomicBoolean();
        // AsyncTask.SERIAL_EXECUTOR runs tasks one after another, so once this marker runs, the
        // notice task of the start just before it has finished. Idling the main looper then lets
        // any dialog that task posted appear. One shown dialog means only the first notice was
        // ever shown.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> after.set(true));
        assertTrue(Host.runUntil(after::get, 10000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theFooterSwitchesTheTabs() {
        MainActivity main = main(null);
        RadioGroup footer = (RadioGroup) main.findViewById(R.id.main_footer_radiogroup);
        assertEquals(6, footer.getChildCount());
        // Each footer button's tag is the tab it opens, and clicking it must make that tab
        // current.
        for (int i = footer.getChildCount() - 1; i >= 0; i--) {
            footer.getChildAt(i).performClick();
            assertEquals(footer.getChildAt(i).getTag(), tag(main));
        }
    }

    @Test
    public void backAsksAndSureFinishesEveryActivity() {
        MainActivity main = main(null);
        // Three activities are open besides the dialog: main, the news tab and a WebViewActivity,
        // and sure must finish all of them.
        Activity news = Host.tab(main, "news");
        Activity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://trade.example/mobile/more.do")).setup().get();
        // Back on main only shows the exit dialog; main stays unfinished until the positive button
        // is clicked.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted to the main looper before the activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing() && news.isFinishing() && page.isFinishing());
    }

    @Test
    public void theDataCentreLoadsThreeChartsPerPeriodAndGoesBackToMain() {
        MainActivity main = main(null);
        ((RadioGroup) main.findViewById(R.id.main_footer_radiogroup)).findViewWithTag("data").performClick();
        Activity data = Host.open(Host.tab(main, "data"));
        RadioGroup periods = (RadioGroup) data.findViewById(R.id.main_footer_data_radiogroup);
        String[] tags = { "day", "week", "month" };
        for (int type = 0; type < 3; type++) {
            periods.findViewWithTag(tags[type]).performClick();
            assertEquals(tags[type], ((TabHost) data.findViewById(android.R.id.tabhost)).getCurrentTabTag());
            Activity period = Host.tab(data, tags[type]);
            // The type parameter is the period index, 0 for day through 2 for month. bar adds
            // &tyjsp=zxt, pie adds &tyjsp=bxt, and every URL ends in &_= plus a value, so only the
            // prefix is compared. The week bar chart, for example, must start with
            // type=1&tyjsp=zxt&_=.
            String url = "https://trade.quotes.example/mobile/quoteKlinelist.do?type=" + type;
            for (String chart : new String[] { "kline", "bar", "pie" }) {
                // Chart views are looked up by name, such as data_week_bar_webview.
                int id = period.getResources().getIdentifier("data_" + tags[type] + "_" + chart + "_webview", "id",
                        period.getPackageName());
                String loaded = shadowOf((WebView) ((UIWebView) period.findViewById(id)).getChildAt(0)).getLastLoadedUrl();
                assertTrue(loaded, loaded.startsWith(url + (chart.equals("bar") ? "&tyjsp=zxt" : chart.equals("pie") ? "&tyjsp=bxt" : "") + "&_="));
            }
        }
        // The head's left button and the back key must each start MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, as assertMain checks.
        data.findViewById(R.id.main_head_left_button).performClick();
        assertMain(shadowOf(data).getNextStartedActivity());
        data.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertMain(shadowOf(data).getNextStartedActivity());
    }

    private static void assertMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static MainActivity main(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // With tag null no extra is put, and MainActivity opens option, as the first test shows.
        if (tag != null) {
            intent.putExtra("tag", tag);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String tag(MainActivity main) {
        return ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag();
    }
}
