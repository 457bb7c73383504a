/*
 * Sets up the game screen: once the cocos2d-x activity has started, it shows the main layout, lays
 * a full-width text field over that layout and passes the field to a new SysFunc built on this
 * activity.
 */
package com.bf.wzmjtest;

import android.os.Bundle;
import android.view.ViewGroup;

import com.habei.tbnn.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Cocos2dxEditText edittext = new Cocos2dxEditText(this);
		addContentView(edittext, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		new SysFunc(this).setTextField(edittext);
	}
}
