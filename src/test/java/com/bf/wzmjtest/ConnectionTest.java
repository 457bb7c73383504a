/*
 * Runs the game and lobby socket links against ServerSockets on loopback. Data arriving on a link
 * must be reported to the native side as haveBytes[0] or haveByteslobby[0]. After that report,
 * Recv or Recvlobby returns the bytes, Send or Sendlobby writes them out, and Close or Closelobby
 * ends the link. A failure is reported with 1 instead of 0. A failed lobby link must not stop the
 * game link.
 */
package com.bf.wzmjtest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bf.cpp.ShadowSysFunc;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
	private static final byte[] FROM_SERVER = {1, 2, 3};
	private static final byte[] TO_SERVER = {4, 5};

	@Before
	public void launch() {
		GameLoop.launch();
	}

	@Test
	public void gameConnectionReceivesSendsAndCloses() throws Exception {
		exchange(false);
	}

	@Test
	public void lobbyConnectionReceivesSendsAndCloses() throws Exception {
		exchange(true);
	}

	@Test
	public void portWithNoServerFailsAndReportsError() throws Exception {
		// Nothing listens on this port, so both connects are refused.
		short port = freePort();
		assertFalse(SysFunc.Connect(port, "127.0.0.1"));
		assertFalse(SysFunc.Connectlobby(port, "127.0.0.1"));
		// Launch clears the recorded calls, so this list must hold exactly the two failure
		// reports, game first.
		assertEquals("[haveBytes[1], haveByteslobby[1]]", ShadowSysFunc.calls.toString());
	}

	@Test
	public void lobbyFailureIsReportedToTheLobbyAndGameGoesOn() throws Exception {
		try (ServerSocket game = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				ServerSocket lobby = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			assertTrue(SysFunc.Connect((short) game.getLocalPort(), "127.0.0.1"));
			assertTrue(SysFunc.Connectlobby((short) lobby.getLocalPort(), "127.0.0.1"));
			try (Socket gamePeer = game.accept(); Socket lobbyPeer = lobby.accept()) {
				// A zero linger time makes close reset the connection instead of ending it
				// cleanly, so the lobby side sees an error.
				lobbyPeer.setSoLinger(true, 0);
				lobbyPeer.close();
				// Each frame tries a lobby send. The loop stops once a send returns a positive
				// count and some haveBytes call has been recorded.
				GameLoop.runUntil(() -> SysFunc.Sendlobby(TO_SERVER, 2) > 0 && GameLoop.first("haveBytes") != null);
				// The first report must be the lobby's failure, not one for the game link.
				assertEquals("haveByteslobby[1]", GameLoop.first("haveBytes"));
				gamePeer.getOutputStream().write(FROM_SERVER);
				// The game link still reports new data with 0 after the lobby failed.
				assertEquals("haveBytes[0]", GameLoop.runUntil("haveBytes["));
			}
		}
		SysFunc.Close();
	}

	@Test
	public void closingStopsThePollingThread() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			assertTrue(SysFunc.Connect((short) server.getLocalPort(), "127.0.0.1"));
			SysFunc.Close();
			// Close must also end the thread named MsgFrameThread that polls the link, so the loop
			// waits until no thread of that name is left.
			assertTrue(GameLoop.runUntil(() -> Thread.getAllStackTraces().keySet().stream()
					.noneMatch(thread -> thread.getName().equals("MsgFrameThread"))));
		}
	}

	/**
	 * Does one round trip on the chosen link. Three bytes come from the server, two bytes go to
	 * it, and then the link is closed.
	 */
	private void exchange(boolean lobby) throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			short port = (short) server.getLocalPort();
			assertTrue(lobby ? SysFunc.Connectlobby(port, "127.0.0.1") : SysFunc.Connect(port, "127.0.0.1"));
			try (Socket peer = server.accept()) {
				peer.getOutputStream().write(FROM_SERVER);
				String haveBytes = lobby ? "haveByteslobby[" : "haveBytes[";
				// Arrival must be reported before Recv is called, which is how the native side
				// learns that bytes are waiting.
				assertEquals(haveBytes + "0]", GameLoop.runUntil(haveBytes));
				// Asking for up to 64 bytes returns only the 3 that arrived.
				assertArrayEquals(FROM_SERVER, lobby ? SysFunc.Recvlobby(64) : SysFunc.Recv(64));

				// Send(TO_SERVER, 2) must report 2 bytes written, the length passed in.
				assertEquals(TO_SERVER.length, lobby ? SysFunc.Sendlobby(TO_SERVER, 2) : SysFunc.Send(TO_SERVER, 2));
				byte[] received = new byte[TO_SERVER.length];
				new DataInputStream(peer.getInputStream()).readFully(received);
				assertArrayEquals(TO_SERVER, received);

				if (lobby) {
					SysFunc.Closelobby();
				} else {
					SysFunc.Close();
				}
				// A read of -1 shows the peer reached end of stream, so the close really shut the
				// socket.
				assertEquals(-1, peer.getInputStream().read());
			}
		}
	}

	/**
	 * Binding port 0 lets the system pick a free loopback port. The socket closes on return,
	 * leaving a port that nothing is expected to be listening on.
	 */
	private static short freePort() throws Exception {
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return (short) closed.getLocalPort();
		}
	}
}
