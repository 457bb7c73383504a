/*
 * Checks that SysFunc.aliPay reports its outcome to the native side as onAlipayFail or
 * onAlipaySuccess. Each report carries the status text from resources that matches PayTask's
 * resultStatus.
 */
package com.bf.wzmjtest;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.PayTask;
import com.habei.tbnn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest {
	@Test
	public void unpaidOrderFailsWithStatusText() throws Exception {
		AppActivity activity = GameLoop.launch();
		SysFunc.aliPay("order");
		assertEquals("onAlipayFail[" + activity.getString(R.string.result_6001) + "]", GameLoop.runUntil("onAlipay"));
	}

	@Test
	public void paidOrderSucceeds() throws Exception {
		AppActivity activity = GameLoop.launch();
		PayTask.setResultStatus("9000");
		try {
			SysFunc.aliPay("order");
			assertEquals("onAlipaySuccess[" + activity.getString(R.string.result_9000) + "]", GameLoop.runUntil("onAlipay"));
		} finally {
			// Puts the static status back to its starting 6001, so later tests in the same JVM
			// still see an unpaid order.
			PayTask.setResultStatus("6001");
		}
	}
}
