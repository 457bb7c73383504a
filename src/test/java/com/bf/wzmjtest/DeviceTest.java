/*
 * Checks SysFunc's device services. Saved settings load back and can be removed. Device details
 * are reported through GetInfoFormJava. The battery level is read from the sticky battery
 * broadcast and followed while asked. A heartbeat timer runs on the frame loop, and queued sounds
 * play on a later frame.
 */
package com.bf.wzmjtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;

import com.bf.cpp.ShadowSysFunc;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	private AppActivity activity;

	@Before
	public void launch() {
		activity = GameLoop.launch();
	}

	@Test
	public void settingsAreSavedLoadedAndRemoved() {
		activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		SysFunc.SaveStringData("name", "player");
		SysFunc.SaveIntData("coins", 42);
		assertEquals("player", SysFunc.LoadStringData("name"));
		assertEquals(42, SysFunc.LoadIntData("coins"));
		SysFunc.RemoveData("name");
		// A removed string loads as the empty string, and an int never saved loads as 0.
		assertEquals("", SysFunc.LoadStringData("name"));
		assertEquals(0, SysFunc.LoadIntData("missing"));
	}

	@Test
	public void settingSavedEarlierIsRemoved() throws Exception {
		activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// Writes the preference file straight to disk before SysFunc reads it, so RemoveData must
		// clear a value it did not save itself.
		File settings = new File(activity.getDataDir(), "shared_prefs/config.xml");
		settings.getParentFile().mkdirs();
		Files.write(settings.toPath(), "<map><string name=\"name\">player</string></map>".getBytes());
		SysFunc.RemoveData("name");
		assertEquals("", SysFunc.LoadStringData("name"));
	}

	@Test
	public void deviceDetailsAreReported() {
		// The id in type 0 must be exactly 32 characters long.
		assertEquals(32, SysFunc.GetInfoFormJava(0).length());
		assertEquals("com.habei.tbnn", SysFunc.GetInfoFormJava(1));
		assertEquals("1", SysFunc.GetInfoFormJava(2));
		assertEquals("35", SysFunc.GetInfoFormJava(3));
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// The MAC address is expected with its colons removed.
		assertEquals(wifi.getConnectionInfo().getMacAddress().replace(":", ""), SysFunc.GetInfoFormJava(6));
		assertFalse(SysFunc.GetDeviceName().contains(" "));
		// Calendar.MONTH counts from 0, so the month in GetCurCalendar()[1] must be one higher,
		// counting from 1.
		assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, SysFunc.GetCurCalendar()[1]);
	}

	/**
	 * Sends a battery broadcast with scale 50, so the reported percent is level * 100 / 50. For
	 * example, level 40 gives 80. Idling the main looper delivers the broadcast before the method
	 * returns.
	 */
	private void sendBattery(int level) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
		activity.sendStickyBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void batteryLevelIsReadAndFollowedWhileAsked() {
		sendBattery(40);
		assertEquals(80, SysFunc.GetElectricity(true));
		sendBattery(25);
		// While following, a level of 25 out of 50 must be pushed to the native side as 50
		// percent.
		assertTrue(ShadowSysFunc.calls.contains("OnElectricity[50]"));
		// Asking with false still returns the current level but stops the updates. The later level
		// of 10, which would be 20 percent, must not be pushed.
		assertEquals(50, SysFunc.GetElectricity(false));
		sendBattery(10);
		assertFalse(ShadowSysFunc.calls.contains("OnElectricity[20]"));
	}

	@Test
	public void heartbeatIsSentEveryTenSecondsWhileTimerRuns() {
		// The first frame after starting the timer sends nothing.
		SysFunc.operateTimer(true, 10);
		SysFunc.MainThreadRun();
		// Moving m_timeNow back by 10001 ms makes more than 10 s seem to have passed, so the next
		// frame sends one heartbeat. The frame after it sends no second one.
		SysFunc.m_timeNow -= 10001;
		SysFunc.MainThreadRun();
		SysFunc.MainThreadRun();
		assertEquals(Collections.singletonList("sendHeartBeat[]"), ShadowSysFunc.calls);
		// Once the timer is stopped, the same 10001 ms shift must send no further heartbeat.
		SysFunc.operateTimer(false, 10);
		SysFunc.m_timeNow -= 10001;
		SysFunc.MainThreadRun();
		assertEquals(1, ShadowSysFunc.calls.size());
	}

	@Test
	public void soundIsPlayedOnTheFrameAfter100ms() {
		SysFunc.AddSoundMsg("sound/win.mp3", true);
		// Advances the main looper's clock by 100 ms. The frame run after it must play the queued
		// sound, marked "(loop)" because looping was asked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SysFunc.MainThreadRun();
		assertEquals(Arrays.asList("sound/win.mp3 (loop)"), Cocos2dxActivity.soundPlayer.played);
	}
}
