/*
 * Fills a new Company on the contact screen from the reply's "data" object, and stores the "x" and
 * "y" strings as longitude and latitude for the address click. Every key is read with getString,
 * so one missing key aborts the rest of the fill. In that case fillCompanyInfo and hideLoading are
 * skipped, and the Company keeps only the fields set before the missing key.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.Company;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester.ResponseCallback;

class ContactUsCallback implements ResponseCallback{

	final ContactUsActivity activity;
	
	ContactUsCallback(ContactUsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		activity.company = new Company();
		try {
			JSONObject json = new JSONObject(result).getJSONObject("data");

			activity.company.setAddress(json.getString("address"));
			activity.company.setTel(json.getString("tel"));
			activity.company.setEmail(json.getString("mail"));
			activity.company.setTencent(json.getString("tencentwb"));
			activity.company.setName(json.getString("companyname"));
			activity.company.setSina(json.getString("sina"));
			
			// The coordinates are kept as strings here; they are turned into doubles only when the
			// address item is clicked.
			activity.longitude=json.getString("x");
			activity.latitude=json.getString("y");
			
			activity.fillCompanyInfo();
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
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}


}
