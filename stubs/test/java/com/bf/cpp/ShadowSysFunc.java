// Plain stand-in for the game's C++ half, which implements SysFunc's native methods and is not in
// this repository: a Robolectric shadow of SysFunc that records each native call with its
// arguments, in order, as "name[arg, arg]", for the start and the tests to read.
package com.bf.cpp;

import com.bf.wzmjtest.SysFunc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SysFunc.class)
public class ShadowSysFunc {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String name, Object... args) {
		calls.add(name + Arrays.asList(args));
	}

	@Implementation
	protected static void haveBytes(int bytes) {
		record("haveBytes", bytes);
	}

	@Implementation
	protected static void haveByteslobby(int bytes) {
		record("haveByteslobby", bytes);
	}

	@Implementation
	protected static void HttpReturn(String content, int result, int pointer) {
		record("HttpReturn", content, result, pointer);
	}

	@Implementation
	protected static void ButtonClickReturn(int notify, int result) {
		record("ButtonClickReturn", notify, result);
	}

	@Implementation
	protected static void sendHeartBeat() {
		record("sendHeartBeat");
	}

	@Implementation
	protected static void OnElectricity(int electricity) {
		record("OnElectricity", electricity);
	}

	@Implementation
	protected static void onWeixinAuthResp(String code) {
		record("onWeixinAuthResp", code);
	}

	@Implementation
	protected static void onAlipaySuccess(String result) {
		record("onAlipaySuccess", result);
	}

	@Implementation
	protected static void onAlipayFail(String result) {
		record("onAlipayFail", result);
	}

	@Implementation
	protected static void onPayResult(boolean success) {
		record("onPayResult", success);
	}

	@Implementation
	protected static void BundleLoginData(int areaID, String userName, byte[] session) {
		// The session array is kept as its identity string, not its bytes.
		record("BundleLoginData", areaID, userName, session);
	}

	@Implementation
	protected static void BundleRoomData(String roomName, int roomID, String ip, int port, int maxPlayer,
			int tableCnt, int chairCnt, int tableStyle, int playType, int roomMode, String roomRule) {
		record("BundleRoomData", roomName, roomID, ip, port, maxPlayer, tableCnt, chairCnt, tableStyle,
				playType, roomMode, roomRule);
	}
}
