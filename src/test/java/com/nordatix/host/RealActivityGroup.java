/*
 * Gives ActivityGroup the RealActivity shadow, so its getParent returns the real parent.
 */
package com.nordatix.host;
import org.robolectric.annotation.Implements;
@Implements(android.app.ActivityGroup.class)
public class RealActivityGroup extends RealActivity {}
