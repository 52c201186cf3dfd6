package com.alsalin.superwar.uc;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
