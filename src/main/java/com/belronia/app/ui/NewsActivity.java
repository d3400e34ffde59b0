/*
 * Shows the news list, with detail pages pushed on top, as a stack of web pages. UU-tagged links
 * are always consumed, and those of type OPEN push their param URL as a new animated page. Every
 * other link loads in place. After each load and each back press, checkView sets the back button
 * from the top page's title: hidden on the list, visible on a detail page. onResume reloads the
 * top page.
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
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;

import java.util.Date;

public class NewsActivity extends BaseWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        mViewFlipper = (ViewFlipper) findViewById(R.id.news_viewflipper);
        initView("https://trade.example/mobile/newsList.do?_=" + new Date().getTime(), false);
    }
    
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
                UUProtocol uu = UUProtocolUtils.parse(url);
                if (uu != null) {
                    if ("UU".equals(uu.getTag())) {
                        if("OPEN".equals(uu.getType())){
                            initView(uu.getParam(), true);
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                // Reached only for UU-tagged links, which are consumed whether or not their type
                // is OPEN.
                return true;
            }
        });
        Button leftButton = mWebView.getLeftButton();
        TextView titleView = mWebView.getTitleView();
        leftButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.back);
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pops the detail page, then re-checks the header of the page now on top.
                goBack();
                checkView();
            }
        });
        // The view is pushed before loading starts, so the flipper already holds it as its top
        // child when checkView runs after the load finishes.
        showView(mWebView.getView(), flag);
        mWebView.getViewWeb().loadUrl(url);
    }
    
    private void checkView () {
        // The last child is the top page, because pages are only added at the end.
        if(mViewFlipper.getChildCount()>0){
            View view = mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 1);
            Button leftButton = (Button) view.findViewById(R.id.main_head_left_button);
            TextView titleView = (TextView) view.findViewById(R.id.main_head_title);
            // The list title hides the back button and the detail title shows it; other titles
            // leave it unchanged.
            if ("资讯".equals(titleView.getText().toString())) {
                leftButton.setVisibility(View.GONE);
            } else if ("资讯详情".equals(titleView.getText().toString())) {
                leftButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    protected void onResume() {
        // Reloads the top page on every resume, including the first resume right after onCreate,
        // which reloads the page just requested.
        super.refreshView();
        super.onResume();
    }

}
