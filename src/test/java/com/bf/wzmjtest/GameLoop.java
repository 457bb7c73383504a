package com.bf.wzmjtest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bf.cpp.ShadowSysFunc;

// The C++ half's frame loop: runs the main looper and SysFunc.MainThreadRun, as each frame does,
// until a native call with the given name is recorded (or 10 s have passed).
class GameLoop {
	static String runUntil(String name) throws InterruptedException {
		for (int frame = 0; frame < 500; frame++) {
			shadowOf(Looper.getMainLooper()).idle();
			SysFunc.MainThreadRun();
			synchronized (ShadowSysFunc.calls) {
				for (String call : ShadowSysFunc.calls) {
					if (call.startsWith(name + "[")) {
						return call;
					}
				}
			}
			Thread.sleep(20);
		}
		return null;
	}
}
