/*
 * Walks the account screens through their forms against the running backend: the login gate on the
 * appointments list, login, two-step registration, password recovery and change, and each form
 * with the backend stopped. Fields are filled and submitted with FormCase helpers. Outcomes are
 * read from the latest toast, cleared fields, the user saved in AppPreferences, activity result
 * codes and the backend's tables. Screens that return a result are handed back with
 * AppHost.returnTo, so the caller sees that result.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.data.User;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Log in (behind the login gate), register, find and change the password, against the backend stand-in. */
public class UserTest extends FormCase {
	/**
	 * Opens the appointments list with nobody logged in. The first test shows this toasts a login
	 * request and leads to the login screen.
	 */
	private AppointMyActivity gate() {
		return Robolectric.buildActivity(AppointMyActivity.class).setup().get();
	}

	/**
	 * Takes the code from the first authcodes record, so it fits only tests that have asked for
	 * exactly one code. String.valueOf accepts the value whether it was stored as text or as a
	 * number.
	 */
	private String sms() {
		return String.valueOf(((Map<?, ?>) backend.table("authcodes").get(0)).get("authcode"));
	}

	@Test
	public void myAppointmentsAskForLoginThenListTheOrders() throws Exception {
		AppointMyActivity my = gate();
		assertEquals("请先登录", toast());
		LoginActivity login = login(my, "13800000001", "123456");
		assertEquals("登录成功", toast());
		// 803 is the login screen's result on success. By default the account is kept both by
		// loadUser and by loadUserWithConstants.
		assertEquals(803, shadowOf(login).getResultCode());
		assertEquals("1", prefs().loadUser().getId());
		assertEquals("13800000001", prefs().loadUserWithConstants().getName());
		assertEquals(Arrays.asList("13800000001"), prefs().loadUserNames());
		// The push tags are read by reflection from a static field; after login they are the phone
		// number and "0".
		assertEquals(Set.of("13800000001", "0"), ReflectionHelpers.getStaticField(JPushInterface.class, "tags"));
		AppHost.returnTo(my, login);
		// Once the login result is handed back, the list loads the three orders of user 1.
		assertEquals(3, my.listView.getAdapter().getCount());
	}

	@Test
	public void loginRefusesBadInputAndWrongPasswordAndKeepsTheNameHistory() throws Exception {
		// A name history is seeded so the reordering after login can be checked below.
		prefs().saveUserNames(Arrays.asList("13800000001", "13900000009"));
		LoginActivity login = login(gate(), "", "123456");
		assertEquals("内容不能为空", toast());
		// A number starting with 178 is refused as invalid.
		type(login, R.id.login_name, "17800000001");
		tap(login, R.id.login_login);
		assertEquals("电话号码无效", toast());
		// A five-character wrong password is refused. The password field is emptied and the screen
		// stays open.
		fill(login, R.id.login_name, "13800000001", R.id.login_pass, "12345");
		tap(login, R.id.login_login);
		assertEquals("用户名或密码错误", toast());
		assertEquals("", text(login, R.id.login_pass));
		assertFalse(login.isFinishing());

		// Tapping the remember row turns remembering off. After this login, loadUser stays null
		// while loadUserWithConstants still gets the account.
		login.findViewById(R.id.login_remember_lin).performClick();
		type(login, R.id.login_pass, "123456");
		tap(login, R.id.login_login);
		assertTrue(login.isFinishing());
		assertNull(prefs().loadUser());
		assertEquals("1", prefs().loadUserWithConstants().getId());
		// The name just used moves to the end: [138…, 139…] becomes [139…, 138…].
		assertEquals(Arrays.asList("13900000009", "13800000001"), prefs().loadUserNames());
	}

