/* Stand-in for the cocos2d-x engine's Cocos2dxActivity: no GL view and no native engine. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

	/* The main looper stands for the GL thread: runnables run in the order given. */
	public void runOnGLThread(Runnable runnable) {
		// Main looper here; cocos2d-x queues on its GL view.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
