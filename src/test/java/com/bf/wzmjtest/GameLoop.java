package com.bf.wzmjtest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bf.cpp.ShadowSysFunc;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

// The C++ half's side of the app: launches AppActivity, and runs the frame loop (the main looper
// and SysFunc.MainThreadRun, as each frame does) until a result arrives or 10 s have passed.
class GameLoop {
	static AppActivity launch() {
		// Clears the recorded native calls, so each test sees only its own.
		ShadowSysFunc.calls.clear();
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static boolean runUntil(BooleanSupplier done) throws InterruptedException {
		// 500 frames with a 20 ms sleep each come to about 10 seconds; false means time ran out.
		for (int frame = 0; frame < 500; frame++) {
			shadowOf(Looper.getMainLooper()).idle();
			SysFunc.MainThreadRun();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	// The first native call that starts with prefix, such as "HttpReturn[", once it is recorded.
	static String runUntil(String prefix) throws InterruptedException {
		// A one-element array lets the lambda hand back what it found; it stays null on timeout.
		String[] found = new String[1];
		runUntil(() -> (found[0] = first(prefix)) != null);
		return found[0];
	}

	static String first(String prefix) {
		// Locked because calls can be recorded from other threads while this reads the list.
		synchronized (ShadowSysFunc.calls) {
			for (String call : ShadowSysFunc.calls) {
				if (call.startsWith(prefix)) {
					return call;
				}
			}
		}
		return null;
	}
}
