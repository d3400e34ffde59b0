/*
 * Wraps a WebView with a translucent black overlay holding a small spinner, shown while a page
 * loads. The WebViewClient shows the overlay when a page starts and hides it when the page
 * finishes or an error arrives. The WebChromeClient turns JavaScript alerts and confirms into
 * dialogs on the current activity. Page titles, finished loads, errors and URL overrides are
 * passed to optional listeners, each of which stays null until its setter is called.
 */
package com.belronia.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belronia.app.AppManager;
import com.belronia.app.common.Log;
import com.belronia.app.common.UIHelper;

/**
 * 自定义WebView控件
 *
 */

public class UIWebView extends FrameLayout {
    private WebView mWebView;
    private FrameLayout mWaitView;
    private ProgressBar mProgressBar;

    private UIWebView.OnShouldOverrideUrlLoadingListener mOnShouldOverrideUrlLoadingListener;
    private UIWebView.OnReceivedTitleListener mOnReceivedTitleListener;
    private UIWebView.OnReceivedErrorListener mOnReceivedErrorListener;
    private UIWebView.OnPageFinishedListener mOnPageFinishedListener;

    public UIWebView(Context context) {
        this(context, null);
    }

    public UIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wait view is added second, so it draws above the WebView and covers it while
        // visible.
        addView(getWebView(context));
        addView(getWaitView(context));
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    private View getWebView(Context context) {
        mWebView = new WebView(context);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // Database storage goes in a private app directory obtained through getDir, which creates
        // the directory if it is missing.
        settings.setDatabasePath(context.getApplicationContext().getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        return mWebView;
    }

    private View getWaitView(Context context) {
        mWaitView = new FrameLayout(context);
        mWaitView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWaitView.setBackgroundColor(Color.BLACK);
        // An alpha of 80 out of 255 keeps the black overlay mostly see-through.
        mWaitView.getBackground().setAlpha(80);
        mWaitView.addView(getWaitProgressBarView(context));
        return mWaitView;
    }

    private View getWaitProgressBarView(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return mProgressBar;
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView the alert is handled here; the script waits until
            // confirm is called from the dialog's positive button.
            UIHelper.showMessage(AppManager.getAppManager().currentActivity(), message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, null, true);
            return true;
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size each time the quota is exceeded; for example, an
            // estimate of 5 MB raises the quota to 10 MB.
            quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // The positive button confirms and the negative button cancels, so the script's
            // confirm() receives true or false.
            UIHelper.showMessage(AppManager.getAppManager().currentActivity(), message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            }, true);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mOnReceivedTitleListener != null) mOnReceivedTitleListener.onReceivedTitle(view, title);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no listener, false is returned, which lets the WebView load the URL itself.
            return mOnShouldOverrideUrlLoadingListener != null ? mOnShouldOverrideUrlLoadingListener.OnShouldOverrideUrlLoading(view, url) : false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mWaitView.setVisibility(VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mWaitView.setVisibility(GONE);
            if (mOnPageFinishedListener != null) mOnPageFinishedListener.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.v("Debugger", "onReceivedSslError");
            // The load is cancelled on any SSL error, so such pages are not shown; only a log line
            // records the event.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mWaitView.setVisibility(GONE);
            // Replaces the error page with an empty HTML document before the listener is told
            // about the error.
            view.loadData("", "text/html", "UTF-8");
            if (mOnReceivedErrorListener != null) mOnReceivedErrorListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    public void setOnShouldOverrideUrlLoadingListener(UIWebView.OnShouldOverrideUrlLoadingListener l) {
        this.mOnShouldOverrideUrlLoadingListener = l;
    }

    public void setOnReceivedTitleListener(UIWebView.OnReceivedTitleListener l) {
        this.mOnReceivedTitleListener = l;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener l) {
        this.mOnPageFinishedListener = l;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener l) {
        this.mOnReceivedErrorListener = l;
    }

    public interface OnShouldOverrideUrlLoadingListener {
        /**
         * Returning true stops the WebView from loading the URL itself.
         */
        public boolean OnShouldOverrideUrlLoading(WebView view, String url);
    }

    public interface OnReceivedTitleListener {
        public void onReceivedTitle(WebView view, String title);
    }

    public interface OnPageFinishedListener {
        public void onPageFinished(WebView view, String url);
    }

    public interface OnReceivedErrorListener {
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }
}
