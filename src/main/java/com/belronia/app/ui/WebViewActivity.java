/*
 * Shows a single page whose URL comes from the "url" extra of the launching intent; with no URL,
 * no content view is set. Every link the page tries to follow is consumed. UU links of type OPEN
 * have their param passed to UIHelper.showWebView, and all others are dropped. onDestroy releases
 * this WebView directly, because the page is not placed in the flipper.
 */
package com.belronia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.belronia.app.bean.UUProtocol;
import com.belronia.app.common.Log;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;

public class WebViewActivity extends BaseWebViewActivity {

    /**
     * Stays null when no URL was supplied; onDestroy checks for that.
     */
    private UIWebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.getString("url");
            }
        }
        if (!StringUtils.isEmpty(url)) {
            mWebView = new UIWebView(mAppContext);
            mWebView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {

                @Override
                public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
                    Log.v("Debugger", url);
                    UUProtocol uu = UUProtocolUtils.parse(url);
                    if (uu != null) {
                        if ("UU".equals(uu.getTag()) && "OPEN".equals(uu.getType())) {
                            UIHelper.showWebView(mContext, uu.getParam());
                        }
                    }
                    // Returns true for every URL, so the WebView never navigates away from the
                    // page it first loaded.
                    return true;
                }
            });
            Button leftButton = mWebView.getLeftButton();
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // mViewFlipper is never set in this activity, so goBack goes straight to the
                    // superclass.
                    goBack();
                }
            });
            mWebView.getViewWeb().loadUrl(url);
            // The UIWebView's own view becomes the whole content of the activity.
            setContentView(mWebView.getView());
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            WebView webView = mWebView.getViewWeb();
            if (webView != null) {
                webView.destroy();
                webView.removeAllViews();
            }
        }
        super.onDestroy();
    }
}
