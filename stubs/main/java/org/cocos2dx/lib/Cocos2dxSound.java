// Plain stand-in for the Cocos2d-x engine's sound player: it plays nothing and keeps
// each effect it was asked to play, in order.
package org.cocos2dx.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxSound {
	public final List<String> played = new ArrayList<String>();

	public Cocos2dxSound(Context context) {
	}

	/**
	 * Returns the call count, not a stream ID as the engine's does.
	 */
	public int playEffect(String path, boolean isLoop) {
		played.add(path + (isLoop ? " (loop)" : ""));
		return played.size();
	}
}
