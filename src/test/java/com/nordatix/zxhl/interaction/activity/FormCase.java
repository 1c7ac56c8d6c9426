/*
 * Shared helpers for form tests: static shortcuts that type into, read and tap views by id, press
 * dialog buttons, start the activity another one asked for, and store a user in the app
 * preferences. tap and press run the main looper after the click so posted work is done before
 * results are read. login chains next, fill and tap.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.nordatix.host.AppHost;
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.data.User;
import com.sunny.vQtrBZhVKxyH.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Tests of the account, appointment and call forms: the backend stand-in around each (AppHost.Case), and the steps a
 * user takes on the screens. */
public abstract class FormCase extends AppHost.Case {
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void fill(Activity a, Object... idText) {
		// idText alternates view id and text, e.g. (R.id.login_name, phone, R.id.login_pass, pwd)
		// fills two fields; an odd length throws at idText[i + 1].
		for (int i = 0; i < idText.length; i += 2) {
			type(a, (Integer) idText[i], (String) idText[i + 1]);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		// settle(800) gives the backend reply time to arrive and be shown.
		AppHost.settle(800);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts what `from` asked for with the request code. */
	static <T extends Activity> T next(Activity from, int requestCode, Class<T> type) {
		// Takes the oldest unread start-for-result, so calls must follow the order the screen made
		// them; the test fails if the request code or class differs.
		IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(requestCode, r.requestCode);
		assertEquals(type.getName(), r.intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, r.intent).setup().get();
	}

	static void remember() {
		// Saves a user with id 1 so screens find a stored login.
		User user = new User();
		user.setId("1");
		user.setName("13800000001");
		prefs().saveUser(user);
	}

	static AppPreferences prefs() {
		return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static LoginActivity login(Activity from, String phone, String pwd) throws Exception {
		// 804 is the request code the login screen must be started with.
		LoginActivity login = next(from, 804, LoginActivity.class);
		fill(login, R.id.login_name, phone, R.id.login_pass, pwd);
		tap(login, R.id.login_login);
		return login;
	}
}
