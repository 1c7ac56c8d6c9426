/*
 * Copies the signed-in user's id into another installed package's shared preferences when that
 * package is signed with the same certificate as this app. The target package name comes from the
 * broadcast's "share_packagename" extra. A user must be loaded from AppPreferences before anything
 * is written. The local "shared_user_id.xml" file is deleted first. The id is then committed under
 * "user_id" in the other package's "shared_user_id" preferences.
 */
package com.nordatix.zxhl.interaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nordatix.util.AppPreferences;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.data.User;

import java.io.File;

public class PackageReceiver extends BroadcastReceiver{
	/**
	 * Overwritten on every broadcast and only read within the same onReceive call.
	 */
	private String packageName;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		packageName = intent.getExtras().getString("share_packagename");
		// Skips its own package, and any package whose signature comparison is not
		// SIGNATURE_MATCH.
		if(!packageName.equals(context.getPackageName())
				&& context.getPackageManager().checkSignatures(context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH){
			LogUtil.debug("zsl", "BroadcastReceiver---packageName---:"+packageName);
			User user = AppPreferences.getInstance(context).loadUserWithConstants();
			if(null!=user){
				// The path is built by hand from the fixed "/data/data/<own package>/shared_prefs"
				// location, not obtained from the context.
				File sharedFile = new File("/data/data/"+context.getPackageName().toString()+"/shared_prefs", "shared_user_id.xml");
				if(sharedFile.exists()){
					sharedFile.delete();
				}
				try {
					// Throws NameNotFoundException if the package is not installed. The catch
					// below only prints it, so nothing is written in that case.
					Context packageContext = context.getApplicationContext().createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
					LogUtil.debug("zsl", "mContext---:"+packageContext.getPackageName());
					SharedPreferences preferences = packageContext.getSharedPreferences("shared_user_id", Context.MODE_PRIVATE);
					// commit() writes synchronously on the receiver's thread; its boolean result
					// is not checked.
					preferences.edit().putString("user_id",user.getId()).commit();
					LogUtil.debug("zsl", "write-sharepreferences-done---x");
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
