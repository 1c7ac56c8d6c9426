/*
 * Dispatches taps on the More screen's entries by view id. Most entries build an Intent for
 * another screen and start it with FLAG_ACTIVITY_CLEAR_TOP. The version-check entry instead runs
 * an update check in place and opens nothing, and unknown ids do nothing.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.config.manager.UpdateManager;
import com.nordatix.zxhl.interaction.data.HomeItem;

class MoreClickListener implements OnClickListener {
	final MoreActivity activity;
	
	MoreClickListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Stays null for the version check and for unknown ids, which skips the start at the end.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.more_company:
			intent = new Intent(activity.getApplicationContext(), CompanyIntroduceActivity.class);
			// The company screen is told which content to show through the show_flag extra.
			intent.putExtra("show_flag", HomeItem.COMPANY_INTRODUCE);
			break;
		case R.id.more_support:
			intent = new Intent(activity, SupportActivity.class);
			break;
		case R.id.more_contact:
			intent = new Intent(activity, ContactUsActivity.class);
			break;
		case R.id.more_check:
			// The update check is built on the context returned by getHostContext, not on the
			// activity itself.
			UpdateManager.create(activity.getHostContext()).checkVersion(null, false);
			break;
		case R.id.more_collection:
			intent = new Intent(activity.getApplicationContext(), CollectionActicity.class);
			break;
		case R.id.more_suggestion:
			intent = new Intent(activity, SuggestionActivity.class);
			break;
		default:
			break;
		}
		if(intent != null) {
			// With CLEAR_TOP, a target already in the task's back stack is brought forward and the
			// screens above it are closed, so no second copy is stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
	}
}
