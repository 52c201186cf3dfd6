/*
 * Static slots holding the running STGame, filled by its onCreate; null until then.
 */
package com.alsalin.common;

import android.app.Activity;
import android.content.Context;

import com.alsalin.superwar.STGame;

public class Global {

	/* 游戏运行中的主Activity，STGame启动时填入 */
	public static Activity activity;
	public static Context context;
	public static STGame superwar;
}
