/*
 * Builds a fresh Company for the introduce screen from the first element of the reply's
 * "comculture" array, taking the description from "des" and the image url from "pic". It then asks
 * the activity to bind it. The Company is replaced before parsing, so a failed parse leaves an
 * empty one on the activity.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.Company;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester.ResponseCallback;

class CompanyCultureCallback implements ResponseCallback{

	final CompanyIntroduceActivity activity;
	
	CompanyCultureCallback(CompanyIntroduceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		activity.company = new Company();
		try {
			// getJSONArray and getJSONObject(0) throw on a missing key or an empty array; the
			// catch then skips both bindCompany and hideLoading.
			JSONArray jsonarry = new JSONObject(result).getJSONArray("comculture");
			JSONObject json = jsonarry.getJSONObject(0);

			activity.company.setIntroduce(json.getString("des"));
			activity.company.setImgUrl(json.getString("pic"));
			
			activity.bindCompany();
			activity.hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStream(InputStream is) {
	}

	@Override
	public void onError(String sError) {
		// The toast is the only reaction, and the loading view is not hidden here.
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}


}
