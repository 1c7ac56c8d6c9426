package com.nordatix.dialog;

/**
 * The enum represents the dialog type to show.
 */
public enum EDialog {
    /**
     * Reordering these constants changes their ordinal values and any code relying on them.
     */
    WAITING_DIALOG, UPLOAD_DIALOG, LIST_DIALOG
}
