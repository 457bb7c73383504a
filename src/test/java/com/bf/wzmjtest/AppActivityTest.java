/*
 * Checks the starting state. The spinner and the in-game web view are hidden, and the screen size
 * reported through GetInfoFormJava types 4 and 5 is landscape.
 */
package com.bf.wzmjtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.habei.tbnn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startsWithSpinnerAndWebViewHiddenInLandscape() {
		AppActivity activity = GameLoop.launch();
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.game_webview).getVisibility());
		int width = Integer.parseInt(SysFunc.GetInfoFormJava(4));
		int height = Integer.parseInt(SysFunc.GetInfoFormJava(5));
		// The size is the failure message, so a portrait screen fails as, for example, "480x800".
		assertTrue(width + "x" + height, width >= height && height > 0);
	}
}
