/*
 * Static holder for the PowerManager and a new map. Both stay null until init runs with any
 * Context.
 */
package com.nordatix.util;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public class SystemServices {
	
	private static PowerManager powerManager;
	private static Map cache;
	
	public static void init(Context context) {
		powerManager = (PowerManager) context.getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		cache = new HashMap();
	}
}
