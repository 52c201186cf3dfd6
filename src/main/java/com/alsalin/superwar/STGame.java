/*
 * The game's activity: onCreate fills Global with itself before UCHelper.init is called. The
 * config check opens the assets file through Global.context, so it works only once onCreate has
 * run.
 */
package com.alsalin.superwar;

import android.os.Bundle;
import android.util.Xml;

import com.alsalin.common.Global;
import com.alsalin.uc.UCHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class STGame extends Cocos2dxActivity {

	/* 游戏配置文件，在assets中 */
	private static final String CONFIG = "config.xml";

	/* 启动游戏：登记全局对象，初始化UC SDK */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Global.activity = this;
		Global.context = this;
		Global.superwar = this;
		UCHelper.init();
	}

	/* 配置开关是否打开：<name>true</name> */
	public static boolean isXmlConfigEnable(String name) {
		try (InputStream in = Global.context.getAssets().open(CONFIG)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The first tag with that name decides: its trimmed text must be exactly "true";
				// no such tag, or any read or parse error, gives false.
				if (event == XmlPullParser.START_TAG && name.equals(parser.getName()))
					return "true".equals(parser.nextText().trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
