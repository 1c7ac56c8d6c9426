/*
 * Shadows TabHost with the plain view-group shadow and no overrides, so TabHost's own code runs.
 */
package com.nordatix.host;
import org.robolectric.annotation.Implements;
@Implements(android.widget.TabHost.class)
public class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {}
