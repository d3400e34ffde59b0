package com.altalia.ums.android.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.altalia.ums.android.app.UmsActivityLine;
import com.altalia.ums.android.structs.StockUserInfo;
import com.altalia.ums.android.xgt.XgtGear;
import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.Quote;
import com.belronia.app.service.ConnectionChangeService;

import java.io.DataInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.Host;

/** Connectivity changes and the quote library's own chart activity, on the app's live feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * The value the property had before this class set it; null means it was unset, so slot()
     * clears it instead of setting it.
     */
    static String slotBefore;
    AppContext app;

    @BeforeClass
    public static void standIns() throws Exception {
        slotBefore = System.setProperty("stubs.quote.slot", String.valueOf(QuoteFeedTest.SLOT));
        Host.startStandIns();
    }

    @AfterClass
    public static void slot() {
        if (slotBefore == null)
            System.clearProperty("stubs.quote.slot");
        else
            System.setProperty("stubs.quote.slot", slotBefore);
    }

    /** The app's start: its QuoteService loads the list and its feed delivers prices. */
    @Before
    public void feedUp() throws Exception {
        app = (AppContext) RuntimeEnvironment.getApplication();
        // Polls with Host.runUntil, up to the 20000 it is given, until the list is non-empty and
        // its second quote has a positive price.
        assertTrue(Host.runUntil(() -> {
            List<Quote> quotes = app.getQuoteList("");
            return quotes != null && !quotes.isEmpty() && quotes.get(1).getNewPrice() > 0;
        }, 20000));
    }

    @Test
    public void connectedBroadcastReconnectsTheFeedAndLostNetworkToasts() throws Exception {
        final XgtComm comm = XgtContext.getInstance().getComm();
        // The current connection's input stream; a reconnect shows up as a different stream, which
        // the wait below checks.
        final DataInputStream before = XgtComm.m_ConnSocket.getIn();
        // Robolectric lists the app's bind of QuoteService among started services
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // started service is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.startedService(app) instanceof ConnectionChangeService);
        assertTrue(Host.runUntil(() -> comm.m_bInitConnect && XgtComm.m_ConnSocket.getIn() != before, 20000));
        // the codes go out again on the new connection, so its answers name them
        final Set<String> updated = ConcurrentHashMap.newKeySet();
        final QuoteTransfer trans = XgtContext.getInstance()._quoteTrans;
        final com.altalia.ums.android.QuoteEventHandle service = trans.eventHandle;
        // Wraps the current handler: each update's codes are recorded and still passed on to the
        // service, so the app's list keeps updating.
        trans.eventHandle = codes -> {
            updated.addAll(codes);
            service.quoteUpdated(codes);
        };
        // Eight codes, as in the app's quote list; the wait ends once each has been named in an
        // update on the new connection.
        assertTrue(Host.runUntil(() -> updated.size() == 8, 10000));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same broadcast counts as lost: the not-connected toast shows
        // and Host.startedService yields null.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(Host.startedService(app));
    }

    @Test
    public void umsActivityLineDrawsItsProductsTimeShareOrKLine() throws Exception {
        // Flag 1 opens the view whose title is drawn until it leaves its starting text and then
        // must equal BCUSH's latest M-line price.
        UmsActivityLine tline = Robolectric.buildActivity(UmsActivityLine.class,
                new Intent(app, UmsActivityLine.class).setFlags(1)).setup().get();
        draw(tline, () -> !" 渤商现货".contentEquals(tline.getTitle()));
        // The title is the price in thousandths: an M-line price of 3456.25 would give the title
        // 3456250.
        assertEquals(String.valueOf(QuoteFeedTest.milli(QuoteFeedTest.data("BCUSH", "M")[2])), tline.getTitle());
        // another product on the same chart drops what the chart held of the one before
        XgtGear gear = XgtContext.getInstance().getGear();
        assertNotNull(gear.m_nowData);
        StockUserInfo silver = new StockUserInfo();
        silver.m_ciStockCode.m_cCodeType = gear.getCurrentStock().m_ciStockCode.m_cCodeType;
        silver.m_ciStockCode.m_cCode = "BAG";
        // A stock with the same code type but the code BAG; setting it must clear m_nowData, which
        // was asserted non-null just before.
        gear.setStock(silver);
        assertNull(gear.m_nowData);

        UmsActivityLine kline = Robolectric.buildActivity(UmsActivityLine.class,
                new Intent(app, UmsActivityLine.class)).setup().get();
        final AtomicReference<Map<String, Integer>> bar = new AtomicReference<Map<String, Integer>>();
        // Replaces the gear's price handler so the newest map it hands over is kept; drawing goes
        // on until a map has Date, which must match BCUSH's last D line.
        XgtContext.getInstance().getGear().priceEventHandle = bar::set;
        draw(kline, () -> bar.get() != null && bar.get().containsKey("Date"));
        assertEquals(Integer.valueOf(QuoteFeedTest.data("BCUSH", "D")[1]), bar.get().get("Date"));
    }

    /** Draws the activity's chart view until done. */
    private static void draw(UmsActivityLine activity, java.util.concurrent.Callable<Boolean> done) throws Exception {
        // The chart is the first child of the activity's content frame; it is redrawn on a 480 by
        // 800 bitmap on every poll of Host.runUntil.
        View chart = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        assertTrue(Host.runUntil(() -> {
            chart.draw(canvas);
            return done.call();
        }, 20000));
    }
}
