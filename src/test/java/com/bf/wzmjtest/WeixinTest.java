/*
 * Checks WeChat sign-in and sharing through SysFunc, using the LocalWXAPI held in SysFunc.wxAPI,
 * which records each request sent. A sign-in answer is delivered by starting WXEntryActivity with
 * the answer in its intent. It must reach the native side once and only when it matches the
 * pending request.
 */
package com.bf.wzmjtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bf.cpp.ShadowSysFunc;
import com.habei.tbnn.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.LocalWXAPI;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeixinTest {
	private AppActivity activity;
	private List<BaseReq> sent;

	@Before
	public void launch() {
		activity = GameLoop.launch();
		// The cast relies on SysFunc.wxAPI being a LocalWXAPI, whose list keeps every request
		// passed to sendReq.
		sent = ((LocalWXAPI) SysFunc.wxAPI).sentRequests;
	}

	@Test
	public void shareSendsWebPageToSessionAndTimeline() {
		SysFunc.shareWeixin("Title", "Join my table", "http://127.0.0.1/room");
		SysFunc.shareCircle("Title", "Join my table", "http://127.0.0.1/room");
		SendMessageToWX.Req session = (SendMessageToWX.Req) sent.get(0);
		// shareWeixin goes to the session scene with the first argument as title. shareCircle goes
		// to the timeline with the second argument as title and a non-empty thumbnail.
		SendMessageToWX.Req timeline = (SendMessageToWX.Req) sent.get(1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene);
		assertEquals("Title", session.message.title);
		assertEquals("http://127.0.0.1/room", session.message.mediaObject.webpageUrl);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
		assertEquals("Join my table", timeline.message.title);
		assertTrue(timeline.message.thumbData.length > 0);

		// Weixin counts as installed only once its package is in the package manager.
		assertFalse(SysFunc.isWeixinInstalled());
		PackageInfo weixin = new PackageInfo();
		weixin.packageName = LocalWXAPI.WEIXIN_PACKAGE;
		shadowOf(activity.getPackageManager()).installPackage(weixin);
		assertTrue(SysFunc.isWeixinInstalled());
	}

	/**
	 * Puts the answer in the extras that LocalWXAPI.handleIntent reads. The entry activity must
	 * finish during onCreate.
	 */
	private void answer(int errCode, String code, String state) {
		Intent intent = new Intent(activity, WXEntryActivity.class);
		intent.putExtra(LocalWXAPI.EXTRA_ERR_CODE, errCode);
		intent.putExtra(LocalWXAPI.EXTRA_CODE, code);
		intent.putExtra(LocalWXAPI.EXTRA_STATE, state);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void signInAnswerReachesNativeSideOnce() {
		SysFunc.weixinLogin();
		SendAuth.Req req = (SendAuth.Req) sent.get(0);
		assertEquals("snsapi_userinfo", req.scope);
		// An error code of 0 with the request's own state must pass the code on as
		// onWeixinAuthResp[code-1].
		answer(0, "code-1", req.state);
		assertEquals(Collections.singletonList("onWeixinAuthResp[code-1]"), ShadowSysFunc.calls);

		// A repeated answer, an answer with another state and one with error code -2 must all be
		// dropped, leaving the single call.
		answer(0, "code-1", req.state);
		answer(0, "code-2", "another state");
		answer(-2, "code-3", req.state);
		assertEquals(1, ShadowSysFunc.calls.size());
	}
}
