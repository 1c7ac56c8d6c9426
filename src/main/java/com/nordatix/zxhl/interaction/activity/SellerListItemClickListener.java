/*
 * Opens SellerDetailActivity for a tapped seller row, passing the tapped TitleContent and the
 * activity's distributor as extras under "titleContent" and "Distributor".
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordatix.zxhl.interaction.data.TitleContent;

class SellerListItemClickListener implements AdapterView.OnItemClickListener {

    private final SellerListActivity activity;

    SellerListItemClickListener(SellerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null height counts as a seller row; the != -1 test unboxes the height, so the null
        // check has to come first.
        TitleContent content = (TitleContent) parent.getItemAtPosition(position);
        // section headers carry a height of -1 and are not clickable
        if (content.getHeight() == null || content.getHeight() != -1) {
            Intent intent = new Intent(this.activity, SellerDetailActivity.class);
            intent.putExtra("titleContent", content);
            intent.putExtra("Distributor", this.activity.distributor);
            this.activity.startActivity(intent);

        }
    }

}
