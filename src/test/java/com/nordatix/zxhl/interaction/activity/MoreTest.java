/*
 * Robolectric tests drive the More tab through AppHost against a test backend. Each row's click is
 * matched to the screen it starts, and the menu's version check is tried after the backend's
 * published version has been set. The suggestion page is sent three times: once with an empty
 * body, once with the server stopped and once after a fresh server starts, checking the toasts,
 * the loading cover and the stored row each time. The support page is opened and then closed from
 * its header.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.nordatix.host.AppHost;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The More tab: its rows, the version check from the menu, the suggestion and support pages. */
public class MoreTest extends AppHost.Case {
	@Test
	public void rowsOpenTheirScreensAndCheckSaysUpToDate() throws Exception {
		// Reaches into the backend's private data map and sets the published version to 1.0 before
		// the tab opens, so the silent check at start and the later menu check both find no
		// update.
		@SuppressWarnings("unchecked")
		Map<String, Object> apk = (Map<String, Object>) ReflectionHelpers.<Map<String, Object>>getField(backend, "data").get("apk");
		apk.put("version", "1.0");
		Activity more = AppHost.tab(4);
		assertTrue(more instanceof MoreActivity);
		assertNull("the start's check is silent when there is no update", ShadowDialog.getLatestDialog());
		// rows[i] and targets[i] pair up by index. Each expected string is the started screen's
		// name, plus the extra that the company row passes.
		int[] rows = { R.id.more_company, R.id.more_collection, R.id.more_suggestion, R.id.more_contact, R.id.more_support };
		String[] targets = { "CompanyIntroduceActivity show_flag=COMPANY_INTRODUCE", "CollectionActicity",
				"SuggestionActivity", "ContactUsActivity", "SupportActivity" };
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			assertEquals(targets[i], HomeTest.nextStarted());
		}
		more.findViewById(R.id.more_check).performClick();
		// Waits for the check's reply so that its dialog exists before it is read.
		AppHost.settle(500);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(AppHost.texts(dialog).contains("当前已是最新版本"));
	}

	@Test
	public void suggestionIsSentWithContactAndStored() throws Exception {
		AppHost.tab(4).findViewById(R.id.more_suggestion).performClick();
		SuggestionActivity page = (SuggestionActivity) AppHost.launchNext();
		page.findViewById(R.id.iv_header_right).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		AutoCompleteTextView email = (AutoCompleteTextView) page.findViewById(R.id.et_email);
		email.setText("zhang");
		// Typing a bare name offers it completed with @qq.com as the first suggestion.
		assertEquals("zhang@qq.com", email.getAdapter().getItem(0));
		email.setText("zhang@qq.com");
		((EditText) page.findViewById(R.id.et_input)).setText("希望增加夜间模式");
		// The server is stopped before the send so the failure path runs: an error toast, no
		// loading cover left, and a send button that can be used again.
		backend.stop();
		page.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(500);
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		assertNull(CompanyTest.loading(page));
		assertTrue("send can be tried again", page.findViewById(R.id.iv_header_right).isClickable());
		// The field is reassigned so the table read below goes to the server that took the retry.
		backend = AppHost.start();
		page.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(500);
		List<Object> stored = backend.table("suggestions");
		assertEquals(1, stored.size());
		Map<?, ?> s = (Map<?, ?>) stored.get(0);
		// Content and email are joined with a space so one assertion checks both.
		assertEquals("希望增加夜间模式 zhang@qq.com", s.get("content") + " " + s.get("email"));
		assertEquals("提交成功，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}

	@Test
	public void supportPageShowsAndGoesBack() throws Exception {
		AppHost.tab(4).findViewById(R.id.more_support).performClick();
		Activity page = AppHost.launchNext();
		assertTrue(AppHost.texts(page).contains(page.getString(R.string.setting_text5)));
		page.findViewById(R.id.iv_header_left).performClick();
		assertTrue(page.isFinishing());
	}
}
