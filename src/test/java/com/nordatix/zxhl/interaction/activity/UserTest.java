package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import cn.jpush.android.api.JPushInterface;

import com.nordatix.host.AppHost;
import com.nordatix.util.AppPreferences;
import com.nordatix.zxhl.interaction.data.User;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Log in (behind the login gate), register, find and change the password, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppHost.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The activity that `from` asked for with the request code, as the system starts it. */
	static <T extends Activity> T next(Activity from, int requestCode, Class<T> type) {
		IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(requestCode, r.requestCode);
		assertEquals(type.getName(), r.intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, r.intent).setup().get();
	}

	/** Hands the finished activity's result back to the activity that started it. */
	static void back(Activity from, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), null);
	}

	static AppPreferences prefs() {
		return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private LoginActivity login(Activity from, String phone, String pwd) throws Exception {
		LoginActivity login = next(from, 804, LoginActivity.class);
		type(login, R.id.login_name, phone);
		type(login, R.id.login_pass, pwd);
		login.findViewById(R.id.login_login).performClick();
		AppHost.settle(800);
		return login;
	}

	@Test
	public void myAppointmentsAskForLoginThenListTheOrders() throws Exception {
		AppointMyActivity my = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		assertEquals("请先登录", toast());
		LoginActivity login = login(my, "13800000001", "123456");
		assertEquals("登录成功", toast());
		assertEquals(803, shadowOf(login).getResultCode());
		assertEquals("1", prefs().loadUser().getId());
		assertEquals("13800000001", prefs().loadUserWithConstants().getName());
		assertEquals(Arrays.asList("13800000001"), prefs().loadUserNames());
		assertEquals(Set.of("13800000001", "0"), ReflectionHelpers.getStaticField(JPushInterface.class, "tags"));
		back(my, login);
		AppHost.settle(800);
		assertEquals(3, my.listView.getAdapter().getCount());
	}

	@Test
	public void loginRefusesBadInputAndWrongPasswordAndKeepsTheNameHistory() throws Exception {
		prefs().saveUserNames(Arrays.asList("13800000001", "13900000009"));
		AppointMyActivity my = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		LoginActivity login = login(my, "", "123456");
		assertEquals("内容不能为空", toast());
		type(login, R.id.login_name, "17800000001");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("电话号码无效", toast());
		type(login, R.id.login_name, "13800000001");
		type(login, R.id.login_pass, "12345");
		login.findViewById(R.id.login_login).performClick();
		AppHost.settle(800);
		assertEquals("用户名或密码错误", toast());
		assertEquals("", text(login, R.id.login_pass));
		assertFalse(login.isFinishing());

		login.findViewById(R.id.login_remember_lin).performClick();
		type(login, R.id.login_pass, "123456");
		((TextView) login.findViewById(R.id.login_pass)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
		AppHost.settle(800);
		assertTrue(login.isFinishing());
		assertNull("not remembered", prefs().loadUser());
		assertEquals("1", prefs().loadUserWithConstants().getId());
		assertEquals(Arrays.asList("13900000009", "13800000001"), prefs().loadUserNames());
	}

	@Test
	public void registerWithTheSmsCodeThenLogIn() throws Exception {
		AppointMyActivity my = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		LoginActivity login = next(my, 804, LoginActivity.class);
		login.findViewById(R.id.login_register).performClick();
		RegisterFirstActivity first = next(login, 816, RegisterFirstActivity.class);
		type(first, R.id.registerfirst_phone, "13900000002");
		first.findViewById(R.id.code_txt).performClick();
		AppHost.settle(800);
		Map<?, ?> sms = (Map<?, ?>) backend.table("authcodes").get(0);
		assertEquals(String.valueOf(sms.get("authcode")), text(first, R.id.registerfirst_code));
		assertFalse(first.findViewById(R.id.code_txt).isEnabled());
		first.findViewById(R.id.registerfirst_submit).performClick();
		AppHost.settle(800);
		RegisterActivity reg = next(first, 802, RegisterActivity.class);
		type(reg, R.id.register_pass, "abcd");
		type(reg, R.id.register_repass, "abcd");
		reg.findViewById(R.id.radio_woman).performClick();
		reg.findViewById(R.id.register_submit).performClick();
		AppHost.settle(800);
		back(first, reg);
		back(login, first);
		assertEquals(803, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
		User user = prefs().loadUserWithConstants();
		assertEquals("13900000002", user.getName());
		Map<?, ?> account = (Map<?, ?>) backend.table("users").get(1);
		assertEquals("女", account.get("gender"));
		assertEquals(user.getId(), String.valueOf(account.get("id")));

		prefs().clearUserWithConstants();
		AppointMyActivity again = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		assertTrue(login(again, "13900000002", "abcd").isFinishing());
	}

	@Test
	public void registerRefusesAKnownPhoneAWrongCodeAndBadPasswords() throws Exception {
		RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
		type(first, R.id.registerfirst_phone, "13800000001");
		first.findViewById(R.id.code_txt).performClick();
		AppHost.settle(800);
		assertEquals("注册失败", toast());
		assertEquals("", text(first, R.id.registerfirst_phone));
		type(first, R.id.registerfirst_phone, "13900000003");
		first.findViewById(R.id.code_txt).performClick();
		AppHost.settle(800);
		type(first, R.id.registerfirst_code, "1");
		first.findViewById(R.id.registerfirst_submit).performClick();
		AppHost.settle(800);
		assertEquals("验证码错误", toast());
		assertEquals("", text(first, R.id.registerfirst_code));
		assertNull(shadowOf(first).getNextStartedActivity());

		Intent intent = new Intent().putExtra("nickname", "13900000003");
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		type(reg, R.id.register_pass, "abcd");
		type(reg, R.id.register_repass, "abce");
		reg.findViewById(R.id.register_submit).performClick();
		assertEquals("两次输入的密码不一致", toast());
		assertEquals("", text(reg, R.id.register_repass));
		type(reg, R.id.register_pass, "abc");
		type(reg, R.id.register_repass, "abc");
		reg.findViewById(R.id.register_submit).performClick();
		assertEquals("密码长度为4-10位", toast());
		type(reg, R.id.register_pass, "abcd");
		type(reg, R.id.register_repass, "abcd");
		reg.findViewById(R.id.register_submit).performClick();
		AppHost.settle(800);
		assertEquals("the code was never checked", "注册失败", toast());
		assertEquals(1, backend.table("users").size());
	}

	@Test
	public void findPasswordWithTheSmsCodeThenLogInWithTheNewOne() throws Exception {
		AppointMyActivity my = Robolectric.buildActivity(AppointMyActivity.class).setup().get();
		LoginActivity login = next(my, 804, LoginActivity.class);
		login.findViewById(R.id.login_link).performClick();
		FindPassActivity find = next(login, 810, FindPassActivity.class);
		type(find, R.id.registerfirst_phone, "13800000001");
		find.findViewById(R.id.code_txt).performClick();
		AppHost.settle(800);
		Map<?, ?> sms = (Map<?, ?>) backend.table("authcodes").get(0);
		assertEquals(String.valueOf(sms.get("authcode")), text(find, R.id.registerfirst_code));
		find.findViewById(R.id.registerfirst_submit).performClick();
		AppHost.settle(800);
		SetNewPassActivity set = next(find, 818, SetNewPassActivity.class);
		type(set, R.id.setnewpass_ed, "654321");
		type(set, R.id.setnewpass_ed1, "654321");
		set.findViewById(R.id.setnewpass_submit).performClick();
		AppHost.settle(800);
		assertEquals(817, shadowOf(set).getResultCode());
		back(find, set);
		assertEquals(809, shadowOf(find).getResultCode());
		back(login, find);
		assertFalse(login.isFinishing());

		type(login, R.id.login_name, "13800000001");
		type(login, R.id.login_pass, "123456");
		login.findViewById(R.id.login_login).performClick();
		AppHost.settle(800);
		assertEquals("用户名或密码错误", toast());
		type(login, R.id.login_pass, "654321");
		login.findViewById(R.id.login_login).performClick();
		AppHost.settle(800);
		assertTrue(login.isFinishing());
	}

	@Test
	public void findPasswordRefusesAnUnknownPhoneAndAWrongCode() throws Exception {
		FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class).setup().get();
		type(find, R.id.registerfirst_phone, "13900000004");
		find.findViewById(R.id.code_txt).performClick();
		AppHost.settle(800);
		assertEquals("该手机号未注册", toast());
		assertEquals("", text(find, R.id.registerfirst_phone));
		type(find, R.id.registerfirst_phone, "13800000001");
		find.findViewById(R.id.code_txt).performClick();
		AppHost.settle(800);
		type(find, R.id.registerfirst_code, "12");
		find.findViewById(R.id.registerfirst_submit).performClick();
		AppHost.settle(800);
		assertEquals("验证码错误", toast());
		assertEquals("", text(find, R.id.registerfirst_code));
		assertNull(shadowOf(find).getNextStartedActivity());
	}

	@Test
	public void changePasswordFromTheUserCenter() throws Exception {
		User user = new User();
		user.setId("1");
		user.setName("13800000001");
		prefs().saveUser(user);
		CenterActivity center = Robolectric.buildActivity(CenterActivity.class).setup().get();
		center.findViewById(R.id.center_change).performClick();
		ChangePassActivity change = next(center, 806, ChangePassActivity.class);
		type(change, R.id.changepass_ed, "000000");
		type(change, R.id.changepass_ed1, "7890");
		type(change, R.id.changepass_ed2, "789");
		change.findViewById(R.id.changepass_submit).performClick();
		assertEquals("两次输入的密码不一致", toast());
		assertEquals("000000", text(change, R.id.changepass_ed));
		type(change, R.id.changepass_ed1, "7890");
		type(change, R.id.changepass_ed2, "7890");
		change.findViewById(R.id.changepass_submit).performClick();
		AppHost.settle(800);
		assertEquals("原密码错误", toast());
		assertEquals("", text(change, R.id.changepass_ed1));
		type(change, R.id.changepass_ed, "123456");
		type(change, R.id.changepass_ed1, "7890");
		type(change, R.id.changepass_ed2, "7890");
		change.findViewById(R.id.changepass_submit).performClick();
		AppHost.settle(800);
		assertEquals("密码修改成功", toast());
		assertEquals(805, shadowOf(change).getResultCode());
		assertEquals("Nzg5MA==", ((Map<?, ?>) backend.table("users").get(0)).get("pwd"));
	}
}
