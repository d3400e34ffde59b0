/*
 * Builds each screen under Robolectric the way the program reaches it and checks that every view
 * id its code looks up exists and is of the class the code casts it to. Screens come from the main
 * activity's tabs, from the trade and data frames that Host.open picks up, and from activities
 * built straight from intents. Layouts that only appear for a dialog or a list row are inflated on
 * their own. Every check goes through has, which takes alternating id and class arguments and
 * fails with the id's resource name.
 */
package com.belronia.app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubs.Host.open;
import static stubs.Host.tab;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.ui.option.OptionEditActivity;
import com.belronia.app.ui.quote.QuoteFrameActivity;
import com.belronia.app.widget.ScrollLayout;
import com.belronia.app.widget.UITableView;
import com.belronia.app.widget.UIWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Every screen opens the way the program opens it (tab children inside their tab host) and holds
 * the views its code looks up, of the class the code casts each to.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpensWithTheViewsItsCodeUses() {
        // setup() runs the activity through create, start, resume and visible, so its tab host and
        // the activities inside its tabs exist before any lookup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The footer group sits on the main activity's own window, while each tab check below
        // searches the window of the activity that Host.tab returns for that tag.
        has(main, R.id.main_footer_radiogroup, RadioGroup.class);
        // The head buttons are looked up inside the option tab's window, not the main window,
        // because that is where the tab's code finds them.
        has(tab(main, "option"), R.id.option_viewflipper, ViewFlipper.class, R.id.option_table_view, UITableView.class,
                R.id.option_list_view, View.class, R.id.option_add_button, View.class, R.id.option_update_button, View.class,
                R.id.main_head_left_button, Button.class, R.id.main_head_search, Button.class);
        has(tab(main, "quote"), R.id.quote_viewflipper, ViewFlipper.class, R.id.quote_table_view, UITableView.class,
                R.id.quote_catalog_radioGroup, RadioGroup.class, R.id.main_head_title, TextView.class);
        has(tab(main, "news"), R.id.news_viewflipper, ViewFlipper.class);
        // a stacked web page (common.UIWebView)
        has(((BaseWebViewActivity) tab(main, "more")).mViewFlipper.getChildAt(0), R.id.webview_page, WebView.class,
                R.id.webview_waitting, FrameLayout.class, R.id.webview_waitting_progress, ProgressBar.class,
                R.id.main_head_left_button, Button.class, R.id.main_head_right_button, Button.class,
                R.id.main_head_search, Button.class, R.id.main_head_title, TextView.class);

        // the trade and data tabs open their frames
        Activity trade = open(tab(main, "trade"));
        // Host.open returns the activity that the trade tab started, and the frame's own footer
        // group and order button live there.
        has(trade, R.id.main_footer_trade_radiogroup, RadioGroup.class, R.id.main_footbar_trade_order, RadioButton.class);
        has(tab(trade, "recommend"), R.id.trade_recommend_viewflipper, ViewFlipper.class);
        has(tab(trade, "order"), R.id.trade_order_viewflipper, ViewFlipper.class);
        has(tab(trade, "account"), R.id.trade_account_viewflipper, ViewFlipper.class);
        // The view tab is a tab host in its turn; its sub-tabs use capitalised tags such as
        // "Order" and "Balance".
        Activity view = tab(trade, "view");
        has(view, R.id.trade_view_radioGroup, RadioGroup.class, R.id.main_head_right_button, Button.class);
        has(tab(view, "Order"), R.id.trade_view_order_table_view, UITableView.class,
                R.id.trade_view_order_list_view_no_result, View.class);
        has(tab(view, "Position"), R.id.trade_view_position_table_view, UITableView.class,
                R.id.trade_view_position_list_view_waitting_progress, View.class);
        has(tab(view, "Result"), R.id.trade_view_result_table_view, UITableView.class);
        has(tab(view, "PreOrder"), R.id.trade_view_preorder_table_view, UITableView.class);
        // Balance is the one view sub-tab that holds a UIWebView rather than a UITableView.
        has(tab(view, "Balance"), R.id.trade_view_balance_webview, UIWebView.class);
        // The data frame is reached the same way as trade: through its tab on the main screen,
        // then Host.open.
        Activity data = open(tab(main, "data"));
        has(data, R.id.main_footer_data_radiogroup, RadioGroup.class, R.id.main_head_left_button, Button.class);
        has(tab(data, "day"), R.id.data_day_kline_webview, UIWebView.class, R.id.data_day_pie_webview, UIWebView.class);
        has(tab(data, "week"), R.id.data_week_bar_webview, UIWebView.class);
        has(tab(data, "month"), R.id.data_month_bar_webview, UIWebView.class);

        // screens started from the tabs; with no quote feed here the code is unknown, so the detail
        // screen stays unwired, but its layout is the one checked
        Intent detail = new Intent(main, QuoteFrameActivity.class).putExtra("code", "CU");
        // A bare code extra is enough to build the detail; the checks cover the paged
        // ScrollLayout, the chart containers and both web pages.
        has(Robolectric.buildActivity(QuoteFrameActivity.class, detail).setup().get(),
                R.id.quote_frame_viewflipper, ViewFlipper.class, R.id.quote_scrolllayout, ScrollLayout.class,
                R.id.quote_tline_status, LinearLayout.class, R.id.quote_tline_chart, LinearLayout.class,
                R.id.quote_kline_chart, LinearLayout.class, R.id.quote_data, View.class,
                R.id.quote_tline_data_totalAmount, TextView.class, R.id.quote_kline_position, TextView.class,
                R.id.quote_info_webview, UIWebView.class, R.id.quote_news_webview, UIWebView.class,
                R.id.main_head_title_code, TextView.class, R.id.main_footbar_quote_kline, RadioButton.class,
                R.id.main_footbar_quote_del_option, Button.class, R.id.main_footbar_quote_trade, View.class);
        // The edit and login screens are built with no extras.
        has(Robolectric.buildActivity(OptionEditActivity.class).setup().get(), R.id.table_list, ListView.class);
        has(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.trade_user_viewflipper, ViewFlipper.class);
        // WebViewActivity reads its page from the url extra, so one is supplied.
        Intent page = new Intent(main, WebViewActivity.class).putExtra("url", "https://trade.example/mobile/newsList.do");
        has(Robolectric.buildActivity(WebViewActivity.class, page).setup().get(), R.id.webview_page, WebView.class);

        // what is inflated only once there is a notice, a login to ask for or rows to show
        has(inflate(R.layout.notice_dialog), R.id.notice_webview, UIWebView.class, R.id.notice_button, View.class);
        // Each layout below is inflated without a parent, and only the ids its code looks up are
        // checked.
        has(inflate(R.layout.option_update_login), R.id.option_update_login_password, EditText.class);
        has(inflate(R.layout.option_edit_item), R.id.option_edit_item_del, Button.class,
                R.id.option_edit_item_del_button, Button.class, R.id.option_edit_item_code, TextView.class);
        has(inflate(R.layout.option_list_view_right_item), R.id.quote_right_item_textview_product_settle_price, TextView.class);
        has(inflate(R.layout.option_list_view_left_item), R.id.quote_left_item_textview_code, TextView.class);
        has(inflate(R.layout.trade_view_order_list_view_right_item), R.id.trade_view_order_right_item_button, Button.class);
        has(inflate(R.layout.trade_view_position_list_view_right_item),
                R.id.trade_view_position_right_item_textview_nowProfitLoss, TextView.class);
        has(inflate(R.layout.trade_view_result_list_view_right_item),
                R.id.trade_view_result_right_item_textview_resultPrice, TextView.class);
        has(inflate(R.layout.trade_view_preorder_list_view_right_item),
                R.id.trade_view_preorder_right_item_button_commit, Button.class);
        has(inflate(R.layout.trade_view_preorder_list_view_left_item),
                R.id.trade_view_preorder_left_item_textview_name, TextView.class);
    }

    /**
     * With a null root the layout's top view comes back detached and keeps no layout params, which
     * does not matter for id lookups.
     */
    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    /**
     * Searching from the decor view covers the whole window, so views in the head, body and footer
     * all count.
     */
    private static void has(Activity activity, Object... idsAndClasses) {
        has(activity.getWindow().getDecorView(), idsAndClasses);
    }

    /**
     * The varargs array alternates id and class, with the id at even indexes and the class at odd
     * ones, so an odd-length array fails on i + 1.
     */
    private static void has(View root, Object... idsAndClasses) {
        for (int i = 0; i < idsAndClasses.length; i += 2) {
            // A non-Integer at an even index fails here with ClassCastException rather than with a
            // clear assertion.
            int id = (Integer) idsAndClasses[i];
            View v = root.findViewById(id);
            // The name is resolved before the assertions so that a missing view is reported by its
            // entry name, e.g. webview_page.
            String name = root.getResources().getResourceEntryName(id);
            assertNotNull(name, v);
            // isInstance accepts subclasses, so a View.class entry only proves that the view is
            // there.
            assertTrue(name + " is a " + v.getClass().getName(), ((Class<?>) idsAndClasses[i + 1]).isInstance(v));
        }
    }
}
