// Plain stand-in for the Cocos2d-x engine's activity (the engine is not in this repository):
// an Activity whose onCreate sets up the static soundPlayer. No GL view, no engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	public static Cocos2dxSound soundPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundPlayer = new Cocos2dxSound(this);
	}
}
