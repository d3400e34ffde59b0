/*
 * Drives the main screen's watch-list tab against the services started by Host.startStandIns, with
 * the local Option table emptied before each test. Tests seed the table, or register codes on the
 * server through ApiClient, then open the tab. Host.runUntil waits for the screen's background
 * work to show rows, prices, dialogs or toasts. Helpers pick the ListViews out of the UITableView
 * by child position and read row texts by binding a fresh row view from the adapter. The local
 * table and the server's list are compared as "[CODE NAME, ...]" strings built by rows.
 */
package com.belronia.app.ui.option;

import static com.belronia.app.ui.Pages.page;
import static com.belronia.app.ui.Pages.uu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.Host.runUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.api.ApiClient;
import com.belronia.app.bean.Option;
import com.belronia.app.ui.MainActivity;
import com.belronia.app.ui.quote.QuoteFrameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

/** The watch list tab from the program's start, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OptionJobsTest {
    /**
     * Set in start and read by served, which asks the server for this app's id.
     */
    AppContext app;
    /**
     * The table shared by the screens under test, for seeding rows and checking what they changed.
     */
    Option.OptionDBManager db;

    @Before
    public void start() throws Exception {
        // Started before the application and table are read, so the screens' requests have
        // something to answer them.
        Host.startStandIns();
        app = (AppContext) RuntimeEnvironment.getApplication();
        db = Option.OptionDBManager.getInstance(app);
        // Each test starts with an empty table; the first test's check that the add button shows
        // relies on this.
        db.deleteAll();
    }

    /** Live rows for the local list, the add button when empty, sort, a row opens the detail. */
    @Test
    public void watchListShowsLiveSortableRows() throws Exception {
        OptionActivity option = option();
        View add = option.findViewById(R.id.option_add_button);
        // With no rows the screen shows the add button.
        assertTrue(runUntil(() -> add.getVisibility() == View.VISIBLE, 5000));
        db.add(new Option("BAG", "白银"));
        db.add(new Option("BCUSH", "沪铜"));
        db.add(new Option("BPTA", "PTA"));
        ViewGroup table = option.findViewById(R.id.option_table_view);
        ListView left = list(table, 0), right = list(table, 1);
        // the next tick shows the rows, each with its live price
        assertTrue(runUntil(() -> right.getAdapter().getCount() == 3 && !price(right, 2).equals("--"), 20000));
        assertEquals(View.GONE, add.getVisibility());
        assertEquals("BAG", text(left, 0, R.id.quote_left_item_textview_code));

        // The sort header carries the tag new_price and is found among the right list's parent's
        // views.
        View column = ((ViewGroup) list(table, 1).getParent()).findViewWithTag("new_price");
        // The first click must sort prices ascending (sign 1), the second descending (sign -1).
        column.performClick();
        assertTrue(runUntil(() -> sorted(right, 1), 10000));
        column.performClick();
        assertTrue(runUntil(() -> sorted(right, -1), 10000));

        String first = text(left, 0, R.id.quote_left_item_textview_code);
        // A fresh row view from getView is passed as the clicked view for position 0, and the
        // started intent must carry that row's code.
        left.performItemClick(left.getAdapter().getView(0, null, left), 0, 0);
        Intent detail = shadowOf(option).getNextStartedActivity();
        assertEquals(QuoteFrameActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("code"));
    }

    /** The search page hears the codes held; a SQLITEMAKE link adds, then removes, through the server. */
    @Test
    public void searchPageAddsAndRemoves() throws Exception {
        db.add(new Option("BAG", "白银"));
        OptionActivity option = option();
        ListView left = list(option.findViewById(R.id.option_table_view), 0);
        // The page is only opened once the held code has reached the list.
        assertTrue(runUntil(() -> left.getAdapter().getCount() == 1, 20000));
        option.findViewById(R.id.main_head_search).performClick();
        // The search button stacks the search page at index 1 of the tab's flipper.
        WebView page = page(option, 1);
        assertEquals("https://quotes.example/mobile/myQuote.do", shadowOf(page).getLastLoadedUrl());
        // On finish the page is told the held codes through a javascript: URL, with a comma after
        // each code; one code, BAG, gives 'BAG,'.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals("javascript:removeCode('BAG,')", shadowOf(page).getLastLoadedUrl());

        String link = uu("SQLITEMAKE", "BCUSH");
        Option cu = new Option("BCUSH");
        // The first SQLITEMAKE for a code not held adds it; the same link again removes it. served
        // checks that the server agrees after each step.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        assertTrue(runUntil(() -> db.exists(cu), 10000));
        assertEquals("[BCUSH]", served());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        assertTrue(runUntil(() -> !db.exists(cu), 10000));
        assertEquals("[]", served());
    }

    /** The edit screen arms a row and deletes it through the server and the table, row after row. */
    @Test
    public void editDeletesAnArmedRow() throws Exception {
        // The codes are registered on the server first, so each delete has a server entry to
        // remove.
        ApiClient.focusDeviceCommodity(app, "BAG", app.getAppId());
        ApiClient.focusDeviceCommodity(app, "BCUSH", app.getAppId());
        db.add(new Option("BAG", "白银"));
        db.add(new Option("BCUSH", "沪铜"));
        OptionActivity option = option();
        // The left head button starts the edit screen, which Host.open returns.
        option.findViewById(R.id.main_head_left_button).performClick();
        Activity edit = Host.open(option);
        ListView list = edit.findViewById(R.id.table_list);
        assertTrue(runUntil(() -> list.getChildCount() == 2, 5000));
        // after a delete, the row view that shows the next code arms at one tap too
        for (String code : new String[] { "BAG", "BCUSH" }) {
            assertTrue(runUntil(() -> list.getChildCount() > 0 && code.equals(
                    ((TextView) list.getChildAt(0).findViewById(R.id.option_edit_item_code)).getText().toString()), 5000));
            View row = list.getChildAt(0), delete = row.findViewById(R.id.option_edit_item_del_button);
            // The delete button stays disabled until the row's del control arms it.
            assertFalse(delete.isEnabled());
            row.findViewById(R.id.option_edit_item_del).performClick();
            assertTrue(delete.isEnabled());
            delete.performClick();
            assertTrue(runUntil(() -> !db.exists(new Option(code)), 10000));
        }
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("[]", served());
    }

    /** Sync asks for a login, refuses a wrong password with the server's reason, then replaces the list. */
    @Test
    public void syncLogsInAndReplacesTheList() throws Exception {
        ApiClient.focusDeviceCommodity(app, "BCUSH", app.getAppId());
        ApiClient.focusDeviceCommodity(app, "BPTA", app.getAppId());
        db.add(new Option("BAG", "白银"));
        OptionActivity option = option();
        // Empty fields get a prompt, a wrong password gets the server's reason, and the right one
        // syncs.
        assertEquals("请登录交易账户", login(option, "", ""));
        assertEquals("密码错误", login(option, "13800000001", "000000"));
        assertEquals("同步完成", login(option, "13800000001", "123456"));
        // Sync dropped the local BAG and copied in the server's two codes, with their names filled
        // in.
        assertEquals("[BCUSH 沪铜, BPTA PTA]", rows(db.query(null)));
    }

    /** Taps sync, fills the login dialog and taps its sync button; the toast that ends it. */
    private static String login(OptionActivity option, String account, String password) throws Exception {
        // Keeping the previous dialog means a dialog left over from an earlier call is not taken
        // for the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        option.findViewById(R.id.option_update_button).performClick();
        assertTrue(runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.option_update_login_account) != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.option_update_login_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.option_update_login_password)).setText(password);
        // The dialog's sync action is on its negative button.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Running the queued main-looper work starts what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // A toast ending in "..." only shows progress, so the wait is for the final toast; a
        // timeout here is caught by the caller's assertEquals.
        runUntil(() -> !ShadowToast.getTextOfLatestToast().endsWith("..."), 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private String served() throws Exception {
        return rows(ApiClient.listAllFocusedCommodity(app, app.getAppId()));
    }

    /**
     * A row with a null name is shown by its code alone, e.g. "[BCUSH]" for a server entry with no
     * name.
     */
    private static String rows(List<Option> options) {
        List<String> rows = new ArrayList<String>();
        for (Option o : options) {
            rows.add(o.getName() == null ? o.getCode() : o.getCode() + " " + o.getName());
        }
        return rows.toString();
    }

    private OptionActivity option() {
        return (OptionActivity) Host.tab(Robolectric.buildActivity(MainActivity.class).setup().get(), "option");
    }

    /**
     * The left list is its part's second child, and the right list sits one level deeper, so a
     * change to UITableView's layout breaks this lookup.
     */
    private static ListView list(ViewGroup table, int side) {
        ViewGroup part = (ViewGroup) table.getChildAt(side);
        return (ListView) (side == 0 ? part.getChildAt(1) : ((ViewGroup) part.getChildAt(0)).getChildAt(1));
    }

    /**
     * The row is bound through getView with no convertView, so the text comes from the adapter's
     * data, not from what is on screen.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static String price(ListView right, int row) {
        return text(right, row, R.id.quote_right_item_textview_product_new_price);
    }

    /**
     * With sign 1 any drop between neighbours fails: prices 5, 7, 6 give compare(6, 7) * 1 = -1 <
     * 0. With sign -1 any rise fails. parseDouble throws on "--", so this is only called once
     * prices have arrived.
     */
    private static boolean sorted(ListView right, int sign) {
        for (int i = 1; i < right.getAdapter().getCount(); i++) {
            if (Double.compare(Double.parseDouble(price(right, i)), Double.parseDouble(price(right, i - 1))) * sign < 0) {
                return false;
            }
        }
        return true;
    }
}
