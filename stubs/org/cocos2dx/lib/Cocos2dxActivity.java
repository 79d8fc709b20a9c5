/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): no GL view and no
 * renderer; it keeps the pause and focus state that the game shell reads.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private boolean mIsOnPause;
	private boolean mHasWindowFocus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsOnPause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsOnPause = true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mHasWindowFocus = hasFocus;
	}

	public boolean getIsOnPause() {
		return mIsOnPause;
	}

	public boolean getIsHasWindowFocus() {
		return mHasWindowFocus;
	}

	/** With no renderer nothing runs or stops, so the flag is not kept. */
	public void setIsRunning(boolean isRunning) {
	}

	/** With no renderer there is no GL thread: the runnable runs at once, on the calling thread. */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
