/*
 * Turns a call-record reply into the tab's list: the activity parses the text into callList, and a
 * new adapter over that list is set on the list view. A network error only shows the net_error
 * toast.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import java.io.InputStream;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.ui.adapter.CallRecordAdapter;

/**
 * 电话首页回调
 * 
 */
class CallTabCallback implements ResponseCallback{

	final CallTabActivity activity;
	
	CallTabCallback(CallTabActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		
		activity.parseCalls(result);
		
		// The parent activity, not this one, is given to the adapter as its context, and each
		// reply installs a fresh adapter.
		CallRecordAdapter adapter = new CallRecordAdapter(activity.getParent(), activity.callList);
		activity.listView.setAdapter(adapter);
		
		activity.hideLoading();
	}

	@Override
	public void onStream(InputStream is) {
	
		
	}

	@Override
	public void onError(String sError) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}
}
