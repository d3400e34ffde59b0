/*
 * Part of the stand-in for the app's quote server (stubs.QuoteServer), for runs and tests on this
 * machine: the products of stubs/quote-data.txt and what the server works out from them (the
 * real-time record at a minute, the time-share trend, day/week/month bars). Little-endian, prices x1000.
 */
package stubs;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuoteData {
    /** Minutes of the trading day on the client's axis: 19:00-02:59, 09:00-11:29, 13:30-16:00. */
    static final int SLOTS = 781;

    static final class Product {
        int preSettle, openInterest, tick;
        final int[] price = new int[SLOTS], total = new int[SLOTS];
        /** Daily bars, oldest first: date, open, high, low, close, volume, open interest. */
        final List<int[]> days = new ArrayList<int[]>();
    }

    /** By upper-case code. */
    final Map<String, Product> products = new LinkedHashMap<String, Product>();

    static QuoteData load(Path file) throws IOException {
        QuoteData data = new QuoteData();
        Product p = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("C")) {
                p = new Product();
                p.preSettle = milli(f[2]);
                p.openInterest = Integer.parseInt(f[3]);
                p.tick = milli(f[4]);
                data.products.put(f[1].toUpperCase(), p);
            } else if (f[0].equals("M")) {
                int price = milli(f[2]), total = Integer.parseInt(f[3]);
                // on to the day's end; a later line takes over from its own slot
                for (int i = Integer.parseInt(f[1]); i < SLOTS; i++) {
                    p.price[i] = price;
                    p.total[i] = total;
                }
            } else if (f[0].equals("D")) {
                p.days.add(new int[] { Integer.parseInt(f[1]), milli(f[2]), milli(f[3]), milli(f[4]), milli(f[5]),
                        Integer.parseInt(f[6]), Integer.parseInt(f[7]) });
            }
        }
        return data;
    }

    private static int milli(String s) {
        return (int) Math.round(Double.parseDouble(s) * 1000);
    }

    /** The current minute: the system property stubs.quote.slot when set, else the clock over the axis. */
    static int slot() {
        Integer fixed = Integer.getInteger("stubs.quote.slot");
        if (fixed != null) {
            return Math.max(0, Math.min(SLOTS - 1, fixed));
        }
        LocalTime now = LocalTime.now();
        int m = now.getHour() * 60 + now.getMinute();
        if (m >= 19 * 60) return m - 19 * 60;
        if (m < 3 * 60) return 300 + m;
        if (m < 9 * 60) return 479;
        if (m < 11 * 60 + 30) return 480 + m - 9 * 60;
        if (m < 13 * 60 + 30) return 629;
        if (m <= 16 * 60) return 630 + m - (13 * 60 + 30);
        return 780;
    }

    /**
     * StockOtherData (24 bytes) and HSQHRealTime (96 bytes, in the client's read order) at minute s:
     * last price, open, high and low so far, cumulative volume, bid/ask one tick either side.
     */
    static byte[] snapshot(Product p, int s) {
        ByteBuffer b = ByteBuffer.allocate(120).order(ByteOrder.LITTLE_ENDIAN);
        int high = p.price[0], low = p.price[0], hisHigh = 0, hisLow = Integer.MAX_VALUE;
        for (int i = 1; i <= s; i++) {
            high = Math.max(high, p.price[i]);
            low = Math.min(low, p.price[i]);
        }
        for (int[] d : p.days) {
            hisHigh = Math.max(hisHigh, d[2]);
            hisLow = Math.min(hisLow, d[3]);
        }
        int[] yesterday = p.days.isEmpty() ? new int[7] : p.days.get(p.days.size() - 1);
        int total = p.total[s], outside = (total + 1) / 2;
        b.putInt(s).putInt(total - (s > 0 ? p.total[s - 1] : 0)).putInt(outside).putInt(total - outside)
                .putInt(yesterday[4]).putInt(0);
        b.putInt(p.price[0]).putInt(high).putInt(low).putInt(p.price[s]).putInt(total).putInt(p.openInterest);
        b.putInt(p.price[s] - p.tick).putInt(1 + total % 37).putInt(p.price[s] + p.tick).putInt(1 + total % 41);
        b.putInt(p.preSettle).putInt(0).putInt(0).putInt(hisHigh).putInt(p.days.isEmpty() ? 0 : hisLow)
                .putInt(0).putInt(0).putInt(1).putInt(yesterday[6]);
        b.putInt(0).putInt(0).putInt(0).putInt(0).putInt(yesterday[4]);
        return b.array();
    }

    /** Bars of nPeriodNum days (7: weeks, 30: months, else days), oldest first, grouped by calendar. */
    static List<int[]> bars(Product p, int periodNum) {
        List<int[]> bars = new ArrayList<int[]>();
        long lastKey = Long.MIN_VALUE;
        for (int[] d : p.days) {
            long key = periodNum >= 30 ? d[0] / 100 : periodNum == 7
                    ? LocalDate.of(d[0] / 10000, d[0] / 100 % 100, d[0] % 100).with(DayOfWeek.MONDAY).toEpochDay() : d[0];
            if (key != lastKey) {
                bars.add(d.clone());
                lastKey = key;
                continue;
            }
            int[] bar = bars.get(bars.size() - 1);
            bar[0] = d[0];
            bar[2] = Math.max(bar[2], d[2]);
            bar[3] = Math.min(bar[3], d[3]);
            bar[4] = d[4];
            bar[5] += d[5];
            bar[6] = d[6];
        }
        return bars;
    }
}
