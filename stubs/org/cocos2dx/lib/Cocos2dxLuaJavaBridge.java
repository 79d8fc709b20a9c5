/*
 * Stand-in for the Cocos2d-x engine's Lua-Java bridge (the engine and the game's Lua are not
 * rebuilt): instead of calling the Lua function, it logs the handle and the text it would get.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionId + " <- " + value);
	}
}
