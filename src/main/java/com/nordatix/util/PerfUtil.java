package com.nordatix.util;

/**
 * Rates the device by the heap the VM allows, so image code can pick a cheaper bitmap format on
 * small devices.
 */
public class PerfUtil {

	public enum PerfLevel {
		LOW, MEDIUM, HIGH
	}

	private static PerfUtil instance;

	private final PerfLevel perfLevel;

	private PerfUtil() {
		long maxMemory = Runtime.getRuntime().maxMemory();
		// Heaps of 64 MB and up are HIGH, 32 to 63 MB are MEDIUM, and anything smaller is LOW. The
		// level is fixed for the life of the process.
		if (maxMemory >= 64L * 1024 * 1024) {
			perfLevel = PerfLevel.HIGH;
		} else if (maxMemory >= 32L * 1024 * 1024) {
			perfLevel = PerfLevel.MEDIUM;
		} else {
			perfLevel = PerfLevel.LOW;
		}
	}

	public static synchronized PerfUtil getInstance() {
		if (instance == null) {
			instance = new PerfUtil();
		}
		return instance;
	}

	public PerfLevel getPerfLevel() {
		return perfLevel;
	}
}
