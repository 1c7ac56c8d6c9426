/*
 * Treats null, empty and whitespace-only strings as blank.
 */
package com.nordatix.util;

public class StringUtil {
	public static final boolean isBlank(String string) {
		return string == null || "".equals(string.trim());
	}
}
