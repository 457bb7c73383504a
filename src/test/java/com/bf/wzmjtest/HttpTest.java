/*
 * Runs a local HttpServer on loopback for SysFunc's HTTP calls. The server serves share.png at
 * /picture, answers any other path with "page " plus the request body, and gives a 404 at
 * /missing. Each result must reach the native side as HttpReturn[text, status, tag], where status
 * is 0 on success and 1 on failure.
 */
package com.bf.wzmjtest;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
	private HttpServer server;
	private AppActivity activity;

	@Before
	public void start() throws Exception {
		activity = GameLoop.launch();
		// The relative path means the tests must run from the project folder.
		byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/share.png"));
		// Port 0 picks a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String params = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			byte[] body = path.equals("/picture") ? picture : ("page " + params).getBytes(UTF_8);
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void getReturnsPageAndMissingPageFails() throws Exception {
		SysFunc.HttpGet(url("/page"), 7);
		assertEquals("HttpReturn[page, 0, 7]", GameLoop.runUntil("HttpReturn["));

		SysFunc.HttpGet(url("/missing"), 8);
		// A failed request's text is expected to start with the Unicode replacement character, so
		// the test matches on that prefix.
		String missing = GameLoop.runUntil("HttpReturn[\ufffd");
		assertTrue(missing, missing.endsWith(", 1, 8]"));
	}

	@Test
	public void postSendsParams() throws Exception {
		SysFunc.HttpPost(url("/form"), "a=1&b=2", 9);
		assertEquals("HttpReturn[page a=1&b=2, 0, 9]", GameLoop.runUntil("HttpReturn["));
	}

	@Test
	public void pictureIsSavedInDataFolder() throws Exception {
		// The name argument "avatar" becomes avatar.png in the app's data folder, the parent of
		// the files folder.
		File saved = new File(activity.getFilesDir().getParent(), "avatar.png");
		SysFunc.WebInvoke_toJava(url("/picture"), "avatar", 0, 0, 0);
		assertTrue(GameLoop.runUntil(saved::exists));
		// Decoding the saved file to a 32-pixel-wide bitmap shows that the whole picture was
		// written.
		assertEquals(32, BitmapFactory.decodeFile(saved.getPath()).getWidth());
	}
}
