/*
 * Shows the "more" section as a stack of web pages that starts from the more page. Links the UU
 * parser tags UU with type OPEN push their param URL as a new page. Other UU links are consumed
 * with no action, and MAILTO links have their subject and body query values passed to
 * UIHelper.sendEmail. checkView reads the top page's header title after each load and after each
 * back press. It hides the back button on the root title and shows it on the listed subpages.
 */
package com.belronia.app.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.common.Log;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;

import java.util.Date;
import java.util.Map;

public class MoreActivity extends BaseWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        mViewFlipper = (ViewFlipper) findViewById(R.id.more_viewflipper);
        initView("https://trade.example/mobile/more.do?_=" + new Date().getTime(), false);
    }

    /**
     * flag false adds the page without animation as the root; true slides it in over the current
     * page.
     */
    private void initView(String url, final boolean flag) {
        UIWebView mWebView = new UIWebView(mAppContext);
        mWebView.setOnReceivedErrorListener(new UIWebView.OnReceivedErrorListener() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        mWebView.setOnPageFinishedListener(new UIWebView.OnPageFinishedListener() {

            @Override
            public void onPageFinished(WebView view, String url) {
                checkView();
            }
        });

        mWebView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {
            @Override
            public boolean OnShouldOverrideUrlLoading(WebView arg0, String url) {
                Log.v("Debugger", url);
                UUProtocol uu = UUProtocolUtils.parse(url);
                if (uu != null) {
                    if ("UU".equals(uu.getTag())) {
                        if ("OPEN".equals(uu.getType())) {
                            // Pushes the page named by the link's param; UU links of any other
                            // type are still consumed.
                            initView(uu.getParam(), true);
                        }
                        return true;
                    } else if ("MAILTO".equals(uu.getTag())) {
                        // Only the text after the first '?' is parsed. A MAILTO link without a '?'
                        // is consumed without sending anything.
                        int index = url.indexOf("?");
                        if (index > -1) {
                            Map<String, String> params = StringUtils.URLParamParse(url.substring(index + 1, url.length()));
                            if (params != null) {
                                UIHelper.sendEmail(mContext, params.get("subject"), params.get("body"));
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        Button leftButton = mWebView.getLeftButton();
        TextView titleView = mWebView.getTitleView();
        // The back button starts hidden; checkView shows it once the loaded title is one of the
        // subpage titles.
        leftButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.back);
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // goBack pops the top page, then checkView updates the header of the page now on
                // top. At the root, goBack passes the request to the superclass instead.
                goBack();
                checkView();
            }
        });
        mWebView.getViewWeb().loadUrl(url);
        showView(mWebView.getView(), flag);
    }

    private void checkView() {
        // The last child is the top of the stack, because pages are only ever added at the end and
        // removed from it.
        if (mViewFlipper.getChildCount() > 0) {
            View view = mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 1);
            Button leftButton = (Button) view
                    .findViewById(R.id.main_head_left_button);
            TextView titleView = (TextView) view.findViewById(R.id.main_head_title);
            // A title not listed here leaves the back button in whatever state it already has.
            if ("更多".equals(titleView.getText().toString())) {
                leftButton.setVisibility(View.GONE);
            } else if ("反馈意见".equals(titleView.getText().toString())) {
                leftButton.setVisibility(View.VISIBLE);
            } else if ("免责声明".equals(titleView.getText().toString())) {
                leftButton.setVisibility(View.VISIBLE);
            } else if ("关于我们".equals(titleView.getText().toString())) {
                leftButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
