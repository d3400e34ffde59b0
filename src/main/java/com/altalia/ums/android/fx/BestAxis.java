/*
 * Maps trading-minute indexes to "HH:mm" labels and back, for a 781-minute day split into three
 * sessions. initial() must run before any lookup. It steps a Calendar one minute at a time through
 * each session, so indexes 0..479 are 19:00–02:59, 480..629 are 09:00–11:29 and 630..780 are
 * 13:30–16:00. Only the time of day of the fixed parse dates matters; the first session starts on
 * the previous date so it can run past midnight. getTime returns "" outside [0, 781), and getSeq
 * returns -1 for a label that is not on the axis.
 */
package com.altalia.ums.android.fx;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BestAxis implements IBestAxis {

	@SuppressLint("SimpleDateFormat")
	public static DateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	@SuppressLint("SimpleDateFormat")
	public static DateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
	@SuppressLint("SimpleDateFormat")
	public static DateFormat dfHM = new SimpleDateFormat("HH:mm");

	private static int MaxSize = 781;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> seq2time = new HashMap<Integer, String>();
	@SuppressLint("UseSparseArrays")
	private Map<String, Integer> time2seq = new HashMap<String, Integer>();

	/**
	 * 初始化分时时间横坐标_全天781
	 */
	public void initial() {
		Calendar ca = Calendar.getInstance();
		Date dt0 = new Date();
		Date dt1 = new Date();
		Date dt2 = new Date();
		Date dt3 = new Date();
		Date dt4 = new Date();
		Date dt5 = new Date();

		try {
			dt0 = dfTime.parse("2013-06-18 19:00:00");
			dt1 = dfTime.parse("2013-06-19 03:00:00");
			dt2 = dfTime.parse("2013-06-19 09:00:00");
			dt3 = dfTime.parse("2013-06-19 11:30:00");
			dt4 = dfTime.parse("2013-06-19 13:30:00");
			// Each loop stops before its end time, so with a 16:01 end the last label is 16:00, at
			// slot 780.
			dt5 = dfTime.parse("2013-06-19 16:01:00");
		} catch (ParseException e) {
		}

		{
			String exp;
			int icnt = 0;
			ca.setTime(dt0);
			while (ca.getTime().before(dt1)) {
				exp = dfHM.format(ca.getTime());
				seq2time.put(icnt, exp);
				time2seq.put(exp, icnt);
				icnt++;
				ca.add(Calendar.MINUTE, 1);
			}
			
			ca.setTime(dt2);
			while (ca.getTime().before(dt3)) {
				exp = dfHM.format(ca.getTime());
				seq2time.put(icnt, exp);
				time2seq.put(exp, icnt);
				icnt++;
				ca.add(Calendar.MINUTE, 1);
			}
			
			ca.setTime(dt4);
			while (ca.getTime().before(dt5)) {
				exp = dfHM.format(ca.getTime());
				seq2time.put(icnt, exp);
				time2seq.put(exp, icnt);
				icnt++;
				ca.add(Calendar.MINUTE, 1);
			}
		}
	}

	@Override
	public String getTime(int seq) {
		// Before initial() runs, an in-range index returns null from the empty map rather than "".
		return (seq >= 0 && seq < MaxSize) ? seq2time.get(seq) : "";
	}

	@Override
	public int getSeq(String exp) {
		// Labels must match the "HH:mm" form exactly: "09:00" gives 480, but "9:00" gives -1.
		return time2seq.containsKey(exp) ? time2seq.get(exp) : -1;
	}
}
