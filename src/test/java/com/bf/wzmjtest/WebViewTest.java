/*
 * Drives SysFunc.WebInvoke_toJava by its last argument. Mode 1 opens the address outside the game.
 * Mode 2 loads it in the in-game web view at width × height and keeps the spinner up until the
 * load finishes. Modes 3 to 6 hide, reload, move and step through history. Also checks the page's
 * "bean" pay callback and the intents that leave the game.
 */
package com.bf.wzmjtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bf.cpp.ShadowSysFunc;
import com.habei.ShowWebView;
import com.habei.tbnn.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
	private AppActivity activity;
	private WebView web;
	private View spinner;

	@Before
	public void launch() {
		activity = GameLoop.launch();
		web = activity.findViewById(R.id.game_webview);
		spinner = activity.findViewById(R.id.progressBar);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void inGameWebViewLoadsShowsMovesAndCloses() {
		ShadowWebView shadow = shadowOf(web);
		// Until the page reports full progress, the spinner is visible and the web view stays
		// hidden.
		SysFunc.WebInvoke_toJava("http://127.0.0.1/a", "", 300, 200, 2);
		idle();
		assertEquals("http://127.0.0.1/a", shadow.getLastLoadedUrl());
		assertEquals(300, web.getLayoutParams().width);
		assertEquals(200, web.getLayoutParams().height);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertEquals(View.GONE, web.getVisibility());

		// Progress 100 swaps the spinner for the web view.
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		idle();
		assertEquals(View.GONE, spinner.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());

		SysFunc.WebInvoke_toJava(null, null, 0, 0, 3);
		idle();
		assertEquals(View.GONE, web.getVisibility());
		SysFunc.WebInvoke_toJava(null, null, 0, 0, 4);
		// Mode 5 takes the x and y arguments as the web view's new position, 40 and 30 here.
		SysFunc.WebInvoke_toJava(null, null, 40, 30, 5);
		idle();
		assertEquals(1, shadow.getReloadInvocations());
		assertEquals(40f, web.getX(), 0);
		assertEquals(30f, web.getY(), 0);

		shadow.pushEntryToHistory("http://127.0.0.1/a");
		shadow.pushEntryToHistory("http://127.0.0.1/b");
		// With history on both sides, argument values 2 and 1 of mode 6 must each cause exactly
		// one step, one back and one forward. Value 0 hides the view.
		SysFunc.WebInvoke_toJava(null, null, 2, 0, 6);
		SysFunc.WebInvoke_toJava(null, null, 1, 0, 6);
		idle();
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals(1, shadow.getGoForwardInvocations());
		SysFunc.WebInvoke_toJava(null, null, 0, 0, 6);
		idle();
		assertEquals(View.GONE, web.getVisibility());
	}

	@Test
	public void pageReportsPayResultThroughBean() {
		SysFunc.WebInvoke_toJava("http://127.0.0.1/pay", "", 300, 200, 2);
		idle();
		// The page reaches the app through a JavaScript interface named "bean".
		ScriptBean bean = (ScriptBean) shadowOf(web).getJavascriptInterface("bean");
		bean.setPay("success");
		bean.setPay("cancel");
		// "success" maps to true and any other text here to false. Launch cleared the calls, so
		// these two reports must be the only ones.
		assertEquals(Arrays.asList("onPayResult[true]", "onPayResult[false]"), ShadowSysFunc.calls);
	}

	@Test
	public void leavingTheGameOpensPages() {
		SysFunc.WebInvoke_toJava("http://127.0.0.1/out", "", 0, 0, 1);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/out"), view.getData());
		// openTaobao must start a view intent for the s.taobao.com host.
		SysFunc.openTaobao();
		Intent taobao = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, taobao.getAction());
		assertEquals("s.taobao.com", taobao.getData().getHost());

		SysFunc.openWebview("http://127.0.0.1/inside");
		Intent inside = shadowOf(activity).getNextStartedActivity();
		// openWebview starts ShowWebView. Building that activity from the captured intent shows
		// that the address travels in the intent and gets loaded.
		ShowWebView page = Robolectric.buildActivity(ShowWebView.class, inside).setup().get();
		ViewGroup content = page.findViewById(android.R.id.content);
		assertEquals("http://127.0.0.1/inside", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
	}
}
