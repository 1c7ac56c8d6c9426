/*
 * Shows the names of Distributor items and reports a tapped item's name and URL to an
 * OnSelectedListener. Rows are recycled through a ViewHolder kept in the view tag, and each bind
 * attaches a fresh ItemClickListener carrying the current position, so a reused row reports the
 * item it now shows.
 */
package com.nordatix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.Distributor;

import java.io.Serializable;
import java.util.List;

public class ListDialogAdapter extends BaseAdapter implements Serializable {
	private static final long serialVersionUID = -138083418134587716L;

    OnSelectedListener mListener;
    /**
     * Raw list whose elements must be Distributor instances; getView and the click handler cast
     * them.
     */
    List mList;
    private LayoutInflater mInflater;

    public interface OnSelectedListener {
        public void onSelected(String name, String url);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    public ListDialogAdapter(Context context, List list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int i) {
        return mList.get(i);
    }

    public long getItemId(int i) {
        // Every row reports the same id of 0.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.dialog_item, null);
            mHolder.layout = (RelativeLayout) view
                    .findViewById(R.id.dialog_item);
            mHolder.text = (TextView) view.findViewById(R.id.dialog_item_txt);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // The item's name must be non-null, as toString is called on it.
        mHolder.text.setText(((Distributor)mList.get(i)).getName().toString());

        mHolder.layout.setOnClickListener(new ItemClickListener(this, i));

        return view;
    }

    public class ViewHolder {
        RelativeLayout layout;
        TextView text;
    }
}
