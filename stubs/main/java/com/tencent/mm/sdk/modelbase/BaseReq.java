// Plain stand-in for the WeChat SDK (sign-in and share): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
