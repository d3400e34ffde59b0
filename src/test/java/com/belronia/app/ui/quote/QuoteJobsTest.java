/*
 * Exercises the quote board tab and the quote detail screen it opens, against services started by
 * Host.startStandIns. The system property stubs.quote.slot is pinned to 600 for the whole class,
 * and restored afterwards. board waits until all eight rows show a positive price; detail clicks a
 * code's row and takes the started activity from Host.open. The tests then check filtering,
 * sorting, chart headers, web pages, the watch-list buttons and the jump to trading. Chart values
 * reach the header only while the chart draws, so drawUntil draws the window onto an off-screen
 * bitmap until the expected text appears.
 */
package com.belronia.app.ui.quote;

import static com.belronia.app.ui.Pages.page;
import static com.belronia.app.ui.Pages.uu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.api.ApiClient;
import com.belronia.app.bean.Option;
import com.belronia.app.bean.Quote;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.ui.MainActivity;
import com.belronia.app.ui.WebViewActivity;
import com.belronia.app.ui.trade.TradeFrameActivity;
import com.belronia.app.widget.ScrollLayout;
import com.belronia.app.widget.UITableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

/** The quote board and the quote detail, from the main screen's quote tab, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {
    /** The prices below are stubs/quote-data.txt's at the minute fixed here. */
    static String slotBefore;

    /**
     * setProperty returns the previous value, or null if there was none, and restoreSlot puts that
     * back.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        slotBefore = System.setProperty("stubs.quote.slot", "600");
        // The slot is set first, so it is already in place when Host.startStandIns runs.
        Host.startStandIns();
    }

    @AfterClass
    public static void restoreSlot() {
        // An unset property must be cleared, because System.setProperty throws
        // NullPointerException on a null value.
        if (slotBefore == null) System.clearProperty("stubs.quote.slot");
        else System.setProperty("stubs.quote.slot", slotBefore);
    }

    @Test
    public void boardFiltersSortsAndOpensTheDetail() throws Exception {
        Activity board = board();
        ListView rows = rows(board);
        // Catalog buttons are found by tag: tag "2" leaves two codes, and tag " ", a single space,
        // brings back all eight.
        board.findViewById(R.id.quote_catalog_radioGroup).findViewWithTag("2").performClick();
        assertTrue(Host.runUntil(() -> codes(rows).equals(Arrays.asList("BPTA", "BPVAXW")), 3000));
        board.findViewById(R.id.quote_catalog_radioGroup).findViewWithTag(" ").performClick();
        assertTrue(Host.runUntil(() -> rows.getCount() == 8, 3000));

        View column = board.findViewById(R.id.quote_table_view).findViewWithTag("new_price");
        // Clicking the new_price header twice flips the order, putting BSC first, then BCUSH.
        column.performClick();
        assertTrue(Host.runUntil(() -> codes(rows).get(0).equals("BSC"), 3000));
        column.performClick();
        assertTrue(Host.runUntil(() -> codes(rows).get(0).equals("BCUSH"), 3000));

        // getChildAt(1) is the laid-out view for position 1, and the opened detail's title must
        // show that row's code.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(codes(rows).get(1), text(Host.open(board), R.id.main_head_title_code));
    }

    @Test
    public void searchPageLinkOpensThatDetail() throws Exception {
        BaseWebViewActivity board = (BaseWebViewActivity) board();
        board.findViewById(R.id.main_head_search).performClick();
        WebView page = page(board, 1);
        assertEquals("https://trade.quotes.example/mobile/searchPage.do", shadowOf(page).getLastLoadedUrl());
        // SETDETAILCODE pops the search page, leaving one page, and starts the detail for the
        // code.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, uu("SETDETAILCODE", "BOLL"));
        assertEquals(1, board.mViewFlipper.getChildCount());
        assertEquals("BOLL", text(Host.open(board), R.id.main_head_title_code));
    }

    @Test
    public void timeShareChartHeaderAndDataOverlay() throws Exception {
        Activity detail = detail("BCUSH");
        // The header's new price is only filled in once the chart has drawn.
        assertTrue(drawUntil(detail, () -> text(detail, R.id.quote_tline_newPrice).equals("69060")));
        ViewGroup chart = (ViewGroup) detail.findViewById(R.id.quote_tline_chart);
        // The container holds a single chart view that fills it in both dimensions.
        assertEquals(1, chart.getChildCount());
        assertEquals(chart.getWidth(), chart.getChildAt(0).getWidth());
        assertEquals(chart.getHeight(), chart.getChildAt(0).getHeight());
        // The deltas are taken against the settle price: 69060 - 68430 = +630, and 630 / 68430 ≈
        // +0.92%.
        assertEquals(Arrays.asList("+630", "+0.92%", "68590", "68430", "69550", "68590"),
                texts(detail, R.id.quote_tline_deltaPrice, R.id.quote_tline_deltaRate, R.id.quote_tline_openPrice,
                        R.id.quote_tline_settlePrice, R.id.quote_tline_highPrice, R.id.quote_tline_lowPrice));
        // Prices above the settle price (the new price, and even the low at 68590) are red, and
        // the settle price itself is gray.
        int red = detail.getResources().getColor(R.color.quote_red);
        assertEquals(red, color(detail, R.id.quote_tline_newPrice));
        assertEquals(red, color(detail, R.id.quote_tline_lowPrice));
        assertEquals(detail.getResources().getColor(R.color.quote_gray), color(detail, R.id.quote_tline_settlePrice));

        View data = detail.findViewById(R.id.quote_data);
        // Tapping the header shows the data overlay, and tapping the overlay hides it.
        detail.findViewById(R.id.quote_tline_header).performClick();
        assertEquals(View.VISIBLE, data.getVisibility());
        assertEquals(Arrays.asList("69050", "69070", "106467", "29540"), texts(detail, R.id.quote_tline_data_buyPrice,
                R.id.quote_tline_data_sellPrice, R.id.quote_tline_data_position, R.id.quote_tline_data_totalAmount));
        data.performClick();
        assertEquals(View.GONE, data.getVisibility());
    }

    @Test
    public void kLineChartCursorBarAndPeriods() throws Exception {
        Activity detail = detail("BCUSH");
        // The K-line footer button switches the chart page; its header again fills only through
        // drawing.
        detail.findViewById(R.id.main_footbar_quote_kline).performClick();
        assertTrue(drawUntil(detail, () -> text(detail, R.id.quote_kline_newPrice).equals("68430")));
        ViewGroup chart = (ViewGroup) detail.findViewById(R.id.quote_kline_chart);
        assertEquals(chart.getWidth(), chart.getChildAt(0).getWidth());
        assertEquals(Arrays.asList("20240329", "+420", "68260", "69000", "68210"), texts(detail, R.id.quote_kline_date,
                R.id.quote_kline_deltaPrice, R.id.quote_kline_openPrice, R.id.quote_kline_highPrice, R.id.quote_kline_lowPrice));
        // the period label in the chart's top left corner: week, month, then day again (the opens of the last bar)
        for (String open : new String[] { "66580", "65280", "68260" }) {
            // Each tap at (3, 3) in the chart's top-left corner moves to the next period, and the
            // header's open must follow. The third tap returns to day, whose open, 68260, matches
            // the value checked before the loop.
            long t = SystemClock.uptimeMillis();
            chart.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3, 3, 0));
            assertTrue(open, drawUntil(detail, () -> text(detail, R.id.quote_kline_openPrice).equals(open)));
        }
    }

    @Test
    public void infoAndNewsPages() throws Exception {
        Activity detail = detail("BAG");
        ScrollLayout scroll = (ScrollLayout) detail.findViewById(R.id.quote_scrolllayout);
        // Each page's UIWebView wraps a WebView as its first child.
        WebView info = (WebView) ((ViewGroup) detail.findViewById(R.id.quote_info_webview)).getChildAt(0);
        WebView news = (WebView) ((ViewGroup) detail.findViewById(R.id.quote_news_webview)).getChildAt(0);
        // Two swipes reach the info page, and a third reaches the news page. Waiting for a
        // non-null URL allows for a load that starts only once the page is shown.
        swipe(scroll);
        swipe(scroll);
        assertTrue(Host.runUntil(() -> shadowOf(info).getLastLoadedUrl() != null, 3000));
        assertEquals("https://trade.example/mobile/commodityInfo.do?code=BAG", shadowOf(info).getLastLoadedUrl());
        swipe(scroll);
        assertTrue(Host.runUntil(() -> shadowOf(news).getLastLoadedUrl() != null, 3000));
        assertEquals("https://trade.example/mobile/newsList.do?code=BAG", shadowOf(news).getLastLoadedUrl());

        String url = "https://trade.example/mobile/newsDetail.do?id=1";
        // An OPEN link on the news page starts WebViewActivity with the link as its url extra.
        shadowOf(news).getWebViewClient().shouldOverrideUrlLoading(news, uu("OPEN", url));
        assertEquals(url, ((WebViewActivity) Host.open(detail)).getIntent().getStringExtra("url"));
    }

    @Test
    public void watchListAddAndRemoveFromTheFooter() throws Exception {
        Activity detail = detail("BSC");
        AppContext app = (AppContext) detail.getApplication();
        Option.OptionDBManager table = Option.OptionDBManager.getInstance(app);
        View add = detail.findViewById(R.id.main_footbar_quote_add_option);
        View del = detail.findViewById(R.id.main_footbar_quote_del_option);
        // Adding swaps the footer from add to delete, and the code lands in both the table and the
        // server's list.
        add.performClick();
        assertTrue(Host.runUntil(() -> del.isShown() && !add.isShown(), 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(table.exists(new Option("BSC")));
        assertEquals("BSC", ApiClient.listAllFocusedCommodity(app, app.getAppId()).get(0).getCode());

        // Deleting reverses both stores and swaps the buttons back.
        del.performClick();
        assertTrue(Host.runUntil(() -> add.isShown() && !del.isShown(), 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(table.exists(new Option("BSC")));
        assertTrue(ApiClient.listAllFocusedCommodity(app, app.getAppId()).isEmpty());

        // held on the server again (another page of this device), not in the table: the server refuses
        ApiClient.focusDeviceCommodity(app, "BSC", app.getAppId());
        add.performClick();
        // When the server already holds the code, the refusal toast names it, and the add button
        // and table stay unchanged.
        assertTrue(Host.runUntil(() -> "已在自选中：BSC".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(add.isShown());
        assertFalse(table.exists(new Option("BSC")));
    }

    @Test
    public void tradeButtonOpensTheOrderTabWithTheCode() throws Exception {
        Activity detail = detail("BRC");
        // The trade button opens the trade frame on its order tab, and the order page's URL
        // carries the code; only that part of the URL is compared.
        detail.findViewById(R.id.main_footbar_quote_trade).performClick();
        TradeFrameActivity trade = (TradeFrameActivity) Host.open(detail);
        assertEquals("order", ((TabHost) trade.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        BaseWebViewActivity order = (BaseWebViewActivity) Host.tab(trade, "order");
        WebView page = page(order, 0);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/redirectMain.do?code=BRC&"));
    }

    @Test
    public void searchSwitchesTheProductAndTheMenuTogglesTheMainFooter() throws Exception {
        // On the detail, the search link switches the product in place instead of opening a new
        // screen.
        BaseWebViewActivity detail = (BaseWebViewActivity) detail("BAG");
        detail.findViewById(R.id.main_head_search).performClick();
        WebView page = page(detail, 1);
        assertEquals("https://trade.example/mobile/searchPage.do", shadowOf(page).getLastLoadedUrl());
        // The search page is popped and the header shows the new code and its name.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, uu("SETDETAILCODE", "BWSS"));
        assertEquals(1, detail.mViewFlipper.getChildCount());
        assertEquals(Arrays.asList("BWSS", "白糖"), texts(detail, R.id.main_head_title_code, R.id.main_head_title));
        // page 0 shows the new product's time-share chart
        assertTrue(drawUntil(detail, () -> text(detail, R.id.quote_tline_newPrice).equals("6003")));
        // a code the app doesn't know leaves the product and its header as they were, and the chart drawing
        detail.findViewById(R.id.main_head_search).performClick();
        // An unknown code still pops the search page but leaves the product, header and chart as
        // they were.
        shadowOf(page(detail, 1)).getWebViewClient().shouldOverrideUrlLoading(page(detail, 1), uu("SETDETAILCODE", "BNONE"));
        assertEquals(1, detail.mViewFlipper.getChildCount());
        assertEquals(Arrays.asList("BWSS", "白糖"), texts(detail, R.id.main_head_title_code, R.id.main_head_title));
        assertTrue(drawUntil(detail, () -> text(detail, R.id.quote_tline_newPrice).equals("6003")));

        // The main footer starts hidden on the detail, and the menu button toggles it.
        View footer = detail.findViewById(R.id.main_footer_radiogroup);
        assertEquals(View.GONE, footer.getVisibility());
        detail.findViewById(R.id.main_footbar_quote_menu).performClick();
        assertEquals(View.VISIBLE, footer.getVisibility());
        detail.findViewById(R.id.main_footbar_quote_menu).performClick();
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** The main screen's quote tab, once its rows show live prices. */
    static Activity board() throws Exception {
        // A fresh main activity is built for each call, so each test gets its own board.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity board = Host.tab(main, "quote");
        // Eight rows alone are not enough; a positive first price shows that live quotes have
        // arrived.
        assertTrue(Host.runUntil(() -> rows(board).getCount() == 8
                && ((Quote) rows(board).getItemAtPosition(0)).getNewPrice() > 0, 20000));
        return board;
    }

    /** The detail screen the board's row for code opens. */
    static Activity detail(String code) throws Exception {
        Activity board = board();
        ListView rows = rows(board);
        // indexOf gives -1 for a code not on the board, and getChildAt(-1) then yields null, so
        // the code must be one of the eight.
        int i = codes(rows).indexOf(code);
        // getChildAt only reaches rows that are laid out, so index i must be on screen.
        rows.performItemClick(rows.getChildAt(i), i, i);
        return Host.open(board);
    }

    static ListView rows(Activity board) {
        UITableView table = (UITableView) board.findViewById(R.id.quote_table_view);
        // The quote list is the second child of the table's first child.
        return (ListView) ((ViewGroup) table.getChildAt(0)).getChildAt(1);
    }

    static List<String> codes(ListView rows) {
        List<String> codes = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            codes.add(((Quote) rows.getItemAtPosition(i)).getCode());
        }
        return codes;
    }

    /** Draws the window, as Android's frames do (the chart hands the header its values as it draws), until done. */
    static boolean drawUntil(Activity activity, Callable<Boolean> done) throws Exception {
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view; a window with zero width or height would
        // make createBitmap throw IllegalArgumentException.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window once and then checks, for up to 15 seconds.
        return Host.runUntil(() -> {
            window.draw(canvas);
            return done.call();
        }, 15000);
    }

    /** A finger's swipe to the left, to the next page once it settles. */
    static void swipe(ScrollLayout pages) throws Exception {
        // The next page index comes from the current scroll: scrollX 0 with width 480 gives page
        // 1, which must end at scrollX 480.
        int next = pages.getScrollX() / pages.getWidth() + 1;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x 280, moves in 40-pixel steps from 240 to 40 at t + 60 to t +
        // 260, and lifts at t + 300. That is 240 pixels leftward in 300 ms.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 280, 100, 0));
        for (int x = 240; x >= 40; x -= 40) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 40, 100, 0));
        // The swipe only counts once the layout has settled exactly on the next page's offset.
        assertTrue(Host.runUntil(() -> pages.getScrollX() == next * pages.getWidth(), 3000));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<String>();
        for (int id : ids) {
            texts.add(text(activity, id));
        }
        return texts;
    }

    static int color(Activity activity, int id) {
        // The text's current color, compared with the color resources used for up and flat prices.
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }
}
