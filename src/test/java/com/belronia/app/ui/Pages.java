package com.belronia.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.webkit.WebView;

import com.belronia.app.R;

/**
 * The web page's part in the tests: under Robolectric a WebView loads nothing, so a test plays the
 * page (its title, its finish, its links) through the WebView's clients.
 */
public final class Pages {
    private Pages() {
    }

    /** The WebView of the page stacked at the index in a web screen. */
    public static WebView page(Activity activity, int index) {
        return (WebView) ((BaseWebViewActivity) activity).mViewFlipper.getChildAt(index).findViewById(R.id.webview_page);
    }

    /** The URL the WebView was last told to load. */
    public static String url(WebView page) {
        return shadowOf(page).getLastLoadedUrl();
    }

    /** A page's uu:// link of the type, carrying the parameter. */
    public static String uu(String type, String param) {
        return "uu://" + type + "/" + Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
    }

    /** The page's title arrives, then the page finishes. */
    public static void show(WebView page, String title) {
        page.getWebChromeClient().onReceivedTitle(page, title);
        page.getWebViewClient().onPageFinished(page, url(page));
    }
}
