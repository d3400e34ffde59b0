/*
 * Shows the trade login flow as a stack of web pages and reports the outcome to the caller through
 * setResult. Each page is a UIWebView pushed by initView. When a page finishes loading, checkView
 * reads the title in the page header, sets up the header buttons, and returns SUCCESS once the
 * title matches the post-login page. The back key and the login page's back button set BACK and go
 * back. The open-account button pushes a second page whose own back button pops it. Links that the
 * UU protocol parser tags as UU are swallowed so the WebView does not follow them.
 */
package com.belronia.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.common.Log;
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;

import java.util.Date;

/**
 * @description 登录页面
 */
public class LoginActivity extends BaseWebViewActivity {

    /**
     * Result codes for setResult: SUCCESS when the loaded title reaches the recommendation page,
     * BACK when the user backs out.
     */
    public static final int BACK = 2;
    public static final int SUCCESS = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_login);
        mViewFlipper = (ViewFlipper) findViewById(R.id.trade_user_viewflipper);
        // The current time in milliseconds is appended as the _ parameter, so each load requests a
        // distinct URL.
        initView("https://trade.example/mobile/user/loginView.do?_=" + new Date().getTime(), false);
    }

    private void initView(String url, final boolean flag) {
        final UIWebView mWebView = new UIWebView(mAppContext);
        mWebView.setOnPageFinishedListener(new UIWebView.OnPageFinishedListener() {
            
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on each finished load in this WebView, so a login that moves to a new page
                // inside the same view is caught by its new title.
                checkView(mWebView.getView());
            }
        });
        mWebView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {
            
            @Override
            public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
                Log.v("Debugger", url);
                UUProtocol uu = UUProtocolUtils.parse(url);
                // Returning true for UU-tagged links stops the load. Every other link, including
                // one the parser cannot read, loads normally.
                if (uu != null) {
                    if ("UU".equals(uu.getTag())) {
                        return true;
                    }
                }
                return false;
            }
        });
        mWebView.getViewWeb().loadUrl(url);
        showView(mWebView.getView(), flag);
    }

    private void checkView(View view) {
        Button leftButton = (Button) view
                .findViewById(R.id.main_head_left_button);
        Button rightButton = (Button) view
                .findViewById(R.id.main_head_right_button);
        Button rightSearchButton = (Button) view.findViewById(R.id.main_head_search);
        TextView titleView = (TextView) view.findViewById(R.id.main_head_title);
        // All header buttons start hidden, so a title matching none of the cases below leaves only
        // the title showing.
        leftButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
        rightSearchButton.setVisibility(View.GONE);
        // On this title the result becomes SUCCESS and goBack runs. With the login page as the
        // only child, that request goes up to the superclass.
        if ("品种推荐".equals(titleView.getText().toString())) {
            goTickBack(SUCCESS);
        } else if ("交易登录".equals(titleView.getText().toString())) {
            rightButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setText(R.string.open_account);
            leftButton.setText(R.string.back);
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    goTickBack(BACK);
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = "https://trade.example/mobile/openView.do?_=" + new Date().getTime();
                    // Pushes the account-opening page with a slide animation on top of the login
                    // page.
                    initView(url, true);
                }
            });
        } else if ("开户申请".equals(titleView.getText().toString())) {
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.back);
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Pops the account-opening page and returns to the login page beneath it.
                    goBack();
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key release. BACK is set and goBack runs, which pops the account page
        // if it is on top and otherwise passes the request up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            goTickBack(BACK);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void goTickBack(int code) {
        // The result is recorded first, then the page stack is popped or the back request is
        // passed to the superclass.
        setResult(code);
        goBack();
    }
}
