/*
 * Fills the whole activity with one WebView and loads the address taken from the starting intent's
 * "url" extra.
 */
package com.habei;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

//显示SysFunc.openWebview传入的url页面
public class ShowWebView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
