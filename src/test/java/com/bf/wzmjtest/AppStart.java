package com.bf.wzmjtest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: launches AppActivity under Robolectric and does the C++ half's part. It prints what
// SysFunc reports of the device; with -Durl=... it asks SysFunc.HttpGet for that page, runs
// MainThreadRun until HttpReturn reaches the native side, and prints it.
// Run: mvn -q test -Dtest=AppStart [-Durl=http://127.0.0.1:8000/]
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		GameLoop.launch();
		// Types 0 to 6 are every type that the other tests read.
		for (int type = 0; type <= 6; type++) {
			System.out.println("GetInfoFormJava(" + type + ") = " + SysFunc.GetInfoFormJava(type));
		}
		System.out.println("GetDeviceName() = " + SysFunc.GetDeviceName());
		String url = System.getProperty("url");
		if (url != null) {
			// The 1 is a tag that comes back as the last HttpReturn argument; runUntil gives null
			// after about 10 s.
			SysFunc.HttpGet(url, 1);
			System.out.println(GameLoop.runUntil("HttpReturn["));
		}
	}
}
