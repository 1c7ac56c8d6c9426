/*
 * Applies the RealActivity shadow, with its real-parent getParent, to TabActivity as well.
 */
package com.nordatix.host;
import org.robolectric.annotation.Implements;
@Implements(android.app.TabActivity.class)
public class RealTabActivity extends RealActivity {}
