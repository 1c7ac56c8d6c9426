/*
 * Click handler for one list row: it looks up the Distributor at its stored position in the
 * adapter's list and passes its name and URL to the adapter's listener, if one is set.
 */
package com.nordatix.dialog;

import android.view.View;

import com.nordatix.zxhl.interaction.data.Distributor;

class ItemClickListener implements View.OnClickListener {
    final ListDialogAdapter adapter;
    final int position;

    ItemClickListener(ListDialogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mListener != null) {
            adapter.mListener.onSelected(((Distributor) adapter.mList.get(position)).getName(), ((Distributor) adapter.mList.get(position)).getUrl());
        }
    }
}
