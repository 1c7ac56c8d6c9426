package com.nordatix.host;
import android.app.Activity;
import org.robolectric.annotation.Implementation; import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
/** Lets an activity started by a LocalActivityManager see its real parent, as ActivityGroup screens need. */
@Implements(Activity.class)
public class RealActivity extends org.robolectric.shadows.ShadowActivity {
  /**
   * Returns the mParent field the Activity itself holds, which a LocalActivityManager sets for the
   * screens it starts.
   */
  @Implementation protected Activity getParent() { return ReflectionHelpers.getField(realActivity, "mParent"); }
}