	@Test
	public void registerWithTheSmsCodeThenLogIn() throws Exception {
		// Each hop passes the number the test expects with it: 804 from the gate, 816 to the first
		// registration step, and 802 to the second.
		LoginActivity login = next(gate(), 804, LoginActivity.class);
		login.findViewById(R.id.login_register).performClick();
		RegisterFirstActivity first = next(login, 816, RegisterFirstActivity.class);
		type(first, R.id.registerfirst_phone, "13900000002");
		tap(first, R.id.code_txt);
		// Asking for a code leaves the field empty. The test copies the code from the backend's
		// authcodes table.
		assertEquals("the code comes by SMS alone", "", text(first, R.id.registerfirst_code));
		type(first, R.id.registerfirst_code, sms());
		tap(first, R.id.registerfirst_submit);
		RegisterActivity reg = next(first, 802, RegisterActivity.class);
		fill(reg, R.id.register_pass, "abcd", R.id.register_repass, "abcd");
		reg.findViewById(R.id.radio_woman).performClick();
		tap(reg, R.id.register_submit);
		// Results pass back step by step. The login screen ends with 803, the same result as a
		// plain login.
		AppHost.returnTo(first, reg);
		AppHost.returnTo(login, first);
		assertEquals(803, shadowOf(login).getResultCode());
		User user = prefs().loadUserWithConstants();
		assertEquals("13900000002", user.getName());
		// The new account is the second users record. Its id matches the saved user, and its
		// gender is the value set by the woman radio button.
		Map<?, ?> account = (Map<?, ?>) backend.table("users").get(1);
		assertEquals(Arrays.asList(user.getId(), "女"), Arrays.asList(String.valueOf(account.get("id")), account.get("gender")));
	}

