/*
 * Centered dialog built by its Builder, holding a titled list whose rows come from a supplied
 * adapter. The Builder collects the adapter, title and dismiss listener, then create inflates the
 * dis_dialog layout into the window and applies only the settings that were given.
 */
package com.nordatix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.util.StringUtil;

public class SelectDialog extends Dialog {

    public SelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private ListAdapter adapter;
        private Context context;
        private String title;
        /**
         * Both cancel flags default to true, so the back key and outside touches close the dialog.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public SelectDialog create() {
            SelectDialog aDialog = new SelectDialog(context, R.style.Dialog);
            Window window = aDialog.getWindow();
            window.setContentView(R.layout.dis_dialog);
            window.setGravity(Gravity.CENTER);
            // An empty BitmapDrawable gives the window a background with no image, so only the
            // layout's own drawing shows.
            window.setBackgroundDrawable(new BitmapDrawable());

            // The views are looked up after setContentView, since they exist only once the layout
            // is inflated into the window.
            ListView listView = (ListView) aDialog.findViewById(R.id.dis_dialog_list);
            TextView titleView = (TextView)aDialog.findViewById(R.id.dis_dialog_title);

            if (adapter != null)
                listView.setAdapter(adapter);

            // A blank title leaves the layout's own title text in place.
            if (!StringUtil.isBlank(title))
                titleView.setText(title);

            aDialog.setCancelable(cancelable);
            aDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            if (dismissListener != null) {
                aDialog.setOnDismissListener(dismissListener);
            }

            return aDialog;
        }

        public Builder setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }
    }
}
