package com.altalia.ums.android.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;

import com.altalia.ums.android.app.ViewX;
import com.altalia.ums.android.structs.CodeInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.QuoteServer;

/** The quote feed end to end: the app's classes against the quote stand-in, its minute fixed at SLOT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteFeedTest {
	/**
	 * data() ignores M lines whose first field is above SLOT, so expected prices stop at the same
	 * minute.
	 */
	static final int SLOT = 600;
	static String slotBefore;

	@BeforeClass
	public static void startServer() throws Exception {
		slotBefore = System.setProperty("stubs.quote.slot", String.valueOf(SLOT));
		QuoteServer.start();
	}

	@AfterClass
	public static void disconnect() {
		XgtContext.getInstance().getComm().closeConnect();
		// Puts the slot property back as it was before startServer, clearing it when it was unset.
		if (slotBefore == null)
			System.clearProperty("stubs.quote.slot");
		else
			System.setProperty("stubs.quote.slot", slotBefore);
	}

	@Test
	public void quoteListDeliversEachCodesPrices() throws Exception {
		final XgtContext ctx = connect();
		final List<String> codes = Arrays.asList("BAG", "BCUSH", "BPTA", "BPVAXW", "BOLL", "BSC", "BRC", "BWSS");
		List<String[]> all = new ArrayList<String[]>();
		for (String code : codes)
			all.add(new String[] { code, code, "0" });
		final Map<String, Map<String, Integer>> got = new ConcurrentHashMap<String, Map<String, Integer>>();
		ctx._quoteTrans.setAllCodes(all);
		// as QuoteService does: right after InitialEnv, before the connection is up
		ctx._quoteTrans.requestQuote(codes);
		// Each update's codes are looked up with getQuotes and merged into got; the wait ends once
		// got holds all eight codes.
		ctx._quoteTrans.eventHandle = updated -> got.putAll(ctx._quoteTrans.getQuotes(updated.toArray(new String[0])));
		await(() -> got.keySet().containsAll(codes));
		for (String code : codes) {
			String[] c = data(code, "C"), m = data(code, "M");
			// Prices compare in thousandths: PrevClose with the C line's third field and NewPrice
			// with the last M line's third field; Total is the M line's fourth field as it stands.
			assertEquals(code, milli(c[2]), got.get(code).get("PrevClose"));
			assertEquals(code, milli(m[2]), got.get(code).get("NewPrice"));
			assertEquals(code, Integer.valueOf(m[3]), got.get(code).get("Total"));
		}
	}

	@Test
	public void timeShareChartHandsTheHeaderItsPrices() throws Exception {
		// Menu 2675 is the one this test reads time-share fields from; the wait ends once the map
		// has NewPrice.
		Map<String, Integer> map = chart("BCUSH", 2675, "NewPrice");
		String[] c = data("BCUSH", "C"), m = data("BCUSH", "M");
		assertEquals(milli(m[2]), map.get("NewPrice"));
		assertEquals(milli(c[2]), map.get("PreJieSuanPrice"));
		assertEquals(Integer.valueOf(c[3]), map.get("ChiCangLiang"));
		assertEquals(Integer.valueOf(m[3]), map.get("Total"));
		assertTrue(map.keySet().containsAll(Arrays.asList("Open", "MaxPrice", "MinPrice", "BuyPrice1", "SellPrice1")));
	}

	@Test
	public void kLineChartHandsTheHeaderTheNewestBar() throws Exception {
		Map<String, Integer> map = chart("BAG", 2676, "Date");
		String[] d = data("BAG", "D");
		assertEquals(Integer.valueOf(d[1]), map.get("Date"));
		assertEquals(milli(d[2]), map.get("Open"));
		assertEquals(milli(d[5]), map.get("Close"));
		assertEquals(Integer.valueOf(d[6]), map.get("Total"));
	}

	/**
	 * Each call passes InitialEnv the single server map again on the shared XgtContext instance.
	 */
	static XgtContext connect() {
		Map<String, String> server = new HashMap<String, String>();
		server.put("serverIP", "127.0.0.1");
		server.put("port", "16660");
		server.put("defaultLink", "1");
		XgtContext ctx = XgtContext.getInstance();
		ctx.InitialEnv(Collections.singletonList(server));
		return ctx;
	}

	/** What a ViewX for code and menu hands PriceEventHandle once the map has key. */
	static Map<String, Integer> chart(String code, int menu, final String key) throws Exception {
		final XgtContext ctx = connect();
		// The view is built only after m_bInitConnect is set, so its first draws already have a
		// connection.
		await(() -> ctx.getComm().m_bInitConnect);
		CodeInfo info = new CodeInfo();
		info.m_cCodeType = 0x4640;
		info.m_cCode = code;
		final AtomicReference<Map<String, Integer>> got = new AtomicReference<Map<String, Integer>>();
		final ViewX view = new ViewX(RuntimeEnvironment.getApplication());
		// got::set keeps only the newest map the view hands over, so the check below sees the
		// latest one.
		view.initView(info, menu, new Rect(0, 0, 480, 320), got::set, null);
		final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		await(() -> {
			view.draw(canvas);
			return got.get() != null && got.get().containsKey(key);
		});
		return got.get();
	}

	/**
	 * Runs up to 100 rounds of idling the main looper and sleeping 100 ms, about ten seconds, and
	 * stops early once done holds; the final assert fails the test on a timeout.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The data file's C line for code, its last M line up to SLOT or its last D line. */
	static String[] data(String code, String kind) throws Exception {
		// Lines are space-separated, with the kind first. A C line sets ours to whether it names
		// code, so later lines count only under their own code's C line. Each match overwrites
		// found, so the last one wins: with M lines at 599, 600 and 601 and SLOT 600, the 600 line
		// is returned. With no match the result is null.
		String[] found = null;
		boolean ours = false;
		for (String line : Files.readAllLines(Paths.get("stubs/quote-data.txt"))) {
			String[] f = line.split(" ");
			if (f[0].equals("C"))
				ours = f[1].equals(code);
			if (ours && f[0].equals(kind) && !(kind.equals("M") && Integer.parseInt(f[1]) > SLOT))
				found = f;
		}
		return found;
	}

	static Integer milli(String price) {
		// Rounds instead of truncating, so a product that lands just below a whole number is not
		// cut short; 3456.25 gives 3456250.
		return (int) Math.round(Double.parseDouble(price) * 1000);
	}
}
