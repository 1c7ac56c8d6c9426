/*
 * An empty shadow for TabHost.TabSpec; with no overrides, the framework's own methods run.
 */
package com.nordatix.host;
import org.robolectric.annotation.Implements;
@Implements(android.widget.TabHost.TabSpec.class)
public class RealTabSpec {}
