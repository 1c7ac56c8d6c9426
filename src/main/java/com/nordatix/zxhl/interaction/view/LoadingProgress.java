/*
 * A full-screen overlay that flips between a loading child and a failure child. show adds it over
 * the given parent, or over the activity's content root when none is given, then checks
 * connectivity. With no connected network it switches to the failure child at once; otherwise it
 * arms a timeout that reports a server error unless dismiss or showError comes first. The refresh
 * text flips back, rechecks the network and calls the reload listener, while dismiss detaches the
 * overlay and cancels the pending timeout.
 */
package com.nordatix.zxhl.interaction.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.sunny.vQtrBZhVKxyH.R;

public class LoadingProgress extends ViewFlipper {

	protected static final String TAG = LoadingProgress.class.getSimpleName();

	/**
	 * Failure causes accepted by showError, each mapped to its own string resource for the toast.
	 */
	public static enum NETWORK_ERROR_TYPE {
		NETWORK_ERROR, SERVER_ERROR, NO_DATA;
	}

	public interface OnReloadListener {
		void onReload();
	}

	private ViewGroup parentView;
	/**
	 * Delay in milliseconds before a still-loading overlay reports SERVER_ERROR; 10000 is ten
	 * seconds.
	 */
	private long timeout = 10000;

	private Activity activity = null;
	private RelativeLayout failLayout = null;
	private LinearLayout loadingLayout = null;
	private TextView refreshText = null;
	private TextView settingNetworkText = null;
	private TextView noteText = null;
	/**
	 * isAttached and isDetached guard show and dismiss so that repeated calls neither add the view
	 * twice nor remove it twice. Both start false, so the first show attaches it.
	 */
	private boolean isAttached = false;
	private boolean isDetached = false;
	private Handler handler = null;
	private TimeoutTask timeoutTask = null;
	private OnReloadListener refreshListener = null;

	public LoadingProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_fail));
		// The context must be an Activity, since it is cast here and later used for findViewById,
		// strings, toasts and starting the settings screen.
		this.activity = (Activity) context;
	}

	@Override
	protected void onFinishInflate() {
		initViews();
		this.setId(R.layout.loading_progress);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consumes every touch so that taps do not reach the views beneath the overlay.
		return true;
	}

	public void setOnReloadListener(OnReloadListener listener) {
		this.refreshListener = listener;
	}

	public void show(ViewGroup parentView) {
		this.setVisibility(VISIBLE);
		// Only the first show after creation or after a dismiss attaches the view; later calls
		// just make it visible and recheck the network.
		if (!isAttached) {
			this.parentView = parentView;
			if (null == this.parentView) {
				this.parentView = (ViewGroup) activity.findViewById(android.R.id.content);
			}
			// The params match both dimensions of the parent, and the activity content root used
			// by default is a FrameLayout.
			this.parentView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			isAttached = true;
			isDetached = false;
		}

		checkNetwork();
	}

	public void dismiss() {
		// parentView is assigned only in show, so dismiss relies on show having run first.
		if (!isDetached) {
			parentView.removeView(this);
			isDetached = true;
			isAttached = false;
			// Cancelling the timeout here keeps it from flipping to the error child and toasting
			// after the overlay is gone.
			if (null != timeoutTask) {
				handler.removeCallbacks(timeoutTask);
				timeoutTask = null;
			}
		}
	}

	private void initViews() {
		loadingLayout = (LinearLayout) findViewById(R.id.loading_progress);
		failLayout = (RelativeLayout) findViewById(R.id.loading_fail);
		refreshText = (TextView) findViewById(R.id.refresh_text);
		settingNetworkText = (TextView) findViewById(R.id.setting_network);
		noteText = (TextView) findViewById(R.id.txt_loading_note);

		refreshText.setClickable(true);
		settingNetworkText.setClickable(true);

		refreshText.setOnClickListener(new RetryClickListener());
		settingNetworkText.setOnClickListener(new RetryClickListener());

		// The handler is created on the thread that inflates the view, and it is used both to post
		// and to remove the timeout.
		handler = new Handler();
	}

	/**
	 * Returns true only when there is an active network and it reports connected; no active
	 * network gives false.
	 */
	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			return info.isConnected();
		}
		return false;
	}

	private void checkNetwork() {

		if (!isNetworkAvailable(activity)) {
			showError(NETWORK_ERROR_TYPE.NETWORK_ERROR);
		} else {
			// The task is created once and reused. TimeoutTask.run clears the field, so the next
			// check after a timeout makes a fresh one.
			if (null == timeoutTask) {
				timeoutTask = new TimeoutTask();
			}
			handler.postDelayed(timeoutTask, timeout);
		}
	}

	public void showError(NETWORK_ERROR_TYPE type) {
		// Removing the timeout first keeps an explicit error from being followed by a second
		// SERVER_ERROR flip and toast.
		handler.removeCallbacks(timeoutTask);
		// Advances the flipper by one child, from loading to failure; the refresh path steps back
		// with showPrevious.
		this.showNext();
		String message = "";
		switch (type) {
		case NETWORK_ERROR:
			message = activity.getString(R.string.loading_fail_network);
			break;
		case SERVER_ERROR:
			message = activity.getString(R.string.loading_fail_server);
			break;
		case NO_DATA:
			// Only NO_DATA also rewrites the note text on the failure view; the other causes leave
			// that text as it is.
			noteText.setText(R.string.loading_fail_nodata);
			handler.removeCallbacks(timeoutTask);
			message = activity.getString(R.string.loading_fail_nodata);
			break;
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	private class TimeoutTask implements Runnable {
		public void run() {
			// Clearing the field before showing the error lets a later checkNetwork create and
			// post a new task.
			if (null != timeoutTask) {
				handler.removeCallbacks(timeoutTask);
				timeoutTask = null;
			}
			showError(NETWORK_ERROR_TYPE.SERVER_ERROR);
		}
	}

	private class RetryClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.refresh_text:
				// Without a reload listener, a tap on the refresh text does nothing and the
				// failure child stays shown.
				if (null != refreshListener) {
					// Steps back to the loading child and rearms the timeout before asking the
					// listener to reload, so a reload that never finishes still ends in an error.
					showPrevious();
					checkNetwork();
					refreshListener.onReload();
				}
				break;
			case R.id.setting_network:
				Intent intent = new Intent("/");
				// Above API 10 the wireless settings action is used; on older releases the
				// settings component is addressed directly with a VIEW action.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					/* 调用手机设置 */
					intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
					intent.setAction("android.intent.action.VIEW");
				}

				activity.startActivity(intent);
				break;
			}

		}
	}
}
