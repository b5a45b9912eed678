/*
 * The overloads funnel into getTime(pattern, Date), which builds a new SimpleDateFormat on every
 * call, so no formatter is shared between threads. Output uses Locale.CHINA symbols and the
 * device's default time zone.
 */
package com.elvivia.lib_comview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。时间值为毫秒时间戳（long 或其字符串）。
 * 默认格式 yyyy-MM-dd HH:mm:ss 按字符串比较即按时间先后排序，getTime(Date) 与 getDataTime(毫秒) 的结果可直接 compareTo。
 */
public class TimeUtils {
	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String getDataTime(String millis) {
		return getDataTime(DEFAULT_PATTERN, millis);
	}

	public static String getDataTime(long millis) {
		return getDataTime(DEFAULT_PATTERN, millis);
	}

	/** 空值返回 ""，不是数字时原样返回 */
	public static String getDataTime(String pattern, String millis) {
		// The literal text null counts as empty too.
		if (StringUtils.isEmpty(millis) || "null".equals(millis)) {
			return "";
		}
		try {
			// Surrounding spaces are trimmed before parsing.
			return getDataTime(pattern, Long.parseLong(millis.trim()));
		} catch (NumberFormatException e) {
			return millis;
		}
	}

	public static String getDataTime(String pattern, long millis) {
		return getTime(pattern, new Date(millis));
	}

	public static String getTime(Date date) {
		return getTime(DEFAULT_PATTERN, date);
	}

	public static String getTime(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static Date longToDate(String millis) {
		// Unlike getDataTime, a non-number throws NumberFormatException here.
		return longToDate(Long.parseLong(millis.trim()));
	}

	public static Date longToDate(long millis) {
		return new Date(millis);
	}

	/** date 比 from 晚多少秒 */
	public static long getTimeDelta(Date date, Date from) {
		// Integer division truncates toward zero; e.g. 1500 ms → 1, -1500 ms → -1.
		return (date.getTime() - from.getTime()) / 1000;
	}

	/** 当前时间加 dayOffset 天，按 pattern 格式化 */
	public static String getDay(String pattern, int dayOffset) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls over month and year boundaries, so -1 on the first of a month gives
		// the last day of the previous month.
		calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		return getTime(pattern, calendar.getTime());
	}

	/** 解析 "yyyy年MM月dd日 HH:mm"（月、日可不补零），解析失败时为当前时间 */
	public static Calendar getCalendarByInintData(String data) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy年M月d日 H:mm", Locale.CHINA).parse(data));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}
}
