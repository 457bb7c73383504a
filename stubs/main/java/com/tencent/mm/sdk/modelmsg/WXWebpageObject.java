// Plain stand-in for the WeChat SDK (sign-in and share): a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
