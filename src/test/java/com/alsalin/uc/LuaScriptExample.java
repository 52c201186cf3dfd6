/*
 * Calls UCHelper in the order a play session would. After each call that takes a Lua function id
 * it idles the main looper, which runs what was posted for the GL thread, so Lua's answer is
 * logged before the next step.
 */
package com.alsalin.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alsalin.superwar.STGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/* Example, not a test: once Android has started STGame, calls UCHelper as the game's Lua scripts do, with Lua
 * function ids 1 to 3; the log shows what Lua and the SDK get. Exit ends the process with status 0. */
@RunWith(RobolectricTestRunner.class)
public class LuaScriptExample {

	@Test
	public void play() {
		// Without this, Robolectric keeps log lines in memory only.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(STGame.class).setup();
		UCHelper.ucSdkLogin(1);
		shadowOf(Looper.getMainLooper()).idle();
		UCHelper.ucSdkSubmitExtendData("10001", "hero", "12", 3, "zone3");
		UCHelper.ucSdkNotifyZone();
		UCHelper.ucSdkEnterUserCenter();
		UCHelper.ucSdkPay("gold60", "10001", "hero", "payUrl", 6, 2);
		shadowOf(Looper.getMainLooper()).idle();
		UCHelper.ucSdkLogout(3);
		shadowOf(Looper.getMainLooper()).idle();
		UCHelper.ucSdkExit();
	}
}
