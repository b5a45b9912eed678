/*
 * Stateless string checks and number formatting, plus an ID card parser that returns a map.
 */
package com.elvivia.lib_comview.utils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean isMobile(String str) {
		// matches needs the whole string to fit, so spaces or a country prefix fail.
		return str != null && str.matches("1\\d{10}");
	}

	/** 是否全为数字 */
	public static boolean isNumRic(String str) {
		// An empty string fails, since + needs at least one digit.
		return str != null && str.matches("\\d+");
	}

	/** 是否全为字母 */
	public static boolean isLetterRic(String str) {
		return str != null && str.matches("[a-zA-Z]+");
	}

	/** 最多保留两位小数 */
	public static String retain2Point(double value) {
		// Uses the default locale's decimal separator; e.g. 3.456 → 3.46, 2.0 → 2.
		return new DecimalFormat("0.##").format(value);
	}

	/** 去掉小数末尾的 0 和小数点，如 12.50 得 12.5，3.0 得 3 */
	public static String removePoint(String str) {
		// Strings with no point come back unchanged, so 100 keeps its zeros; 0.00 becomes 0.
		if (str == null || str.indexOf('.') < 0) {
			return str;
		}
		return str.replaceAll("0+$", "").replaceAll("\\.$", "");
	}

	/**
	 * 解析身份证号（18 位或 15 位）：birthday 为 yyyy-MM-dd，age 为周岁（Integer），sex 为 男/女
	 */
	public static Map<String, Object> getCarInfo(String idCard) {
		// A 15-digit number holds only a two-digit year, read as 19xx; every other length is read
		// the 18-digit way, and too-short or non-digit input throws
		// StringIndexOutOfBoundsException or NumberFormatException.
		String birth = idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
		// The sex digit is the last of 15 or the second-last of 18.
		int sexDigit = idCard.charAt(idCard.length() == 15 ? 14 : 16) - '0';
		int year = Integer.parseInt(birth.substring(0, 4));
		int month = Integer.parseInt(birth.substring(4, 6));
		int day = Integer.parseInt(birth.substring(6, 8));
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - year;
		int nowMonth = now.get(Calendar.MONTH) + 1;
		// Age is one less until this year's birthday; e.g. born in month 8 and read in month 6
		// gives one less.
		if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
			age--;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("birthday", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8));
		map.put("age", age);
		map.put("sex", sexDigit % 2 == 1 ? "男" : "女");
		return map;
	}
}
