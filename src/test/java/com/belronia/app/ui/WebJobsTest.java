/*
 * Plays the news and more tabs and the standalone web activity through their WebView clients. Each
 * test checks the first URL, feeds a title and a finish with Pages.show, follows a uu OPEN link,
 * then goes back. Inside a tab, OPEN stacks a second page in the activity's view flipper, and its
 * left head button removes it again. In WebViewActivity, OPEN starts a new activity whose left
 * button finishes it.
 */
package com.belronia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belronia.app.ui.Pages.page;
import static com.belronia.app.ui.Pages.show;
import static com.belronia.app.ui.Pages.url;
import static com.belronia.app.ui.Pages.uu;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belronia.app.R;
import com.belronia.app.common.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;

/** The news and more tabs and the single web page, their pages played through the WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    static final String DETAIL = "https://trade.example/mobile/newsDetail.do?id=7";

    @Test
    public void newsPushesAnOpenedPageAndTheLeftButtonPopsIt() {
        BaseWebViewActivity news = (BaseWebViewActivity) Host.tab(main(), "news");
        // The list URL carries a "_=" query suffix, so only its prefix is compared.
        assertTrue(url(page(news, 0)).startsWith("https://trade.example/mobile/newsList.do?_="));
        show(page(news, 0), "资讯");
        // A true return means the client took the link itself rather than letting the WebView load
        // it.
        assertTrue(page(news, 0).getWebViewClient().shouldOverrideUrlLoading(page(news, 0), uu("OPEN", DETAIL)));
        assertEquals(DETAIL, url(page(news, 1)));
        show(page(news, 1), "资讯详情");
        View back = news.mViewFlipper.getChildAt(1).findViewById(R.id.main_head_left_button);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // After the pop only the root page is left, and its back button is hidden.
        assertEquals(1, news.mViewFlipper.getChildCount());
        assertEquals(View.GONE, news.mViewFlipper.getChildAt(0).findViewById(R.id.main_head_left_button).getVisibility());
    }

    @Test
    public void moreOpensSubPagesAndMailtoOpensAnEmailChooser() {
        BaseWebViewActivity more = (BaseWebViewActivity) Host.tab(main(), "more");
        assertTrue(url(page(more, 0)).startsWith("https://trade.example/mobile/more.do?_="));
        show(page(more, 0), "更多");
        String about = "https://trade.example/mobile/about.do";
        assertTrue(page(more, 0).getWebViewClient().shouldOverrideUrlLoading(page(more, 0), uu("OPEN", about)));
        assertEquals(about, url(page(more, 1)));
        show(page(more, 1), "关于我们");
        more.mViewFlipper.getChildAt(1).findViewById(R.id.main_head_left_button).performClick();
        assertEquals(1, more.mViewFlipper.getChildCount());

        // A mailto link opens a chooser wrapping an ACTION_SEND intent; its percent-encoded
        // subject and body must arrive decoded, the body as plain text.
        assertTrue(page(more, 0).getWebViewClient().shouldOverrideUrlLoading(page(more, 0),
                "mailto:service@trade.example?subject=%E5%8F%8D%E9%A6%88&body=%3Cb%3Ehi%3C%2Fb%3E"));
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("反馈", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("hi", email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void webViewActivityLoadsItsUrlAndOpensAnotherForOpen() {
        MainActivity main = main();
        // showWebView starts WebViewActivity from main, and Host.open returns that started
        // activity.
        UIHelper.showWebView(main, "https://trade.example/mobile/newsList.do?code=BAG");
        Activity web = Host.open(main);
        WebView page = (WebView) web.findViewById(R.id.webview_page);
        assertEquals("https://trade.example/mobile/newsList.do?code=BAG", url(page));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, uu("OPEN", DETAIL)));
        Activity next = Host.open(web);
        assertEquals(DETAIL, url((WebView) next.findViewById(R.id.webview_page)));
        next.findViewById(R.id.main_head_left_button).performClick();
        // In the single-page activity, back finishes the activity instead of popping a page.
        assertTrue(next.isFinishing());
    }

    /**
     * Each test builds a fresh main activity, so tab state never carries over from another test.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
