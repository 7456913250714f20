// Stand-in for Unity's player activity (the engine is not rebuilt): a plain view group is the player.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerNativeActivity extends Activity {
	protected FrameLayout mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mUnityPlayer = new FrameLayout(this);
		setContentView(mUnityPlayer);
	}
}
