/*
 * Drives WXEntryActivity under Robolectric by launching it with the intent extras that
 * WXAPIFactory's handleIntent turns into a SendAuth.Resp, then checks the toast, that the activity
 * finishes, and the PageEvents it posts. The test registers itself on the default EventBus around
 * each test, and onEvent queues every PageEvent received. setWXProcType picks between the share
 * result and the login flow.
 */
package com.selmero.lantu.piao.wxapi;

import static com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.*;
import static com.tencent.mm.sdk.openapi.WXAPIFactory.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.selmero.lantu.piao.R;
import com.selmero.lantu.piao.event.PageEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private final BlockingQueue<PageEvent> events = new LinkedBlockingQueue<>();

	public void onEvent(PageEvent event) {
		events.add(event);
	}

	@Before
	public void register() {
		EventBus.getDefault().register(this);
	}

	@After
	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	private WXEntryActivity launch(int errCode, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra(EXTRA_ERR_CODE, errCode).putExtra(EXTRA_CODE, code).putExtra(EXTRA_STATE, "wechat_login");
		// setup runs the activity through create, start and resume, so the intent is handled
		// before launch returns.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	private JSONObject nextLoginStatus() throws Exception {
		PageEvent event = events.poll(10, TimeUnit.SECONDS);
		assertEquals(PageEvent.PageEventEnum.WECHATLOGINSTATUS, event.type);
		return new JSONObject(event.json);
	}

	@Test
	public void resultIsToastedAndScreenCloses() {
		WXEntryActivity.setWXProcType("kWechatProcTypeShare");
		// Each pair is an error code and the string it should show; -1 stands for a code with no
		// message of its own.
		int[][] cases = {{ERR_OK, R.string.errcode_success}, {ERR_USER_CANCEL, R.string.errcode_cancel},
				{ERR_AUTH_DENIED, R.string.errcode_deny}, {-1, R.string.errcode_unknown}};
		for (int[] c : cases) {
			WXEntryActivity activity = launch(c[0], "c1");
			assertEquals(activity.getString(c[1]), ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void loginPostsUserInfo() throws Exception {
		WXEntryActivity.setWXProcType("kWechatProcTypeLogin");
		launch(ERR_OK, "c42");
		JSONObject status = nextLoginStatus();
		// The sign-in API in com.wechat.pay.Util answers code c42 with openid-c42, and the user
		// info request returns that openid with a user- prefix as the nickname.
		assertEquals("openid-c42", status.getString("auth_id"));
		assertEquals("user-openid-c42", status.getString("nickname"));
	}

	@Test
	public void failedLoginPostsFailure() throws Exception {
		WXEntryActivity.setWXProcType("kWechatProcTypeLogin");
		// A cancelled login and an empty code should each post a status whose success is false.
		launch(ERR_USER_CANCEL, null);
		assertEquals(false, nextLoginStatus().getBoolean("success"));
		launch(ERR_OK, "");
		assertEquals(false, nextLoginStatus().getBoolean("success"));
	}
}
