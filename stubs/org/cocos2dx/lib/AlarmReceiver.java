/*
 * Stand-in for the Cocos2d-x engine's alarm receiver (the engine is not rebuilt): it logs the
 * broadcast that it got.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("AlarmReceiver", "received " + intent.getAction() + " " + intent.getExtras());
	}
}
