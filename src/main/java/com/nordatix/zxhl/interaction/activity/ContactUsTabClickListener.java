/*
 * Handles clicks on the tab version of the contact screen, dispatching by view id to an SMS, an
 * email chooser, a web page for either social link, or the route screen. The data comes from the
 * Company and coordinates that ContactUsTabCallback stored. Unlike the non-tab listener, the SMS
 * call gets the parent activity as its context.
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
class ContactUsTabClickListener implements View.OnClickListener {

	final ContactUsTabActivity activity;
	
	ContactUsTabClickListener(ContactUsTabActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.contact_phone:
			// getParent() returns the embedding activity, and it returns null when this activity
			// is not embedded.
			CommonUtils.sendSms(activity.getParent(), activity.company.getTel());
			break;
		case R.id.contact_email:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND); 
			// message/rfc822 limits the chooser to mail apps; EXTRA_EMAIL needs a String array.
			emailIntent.setType("message/rfc822") ;  
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{activity.company.getEmail().toString()});  
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject goes here");  
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "body goes here");  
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
			// An empty longitude or latitude makes the address click do nothing.
			if (activity.longitude.length() != 0&&activity.latitude.length() != 0) {
				double jingdu = Double.parseDouble(activity.longitude);
				// parseDouble throws NumberFormatException on a non-numeric string, and this
				// handler does not catch it.
				double weidu = Double.parseDouble(activity.latitude);
				routeIntent.putExtra("jingdu", jingdu);
				routeIntent.putExtra("weidu", weidu);
				activity.overridePendingTransition(0,0);
				activity.startActivity(routeIntent);
			}
		
		}
		
	}
	

}
