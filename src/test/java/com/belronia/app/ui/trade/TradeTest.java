/*
 * Robolectric tests that reach the trade frame from the main screen's "trade" tab and drive its
 * pages by handing app links to each WebView's client instead of loading them. Before each test,
 * Host.startStandIns runs, the frame is opened and its started-activity queue is emptied, so later
 * checks on started activities see only what the test's own steps cause. The tests move between
 * tabs by tag and use runUntil for tab switches and list loads that finish later. They read table
 * rows back by walking the whole window for every view with a given id, and the only state the
 * helpers share is the frame field.
 */
package com.belronia.app.ui.trade;

import static com.belronia.app.ui.Pages.page;
import static com.belronia.app.ui.Pages.show;
import static com.belronia.app.ui.Pages.url;
import static com.belronia.app.ui.Pages.uu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.Host.open;
import static stubs.Host.runUntil;
import static stubs.Host.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.api.ApiClient;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.ui.LoginActivity;
import com.belronia.app.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.Host;

/**
 * The trade frame, its records and the login pages, from the main screen's trade tab, through the API
 * stand-in; pages played through the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {

    /**
     * Replaced by openTrade before every test; currentTab reads the tab host inside it.
     */
    private TradeFrameActivity frame;

    @Before
    public void openTrade() throws Exception {
        Host.startStandIns();
        // The cast fails the setup unless open returns a TradeFrameActivity for the main screen's
        // "trade" tab.
        frame = (TradeFrameActivity) open(tab(Robolectric.buildActivity(MainActivity.class).setup().get(), "trade"));
        // Empties the queue of activities the frame started while opening, so the back-key check
        // at the end of the first test sees only the start it causes.
        shadowOf(frame).clearNextStartedActivities();
    }

    @Test
    public void tradeFrameTabsLinksFooterAndBack() throws Exception {
        ViewGroup tradeFooter = (ViewGroup) frame.findViewById(R.id.main_footer_trade_radiogroup);
        // The footer's second button, index 1, is expected to be checked as soon as the frame
        // opens.
        assertTrue(((RadioButton) tradeFooter.getChildAt(1)).isChecked());
        WebView recommend = page(tab(frame, "recommend"), 0);
        // Only the prefix is compared because the URL ends in a "_=" parameter whose value the
        // test does not fix.
        assertTrue(url(recommend).startsWith("https://trade.brokerage.example/mobile/trade/quoteList.do?_="));
        // A SETDETAILCODE link with code BRC must switch the frame to the "order" tab and check
        // the order footer button.
        link(recommend, "SETDETAILCODE", "BRC");
        assertTrue(runUntil(() -> "order".equals(currentTab()), 2000));
        assertTrue(((RadioButton) frame.findViewById(R.id.main_footbar_trade_order)).isChecked());
        BaseWebViewActivity order = (BaseWebViewActivity) tab(frame, "order");
        assertTrue(url(page(order, 0)).contains("/mobile/user/redirectMain.do?code=BRC&_="));
        tradeFooter.getChildAt(1).performClick();
        // The footer click comes first, then an OPEN link whose quote.do URL carries code BAG,
        // which must end up in the static TradeOrderActivity.code.
        link(recommend, "OPEN", "https://trade.brokerage.example/mobile/trade/quote.do?code=BAG");
        assertTrue(runUntil(() -> "order".equals(currentTab()), 2000));
        assertEquals("BAG", TradeOrderActivity.code);

        // a pushed page hands a price or a code to the page below and pops
        for (String[] call : new String[][] {{"SETPRICE", "setPrice"}, {"SETDETAILCODE", "setDetailCode"}}) {
            // Each round pushes a search page as flipper page 1 and fires the link from it, so the
            // link reaches page 0 as a javascript: call with the code quoted; SETPRICE with BAG
            // gives "javascript:setPrice('BAG')".
            link(page(order, 0), "OPEN", "https://trade.brokerage.example/mobile/trade/search.do?_=1");
            link(page(order, 1), call[0], "BAG");
            assertEquals(1, order.mViewFlipper.getChildCount());
            assertEquals("javascript:" + call[1] + "('BAG')", url(page(order, 0)));
        }
        // The account tab's page is expected on trade.quotes.example, a different host from the
        // recommend and order pages.
        assertTrue(url(page(tab(frame, "account"), 0)).startsWith("https://trade.quotes.example/mobile/user/myAccount.do?_="));

        View mainFooter = frame.findViewById(R.id.main_footer_radiogroup);
        // The first trade footer button toggles the main footer: the first click shows it and the
        // second hides it, so the two checks depend on this order.
        tradeFooter.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, mainFooter.getVisibility());
        tradeFooter.getChildAt(0).performClick();
        assertEquals(View.GONE, mainFooter.getVisibility());
        // Back on the frame must start MainActivity, and that start is the first one in the queue
        // emptied by openTrade.
        frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradeRecordsOfTheAccount() throws Exception {
        TradeViewActivity view = (TradeViewActivity) tab(frame, "view");
        // Opening the Order sub-tab before any login must make the view tab start LoginActivity
        // for a result.
        tab(view, "Order");
        assertTrue(runUntil(() -> shadowOf(view).peekNextStartedActivityForResult() != null, 10000));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(view).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Logs in directly through ApiClient.phoneLogin; "0" is the retcode the test needs before
        // the list tabs are expected to show rows.
        assertEquals("0", ApiClient.phoneLogin((AppContext) RuntimeEnvironment.getApplication(), "13800000001", "123456").getRetcode());
        Activity orders = rows(tab(view, "Order"), R.id.trade_view_order_table_view);
        // Row positions come from the order-id column. The same index works in the status, name
        // and button columns only because views walks every column in the same tree order.
        int done = texts(orders, R.id.trade_view_order_right_item_textview_order_id).indexOf("1003");
        assertEquals("全部成交", texts(orders, R.id.trade_view_order_right_item_textview_status).get(done));
        assertEquals("PTA", texts(orders, R.id.trade_view_order_left_item_textview_name).get(done));
        List<View> buttons = views(orders, R.id.trade_view_order_right_item_button);
        assertEquals(View.GONE, buttons.get(done).getVisibility());
        // Finds the first row whose cancel button is visible. If no row has one, get runs past the
        // end of the list and throws.
        int open = 0;
        while (buttons.get(open).getVisibility() != View.VISIBLE) {
            open++;
        }
        // A final copy of the index, so the lambdas below can capture it.
        final int cancelled = open;
        buttons.get(cancelled).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认撤掉该订单？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog must turn the same row's status to "全部撤单" within the 10000 bound
        // given to runUntil.
        assertTrue(runUntil(() -> "全部撤单".equals(
                texts(orders, R.id.trade_view_order_right_item_textview_status).get(cancelled)), 10000));
        // The row is found again through the button's parent after the list has changed. It must
        // now hide its button and have a #FEFEFE background.
        View row = (View) views(orders, R.id.trade_view_order_right_item_button).get(cancelled).getParent();
        assertEquals(View.GONE, row.findViewById(R.id.trade_view_order_right_item_button).getVisibility());
        assertEquals(Color.parseColor("#FEFEFE"), ((ColorDrawable) row.getBackground()).getColor());

        Activity results = rows(tab(view, "Result"), R.id.trade_view_result_table_view);
        // Result 5001 is expected with a price of 2856.5 and "--" in the close-price column.
        int rice = texts(results, R.id.trade_view_result_right_item_textview_resultID).indexOf("5001");
        assertEquals("2856.5", texts(results, R.id.trade_view_result_right_item_textview_resultPrice).get(rice));
        assertEquals("--", texts(results, R.id.trade_view_result_right_item_textview_priceClose).get(rice));

        Activity preOrders = rows(tab(view, "PreOrder"), R.id.trade_view_preorder_table_view);
        // Commit runs first, then remove, and each clicks the button in the first pre-order row.
        // Each pass expects one row fewer, so the list needs at least two rows at the start.
        for (int button : new int[] {R.id.trade_view_preorder_right_item_button_commit, R.id.trade_view_preorder_right_item_button_remove}) {
            List<String> left = texts(preOrders, R.id.trade_view_preorder_left_item_textview_code);
            views(preOrders, button).get(0).performClick();
            // left is a new list built by texts, so removing its first entry changes only the
            // expected codes, not the screen.
            left.remove(0);
            assertTrue(runUntil(() -> texts(preOrders, R.id.trade_view_preorder_left_item_textview_code).equals(left), 10000));
        }

        Activity positions = rows(tab(view, "Position"), R.id.trade_view_position_table_view);
        int pta = texts(positions, R.id.trade_view_position_left_item_textview_code).indexOf("BPTA");
        assertEquals("5180", texts(positions, R.id.trade_view_position_right_item_textview_costB).get(pta));
        // two taps on the row, as UITableView's gesture detector reads the list's touches
        row = (View) views(positions, R.id.trade_view_position_right_item_textview_costB).get(pta).getParent();
        // The loop sends down, up, down, up. i/2*100 starts the second tap 100 ms after the first,
        // and i%2*50 holds each press for 50 ms; for i=3 the event has downTime t+100 and
        // eventTime t+150. Each event lands 5 px inside the row's left edge at its vertical middle
        // and is sent to the row's parent.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0, t = (int) SystemClock.uptimeMillis(); i < actions.length; i++) {
            ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(t + i / 2 * 100, t + i / 2 * 100 + i % 2 * 50, actions[i],
                    row.getLeft() + 5, row.getTop() + row.getHeight() / 2f, 0));
        }
        assertTrue(runUntil(() -> "order".equals(currentTab()), 2000));
        // The double tap must open the order tab with the position's code, BPTA.
        assertEquals("BPTA", TradeOrderActivity.code);

        // The WebView is the first child of the view with id trade_view_balance_webview, not that
        // view itself.
        WebView balance = (WebView) ((ViewGroup) tab(view, "Balance").findViewById(R.id.trade_view_balance_webview)).getChildAt(0);
        assertTrue(url(balance).startsWith("https://trade.brokerage.example/mobile/trade/balance.do?_="));
    }

    @Test
    public void loginPagesEndWithTheirResult() throws Exception {
        TradeAccountActivity account = (TradeAccountActivity) tab(frame, "account");
        // An OPENLOGIN link with an empty parameter on the account page must start LoginActivity,
        // which open then returns.
        link(page(account, 0), "OPENLOGIN", "");
        LoginActivity login = (LoginActivity) open(account);
        WebView loginPage = page(login, 0);
        assertTrue(url(loginPage).startsWith("https://trade.example/mobile/user/loginView.do?_="));
        // After show with the title "交易登录", the login header must have a visible left button and a
        // right button labelled "开户".
        show(loginPage, "交易登录");
        View header = login.mViewFlipper.getChildAt(0);
        Button openAccount = (Button) header.findViewById(R.id.main_head_right_button);
        assertEquals(View.VISIBLE, header.findViewById(R.id.main_head_left_button).getVisibility());
        assertEquals("开户", openAccount.getText().toString());
        // The right button must push the account-opening page as flipper page 1.
        openAccount.performClick();
        assertTrue(url(page(login, 1)).startsWith("https://trade.example/mobile/openView.do?_="));
        show(page(login, 1), "开户申请");
        // The left button in page 1's header must pop it, leaving one page.
        login.mViewFlipper.getChildAt(1).findViewById(R.id.main_head_left_button).performClick();
        assertEquals(1, login.mViewFlipper.getChildCount());
        // Showing "品种推荐" on the login page must finish the login activity with
        // LoginActivity.SUCCESS.
        show(loginPage, "品种推荐");
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.SUCCESS, shadowOf(login).getResultCode());

        link(page(account, 0), "OPENLOGIN", "");
        // peek leaves the intent in the queue for open, and the test keeps it so it can feed a
        // result back for it below.
        Intent again = shadowOf(account).peekNextStartedActivity();
        LoginActivity back = (LoginActivity) open(account);
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals(LoginActivity.BACK, shadowOf(back).getResultCode());
        // Handing BACK to the account tab as the login result must make it start MainActivity.
        shadowOf(account).receiveResult(again, LoginActivity.BACK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    private String currentTab() {
        return ((TabHost) frame.findViewById(android.R.id.tabhost)).getCurrentTabTag();
    }

    private static Activity rows(Activity tab, int table) throws Exception {
        View t = tab.findViewById(table);
        // The table counts as ready only when it is visible, has been laid out and has no layout
        // pending. The same activity is returned, so calls can chain.
        assertTrue(runUntil(() -> t.getVisibility() == View.VISIBLE && t.isLaidOut() && !t.isLayoutRequested(), 10000));
        return tab;
    }

    /**
     * Collects every view with the id from the whole window in depth-first order, with each parent
     * before its children.
     */
    private static List<View> views(Activity activity, int id) {
        List<View> found = new ArrayList<View>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        // Because the instanceof test is part of the loop condition, a view that is not a group
        // runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<String>();
        for (View v : views(activity, id)) {
            // Throws ClassCastException if any matched view is not a TextView.
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static void link(WebView page, String type, String param) {
        // The link built by uu goes to the page's WebViewClient as a URL load. The assertion
        // requires the client to take it over by returning true.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, uu(type, param)));
    }
}
