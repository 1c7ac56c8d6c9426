/*
 * Covers the guestbook screens. The reply list asks for login first, then shows only the logged-in
 * user's messages with their answers. The message screen refuses empty input, posts a new message
 * that is stored in the guestbook table, and the message then appears at the top of the list. The
 * second test covers a refused login, which closes the list, and a send while the backend is
 * stopped, which keeps the message screen open for another try.
 */
package com.nordatix.zxhl.interaction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.nordatix.host.AppHost;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.sunny.vQtrBZhVKxyH.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The guestbook: my messages with their replies (login first) and leaving a message. */
public class GuestbookTest extends AppHost.Case {
	@Test
	public void myMessagesAfterLoginThenANewMessageShowsOnTop() throws Exception {
		Activity replies = AppHost.openFromHome(HomeItem.MYMESSAGE);
		assertTrue(replies instanceof ReplyActivity);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// logIn completes the login intent that the list started for a result.
		AppHost.logIn(replies, shadowOf(replies).getNextStartedActivityForResult().intent);
		AppHost.settle(800);
		assertTrue(AppHost.texts(replies).toString().contains("问：请问产品保修期多久？"));
		assertTrue(AppHost.texts(replies).toString().contains("答：整机保修一年。"));
		// A message by another user, recognisable by 上海 in its text, must not be listed.
		assertFalse("only my own messages", AppHost.texts(replies).toString().contains("上海"));

		replies.findViewById(R.id.iv_header_right).performClick();
		Activity message = AppHost.launchNext();
		message.findViewById(R.id.iv_header_right).performClick();
		// Sending with empty input is refused with a toast.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) message.findViewById(R.id.et_input)).setText("周末营业吗？");
		message.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("success", ShadowToast.getTextOfLatestToast());
		// After a successful send the message screen sets result code 807 for the list.
		assertEquals(807, shadowOf(message).getResultCode());
		@SuppressWarnings("unchecked")
		Map<String, Object> stored = (Map<String, Object>) backend.table("guestbook").get(0);
		assertEquals("1", stored.get("user_id"));

		// After returning, pulling the list reloads it: two rows, with the new question as the
		// second text, right after the header.
		AppHost.returnTo(replies, message);
		assertEquals(2, AppHost.pull(replies).getListView().getAdapter().getCount());
		assertEquals("问：周末营业吗？", AppHost.texts(replies).toString().split(", ")[1]);
	}

	@Test
	public void refusedLoginClosesAndANetworkErrorKeepsTheMessage() throws Exception {
		Activity replies = AppHost.openFromHome(HomeItem.MYMESSAGE);
		Intent login = shadowOf(replies).getNextStartedActivityForResult().intent;
		// A result of 0, RESULT_CANCELED, from the login finishes the list.
		shadowOf(replies).receiveResult(login, 0, null);
		assertTrue(replies.isFinishing());

		replies = AppHost.openFromHome(HomeItem.MYMESSAGE);
		AppHost.logIn(replies, shadowOf(replies).getNextStartedActivityForResult().intent);
		replies.findViewById(R.id.iv_header_right).performClick();
		Activity message = AppHost.launchNext();
		// Stopping the backend after the screen has opened makes only the send fail.
		backend.stop();
		((EditText) message.findViewById(R.id.et_input)).setText("周末营业吗？");
		message.findViewById(R.id.iv_header_right).performClick();
		AppHost.settle(800);
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, CompanyTest.loading(message));
		assertFalse(message.isFinishing());
		// The send button stays clickable so the user can try again.
		assertTrue("send can be tried again", message.findViewById(R.id.iv_header_right).isClickable());
	}
}
