/*
 * Drives email suggestions for the suggestion screen's email field. beforeTextChanged records
 * where '@' stood before the edit; afterTextChanged rebuilds the adapter's items from the new
 * text, notifies the adapter and shows the drop-down. Every callback also logs its arguments under
 * the activity's tag.
 */
package com.nordatix.zxhl.interaction.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.util.Constant;

class EmailSuffixWatcher implements TextWatcher {

    private final SuggestionActivity activity;

    /**
     * Position of '@' in the text before the latest edit, or -1 when there was none.
     */
    private int atIndex;

    EmailSuffixWatcher(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil.info(this.activity.tag, "onTextChanged>>content:" + s + " start:" + start
                + " before:" + before + " count:" + count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.atIndex = s.toString().indexOf('@');
        LogUtil.info(this.activity.tag, "beforeTextChanged>>content:" + s + " start:" + start
                + " after:" + after + " count:" + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtil.info(this.activity.tag, "afterTextChanged>>content:" + s);
        String email = s.toString();
        int pos = email.indexOf('@');

        // Suggestions are cleared first, so empty text, or text that already holds '@', leaves an
        // empty list before the drop-down is shown.
        this.activity.adapter.items.clear();

        if (email.length() > 0) {
            if (pos == -1) {
                // With no '@' yet, each entry of Constant.EMAIL_SUFFIXES is appended to the typed text, giving
                // one suggestion per entry.
                for (int i = 0; i < Constant.EMAIL_SUFFIXES.length; i++) {
                    this.activity.adapter.items.add(email + Constant.EMAIL_SUFFIXES[i]);
                }
            } else if (pos != this.atIndex && pos >= 1 || pos != this.atIndex) {
            }
        }

        this.activity.adapter.notifyDataSetChanged();

        this.activity.emailEdit.showDropDown();
    }

}
