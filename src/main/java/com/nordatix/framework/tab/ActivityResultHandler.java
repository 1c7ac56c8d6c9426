/*
 * Lets the frame and the tab groups pass activity results down to their current child.
 */
package com.nordatix.framework.tab;

import android.content.Intent;

public interface ActivityResultHandler {
    public boolean handleActivityResult(int requestCode,
            int resultCode,
            Intent data);
}
