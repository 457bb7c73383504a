/*
 * Receives the intent that WeChat starts the app with. SysFunc.wxAPI parses it and calls back
 * onResp, which passes the answer to SysFunc. The activity then closes at once. Requests coming
 * from WeChat are ignored.
 */
package com.habei.tbnn.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bf.wzmjtest.SysFunc;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

//微信回调入口，将登录结果交给SysFunc
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysFunc.wxAPI.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		SysFunc.onWeixinResp(resp);
	}
}
