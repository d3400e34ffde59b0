/*
 * Maps the 241 trading minutes of a two-session day to "HH:mm" labels and back. initial() must run
 * first. It steps one minute at a time, with each end time excluded, so indexes 0..119 are
 * 09:30–11:29 and 120..240 are 13:00–15:00. getTime returns "" outside [0, 241) and null for an
 * in-range index before initial() has run. getSeq returns -1 for a label not on the axis, such as
 * "12:00".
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

public class StockAxis implements IStockAxis {

	@SuppressLint("SimpleDateFormat")
	public static DateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	@SuppressLint("SimpleDateFormat")
	public static DateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
	@SuppressLint("SimpleDateFormat")
	public static DateFormat dfHM = new SimpleDateFormat("HH:mm");

	private static int MaxSize = 241;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> seq2time = new HashMap<Integer, String>();
	@SuppressLint("UseSparseArrays")
	private Map<String, Integer> time2seq = new HashMap<String, Integer>();

	/**
	 * 初始化分时时间横坐标_全天241
	 */
	public void initial() {
		Calendar ca = Calendar.getInstance();
		Date dt0 = new Date();
		Date dt1 = new Date();
		Date dt2 = new Date();
		Date dt3 = new Date();

		try {
			dt0 = dfTime.parse("2013-06-19 09:30:00");
			dt1 = dfTime.parse("2013-06-19 11:30:00");
			dt2 = dfTime.parse("2013-06-19 13:00:00");
			// The 15:01 end is exclusive, which adds 15:00 as slot 240 and makes the count 241
			// rather than 240.
			dt3 = dfTime.parse("2013-06-19 15:01:00");
		} catch (ParseException e) {
		}

		{
			int icnt = 0;
			String exp;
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
		}
	}

	@Override
	public String getTime(int seq) {
		return (seq >= 0 && seq < MaxSize) ? seq2time.get(seq) : "";
	}

	@Override
	public int getSeq(String exp) {
		return time2seq.containsKey(exp) ? time2seq.get(exp) : -1;
	}
}
