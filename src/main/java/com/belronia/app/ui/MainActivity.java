/*
 * Hosts the main screen as six tabs, each backed by its own activity, with a footer RadioGroup
 * used for switching. The starting tab comes from the launching intent's "tag" extra. It falls
 * back to option when that extra is empty, or when no footer button carries that tag. Clicking a
 * footer button selects the tab whose spec tag equals the button's view tag, so button tags and
 * tab spec tags must match. On creation a background task fetches a notice URL and, the first time
 * a non-empty URL arrives, shows it in a dialog; the static AppConfig.isShowNotice flag keeps it
 * from showing again. Back exits through UIHelper.
 */
package com.belronia.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.belronia.app.AppConfig;
import com.belronia.app.R;
import com.belronia.app.common.Log;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.GetNoticeURLTask;
import com.belronia.app.ui.data.DataActivity;
import com.belronia.app.ui.option.OptionActivity;
import com.belronia.app.ui.quote.QuoteActivity;
import com.belronia.app.ui.trade.TradeActivity;
import com.belronia.app.widget.UIWebView;

public class MainActivity extends BaseTabActivity {

    // 加载的tab页面的标识, 默认为option页面
    private String tag = "option";
    private TabHost tabHost;

    /**
     * Current notice fetch. It is replaced and cancelled by execGetNoticeURLTask and cancelled in
     * onDestroy.
     */
    private GetNoticeURLTask mGetNoticeURLTask;
    /**
     * Notice dialog, kept so that its close button and onDestroy can dismiss it.
     */
    private AlertDialog mAlertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Debugger", "MainActivity onCreate");
        setContentView(R.layout.main);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Yields null when the extra is absent; the check below resets such a value to
                // option.
                tag = bundle.getString("tag");
            }
        }

        // Handles a missing or empty extra only; a non-empty tag that matches no footer button is
        // reset later in initFooter.
        if (StringUtils.isEmpty(tag))
            tag = "option";

        /**
         * 获取TabHost
         */
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        /**
         * 依次添加Tab
         */
        tabHost.addTab(tabHost
                .newTabSpec("option")
                .setIndicator("option")
                .setContent(
                        new Intent(this, OptionActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("quote")
                .setIndicator("quote")
                .setContent(
                        new Intent(this, QuoteActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("trade")
                .setIndicator("trade")
                .setContent(
                        new Intent(this, TradeActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("data")
                .setIndicator("data")
                .setContent(
                        new Intent(this, DataActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("news")
                .setIndicator("news")
                .setContent(
                        new Intent(this, NewsActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("more")
                .setIndicator("more")
                .setContent(
                        new Intent(this, MoreActivity.class)));
        // Must run after all tabs are added, because it selects a tab by tag.
        initFooter();
        // Starts the notice fetch once the tabs are in place; its callback may show a dialog on
        // this activity.
        execGetNoticeURLTask();
    }

    @Override
    protected void onDestroy() {
        Log.e("Debugger", "MainActivity onDestroy");
        // Cancels a pending fetch and dismisses a notice that is still showing before the activity
        // is torn down.
        if (mGetNoticeURLTask != null)
            mGetNoticeURLTask.cancel(true);
        if (mAlertDialog != null && mAlertDialog.isShowing())
            mAlertDialog.dismiss();
        super.onDestroy();
    }

    private CallBackEventHandler mGetNoticeURLCallBack = new CallBackEventHandler() {

        @Override
        public void call(Message msg) {
            // msg.obj must hold the notice URL as a String for this cast.
            String url = (String) msg.obj;
            // isShowNotice is static state, so once it is set the notice is not shown again while
            // the process lives, even if MainActivity is recreated.
            if (!StringUtils.isEmpty(url) && !AppConfig.isShowNotice) {
                AppConfig.isShowNotice = true;
                View mNoticeDialogView = LayoutInflater.from(mContext).inflate(R.layout.notice_dialog, null);
                UIWebView mWebView = (UIWebView) mNoticeDialogView.findViewById(R.id.notice_webview);
                mWebView.loadUrl(url);
                mNoticeDialogView.findViewById(R.id.notice_button).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // mAlertDialog is assigned by builder.show below, which happens before the
                        // user can click this button.
                        mAlertDialog.dismiss();
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Title, message and icon are null, so the dialog shows only the inflated notice
                // view with its web page and button.
                builder.setTitle(null).setMessage(null).setIcon(null).setView(mNoticeDialogView);
                mAlertDialog = builder.show();
            }
        }
    };

    private void execGetNoticeURLTask() {
        // Cancels any earlier fetch so that only the newest task reports back.
        if (mGetNoticeURLTask != null)
            mGetNoticeURLTask.cancel(true);
        mGetNoticeURLTask = new GetNoticeURLTask(mAppContext, mGetNoticeURLCallBack);
        // The task takes no parameters, so an empty array is passed.
        mGetNoticeURLTask.execute(new String[0]);
    }

    private RadioGroup mMainFootbarRadioGroup;

    private void initFooter() {
        mMainFootbarRadioGroup = (RadioGroup) findViewById(R.id.main_footer_radiogroup);

        // First pass checks that some footer button has a tag equal to the requested one. For
        // example, "quote" is kept if a button is tagged quote, while "foo" becomes option.
        boolean flag = false;
        for (int i = 0; i < mMainFootbarRadioGroup.getChildCount(); i++) {
            if (tag.equals(mMainFootbarRadioGroup.getChildAt(i).getTag())) {
                flag = true;
                break;
            }
        }

        if (!flag)
            tag = "option";

        // Each child is cast to RadioButton, so the footer group must hold only radio buttons.
        for (int i = 0; i < mMainFootbarRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) mMainFootbarRadioGroup.getChildAt(i);
            radioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // toString is called on the tag, so every button needs a non-null tag naming
                    // one of the tab specs added in onCreate.
                    tabHost.setCurrentTabByTag(v.getTag().toString());
                }
            });
            if (tag.equals(radioButton.getTag())) {
                radioButton.setChecked(true);
            }
        }

        // The starting tab is selected directly, because setChecked above does not fire the click
        // listeners.
        tabHost.setCurrentTabByTag(tag);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key release is consumed here and exits through UIHelper; all other key events
        // pass on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            tickBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void tickBack() {
        UIHelper.Exit(this);
    }

}
