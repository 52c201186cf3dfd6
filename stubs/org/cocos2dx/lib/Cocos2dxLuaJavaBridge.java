/* Stand-in for the cocos2d-x engine's Lua bridge: no Lua VM; it logs what the game's Lua would get. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "LuaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		// Only logs; cocos2d-x calls the Lua function.
		Log.i(TAG, "function " + luaFunctionId + " gets " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "function " + luaFunctionId + " released");
		return 0;
	}
}
