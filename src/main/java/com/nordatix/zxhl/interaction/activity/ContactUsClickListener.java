/*
 * Maps each contact item's click, by view id, to an external action. It uses the Company and
 * coordinates that ContactUsCallback stored on the activity, so it relies on that reply having
 * been handled. The phone item goes through CommonUtils.sendSms, and the email item opens a
 * chooser for a send intent. The two social items open ContactWebActivity with their link and the
 * company name, and the address item opens the route screen.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.mapapi.RoutePlanDemo;
import com.nordatix.util.CommonUtils;

/**
 * 联系点击事件
 * 
 */
class ContactUsClickListener implements View.OnClickListener {

	final ContactUsActivity activity;
	
	ContactUsClickListener(ContactUsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.contact_phone:
			CommonUtils.sendSms(activity, activity.company.getTel());
			break;
		case R.id.contact_email:
			// The message/rfc822 type narrows the chooser to apps that handle mail. EXTRA_EMAIL
			// expects a String array, hence the one-element array.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND); 
			emailIntent.setType("message/rfc822") ;  
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{activity.company.getEmail().toString()});  
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject goes here");  
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "body goes here");  
			// createChooser makes the app picker appear each time instead of going to a default
			// app.
			activity.startActivity(Intent.createChooser(emailIntent, "Select email application."));
			break;
		case R.id.contact_tecent:
			Intent tencentIntent = new Intent(activity,ContactWebActivity.class);
			tencentIntent.putExtra("url", activity.company.getTencent());
			tencentIntent.putExtra("title",activity.company.getName());
			activity.startActivity(tencentIntent);	
			break;
		case R.id.contact_xinlang:
			Intent sinaIntent = new Intent(activity,ContactWebActivity.class);
			sinaIntent.putExtra("url", activity.company.getSina());
			sinaIntent.putExtra("title",activity.company.getName());
			
			activity.startActivity(sinaIntent);
			break;
		case R.id.contact_address:
			Intent routeIntent = new Intent(activity, RoutePlanDemo.class); 
			// Both coordinate strings must be non-empty, or the click does nothing. A non-numeric
			// value makes parseDouble throw NumberFormatException.
			if (activity.longitude.length() != 0&&activity.latitude.length() != 0) {
				double jingdu = Double.parseDouble(activity.longitude);
				double weidu = Double.parseDouble(activity.latitude);
				// Longitude travels under the key jingdu and latitude under weidu.
				routeIntent.putExtra("jingdu", jingdu);
				routeIntent.putExtra("weidu", weidu);
				activity.overridePendingTransition(0,0);
				activity.startActivity(routeIntent);
			}
		
		}
		
	}
	

}