	@Test
	public void registerAndFindPasswordRefuseTheWrongPhoneCodeOrPassword() throws Exception {
		RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		// 13800000001 is already registered, so asking for a code fails and the phone field is
		// cleared.
		type(first, R.id.registerfirst_phone, "13800000001");
		tap(first, R.id.code_txt);
		assertEquals("注册失败", toast());
		assertEquals("", text(first, R.id.registerfirst_phone));
		type(first, R.id.registerfirst_phone, "13900000003");
		tap(first, R.id.code_txt);
		// A wrong code clears the code field and starts no screen. Submit stays usable, but the
		// code button stays disabled during its countdown.
		type(first, R.id.registerfirst_code, "1");
		tap(first, R.id.registerfirst_submit);
		assertEquals("验证码错误", toast());
		assertEquals("", text(first, R.id.registerfirst_code));
		assertNull(shadowOf(first).getNextStartedActivity());
		assertTrue("the code can be submitted again", first.findViewById(R.id.registerfirst_submit).isClickable());
		assertFalse("a new code waits for the countdown", first.findViewById(R.id.code_txt).isEnabled());

		// RegisterActivity takes the phone number from the "nickname" extra.
		Intent intent = new Intent().putExtra("nickname", "13900000003");
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		// The rows are mismatched passwords, a 3-character password under the 4–10 rule, and a
		// well-formed pair that the backend still refuses. Each one clears the repeat field.
		String[][] tries = { { "abcd", "abce", "两次输入的密码不一致" }, { "abc", "abc", "密码长度为4-10位" }, { "abcd", "abcd", "注册失败" } };
		for (String[] t : tries) {
			fill(reg, R.id.register_pass, t[0], R.id.register_repass, t[1]);
			tap(reg, R.id.register_submit);
			assertEquals(t[2], toast());
			assertEquals("", text(reg, R.id.register_repass));
		}
		// None of the three attempts added an account, so users keeps its single record.
		assertEquals(1, backend.table("users").size());

		// Recovery for a number with no account is refused and the phone field is cleared.
		FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class).setup().get();
		type(find, R.id.registerfirst_phone, "13900000004");
		tap(find, R.id.code_txt);
		assertEquals("该手机号未注册", toast());
		assertEquals("", text(find, R.id.registerfirst_phone));
	}

	@Test
	public void findPasswordWithTheSmsCodeThenLogInWithTheNewOne() throws Exception {
		LoginActivity login = next(gate(), 804, LoginActivity.class);
		login.findViewById(R.id.login_link).performClick();
		FindPassActivity find = next(login, 810, FindPassActivity.class);
		type(find, R.id.registerfirst_phone, "13800000001");
		tap(find, R.id.code_txt);
		assertEquals("the code comes by SMS alone", "", text(find, R.id.registerfirst_code));
		type(find, R.id.registerfirst_code, sms());
		tap(find, R.id.registerfirst_submit);
		// The chain hands back 817 from the new-password screen and 809 from recovery. The login
		// screen stays open so the user can sign in.
		SetNewPassActivity set = next(find, 818, SetNewPassActivity.class);
		fill(set, R.id.setnewpass_ed, "654321", R.id.setnewpass_ed1, "654321");
		tap(set, R.id.setnewpass_submit);
		assertEquals(817, shadowOf(set).getResultCode());
		AppHost.returnTo(find, set);
		assertEquals(809, shadowOf(find).getResultCode());
		AppHost.returnTo(login, find);
		assertFalse(login.isFinishing());

		// The old password now fails and the new one logs in.
		fill(login, R.id.login_name, "13800000001", R.id.login_pass, "123456");
		tap(login, R.id.login_login);
		assertEquals("用户名或密码错误", toast());
		type(login, R.id.login_pass, "654321");
		tap(login, R.id.login_login);
		assertTrue(login.isFinishing());
	}

	@Test
	public void aNetworkErrorLeavesEachAccountFormToBeSentAgain() throws Exception {
		// With the backend stopped, every request from these forms fails to connect.
		remember();
		prefs().saveUserWithConstants(prefs().loadUser());
		backend.stop();
		// Each row lists the activity, then field-id/text pairs, then the submit button id last.
		// copyOfRange(f, 1, length - 1) passes only the pairs to fill.
		Object[][] forms = { { LoginActivity.class, R.id.login_name, "13800000001", R.id.login_pass, "123456", R.id.login_login },
				{ RegisterFirstActivity.class, R.id.registerfirst_code, "123456", R.id.registerfirst_submit },
				{ RegisterActivity.class, R.id.register_pass, "abcd", R.id.register_repass, "abcd", R.id.register_submit },
				{ FindPassActivity.class, R.id.registerfirst_code, "123456", R.id.registerfirst_submit },
				{ SetNewPassActivity.class, R.id.setnewpass_ed, "abcd", R.id.setnewpass_ed1, "abcd", R.id.setnewpass_submit },
				{ ChangePassActivity.class, R.id.changepass_ed, "123456", R.id.changepass_ed1, "abcd", R.id.changepass_ed2, "abcd",
						R.id.changepass_submit } };
		for (Object[] f : forms) {
			// Clearing the toasts makes each form's assertion see only its own toast.
			ShadowToast.reset();
			Activity form = Robolectric.buildActivity(((Class<?>) f[0]).asSubclass(Activity.class)).setup().get();
			fill(form, Arrays.copyOfRange(f, 1, f.length - 1));
			tap(form, (Integer) f[f.length - 1]);
			// After the network error, no loading indicator may remain and the submit button must
			// be clickable again.
			assertEquals(f[0] + "", Arrays.asList("网络错误", null, true), Arrays.asList(toast(), CompanyTest.loading(form),
					form.findViewById((Integer) f[f.length - 1]).isClickable()));
		}
	}

	@Test
	public void changePasswordFromTheUserCenter() throws Exception {
		remember();
		CenterActivity center = Robolectric.buildActivity(CenterActivity.class).setup().get();
		center.findViewById(R.id.center_change).performClick();
		ChangePassActivity change = next(center, 806, ChangePassActivity.class);
		// The rows are mismatched new passwords, a wrong old password, and then the right one.
		String[][] tries = { { "000000", "7890", "789", "两次输入的密码不一致" }, { "000000", "7890", "7890", "原密码错误" },
				{ "123456", "7890", "7890", "密码修改成功" } };
		for (String[] t : tries) {
			fill(change, R.id.changepass_ed, t[0], R.id.changepass_ed1, t[1], R.id.changepass_ed2, t[2]);
			tap(change, R.id.changepass_submit);
			assertEquals(t[3], toast());
			// After a failure the new-password field is emptied. After the success the screen is
			// finishing and keeps the typed value.
			assertEquals(change.isFinishing() ? t[1] : "", text(change, R.id.changepass_ed1));
		}
		assertEquals(805, shadowOf(change).getResultCode());
		// The first users record's pwd now holds the changed password as the app sent it.
		assertEquals("Nzg5MA==", ((Map<?, ?>) backend.table("users").get(0)).get("pwd"));
	}
}
