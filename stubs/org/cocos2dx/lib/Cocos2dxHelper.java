/*
 * Stand-in for the Cocos2d-x engine's helper (the engine is not rebuilt): it holds the activity
 * that the engine runs in.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

public class Cocos2dxHelper {
	private static Activity sActivity;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static Context getContext() {
		return sActivity;
	}
}
