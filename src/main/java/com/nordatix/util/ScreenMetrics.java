/*
 * Mutable app-wide screen size and density, defaulting to 480 by 800 at density 1.0.
 */
package com.nordatix.util;

public class ScreenMetrics {
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static float screenDensity = 1.0f;
}
