package com.velvador.util;

import com.velvador.bean.v1.MessYjRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String helpers: empty checks, lenient number parsing and the display texts of server codes.
 */
public class StringUtils {

	/**
	 * True for null, "" and blank strings.
	 */
	public static boolean isEmpty(CharSequence s) {
		// trim drops all characters up to the space, so a string of only tabs and newlines counts
		// as empty.
		return s == null || s.toString().trim().length() == 0;
	}

	/**
	 * The trimmed string as an int, or defaultValue when it is empty or not a number.
	 */
	public static int toInt(String s, int defaultValue) {
		if (isEmpty(s))
			return defaultValue;
		try {
			// Out-of-range values such as "3000000000" also throw NumberFormatException and give
			// defaultValue.
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * The trimmed string as a double, or defaultValue when it is empty or not a number.
	 */
	public static double parseDoubleOrDefault(String s, double defaultValue) {
		if (isEmpty(s))
			return defaultValue;
		try {
			// Double.parseDouble also accepts "NaN", "Infinity" and "1e3", which are returned as
			// numbers.
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Gender code (0 male, 1 female) as its text; other codes give "".
	 */
	public static String getGenderText(int gender) {
		switch (gender) {
		case 0:
			return "男";
		case 1:
			return "女";
		default:
			return "";
		}
	}

	/**
	 * A message's reply code (yj: 0 none yet, 1 agreed, 2 refused) as its text; an empty or
	 * unparsable code counts as defaultValue. No reply yet gives "" (the row shows its buttons).
	 */
	public static String toText(String yj, int defaultValue) {
		switch (toInt(yj, defaultValue)) {
		case MessYjRequest.YJ_AGREE:
			return "已同意";
		case MessYjRequest.YJ_REFUSE:
			return "已拒绝";
		default:
			return "";
		}
	}

	/**
	 * A server time for display: epoch milliseconds become "yyyy-MM-dd HH:mm", any other text is
	 * shown as it is, null as "".
	 */
	public static String formatTime(String time) {
		if (isEmpty(time))
			return "";
		try {
			long millis = Long.parseLong(time.trim());
			// Uses the device's default time zone, so 0 shows as 1970-01-01 00:00 only in UTC.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
		} catch (NumberFormatException e) {
			// Returns the text untrimmed, as it came.
			return time;
		}
	}
}
