// Plain stand-in for the WeChat SDK (sign-in and share): WeChat itself is not here. sendReq keeps
// the requests it was given; isWXAppInstalled answers whether WeChat's package is on the device;
// handleIntent reads the sign-in answer that WeChat puts in the intent it starts the app with.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public class LocalWXAPI implements IWXAPI {
	public static final String WEIXIN_PACKAGE = "com.tencent.mm";
	public static final String EXTRA_ERR_CODE = "errCode";
	public static final String EXTRA_CODE = "code";
	public static final String EXTRA_STATE = "state";

	public final List<BaseReq> sentRequests = new ArrayList<BaseReq>();
	private final Context context;

	LocalWXAPI(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		sentRequests.add(req);
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		resp.code = intent.getStringExtra(EXTRA_CODE);
		resp.state = intent.getStringExtra(EXTRA_STATE);
		handler.onResp(resp);
		return true;
	}
}
