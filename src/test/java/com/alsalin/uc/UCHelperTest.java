/*
 * Drives UCHelper as the Lua scripts do, with a fresh ScriptedSDK installed before each test, and
 * checks two logs: the "UCGameSDK" tag shows what reached the SDK and the "LuaBridge" tag shows
 * what Lua was told. Each test starts STGame first, since its onCreate inits the SDK. It idles the
 * main looper before reading what Lua got, as those answers go through the GL thread.
 */
package com.alsalin.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.uc.gamesdk.ScriptedSDK;
import cn.uc.gamesdk.info.OrderInfo;

import com.alsalin.common.Global;
import com.alsalin.superwar.STGame;
import com.alsalin.superwar.uc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/* Each job of the Lua scripts, called as they call it, with STGame started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class UCHelperTest {

	private ScriptedSDK sdk;

	@Before
	public void setUp() {
		sdk = ScriptedSDK.install();
	}

	private static STGame start() {
		// setup() runs onCreate through onResume, so Global is filled and init is done when this
		// returns.
		return Robolectric.buildActivity(STGame.class).setup().get();
	}

	/* Runs what waits on the GL thread. */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log(String tag) {
		StringBuilder text = new StringBuilder();
		// Joins the messages under a tag, each ending in a newline, so exact sequences can be
		// compared.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			text.append(item.msg).append('\n');
		return text.toString();
	}

	private static String sdkLog() {
		return log("UCGameSDK");
	}

	private static String lua() {
		return log("LuaBridge");
	}

	private static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so pieces minus one counts the matches: "a,b,"
		// split on "," gives 3 pieces and 2 matches.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void startFillsGlobalAndInitsSdk() {
		STGame game = start();
		assertSame(game, Global.activity);
		assertSame(game, Global.context);
		assertSame(game, Global.superwar);
		assertTrue(sdkLog().contains("initSDK answers 0"));
	}

	@Test
	public void initHandsGameParamsAndConfigToSdk() {
		start();
		assertTrue(UCHelper.isSdkInit());
		// The logout listener shows true, so it must be set before initSDK, as must the
		// orientation and login face.
		assertTrue(sdkLog().contains("initSDK cpId=26921 gameId=544750 serverId=0 FeatureSwitch(true, false) debug=false"
				+ " LANDSCAPE USE_STANDARD logout listener true"));
	}

	@Test
	public void initAnsweredMinus100InitsAgain() {
		// Only the first initSDK answer is -100; UCHelper must init again, and the second call
		// gets the stub's 0.
		sdk.codes.put("initSDK", -100);
		start();
		assertEquals(1, count(sdkLog(), "initSDK answers -100"));
		assertEquals(1, count(sdkLog(), "initSDK answers 0"));
	}

	@Test
	public void noNetworkShowsDialogAndSkipsInit() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, start must skip initSDK and offer the settings screen in a
		// dialog.
		shadowOf(cm).setActiveNetworkInfo(null);
		STGame game = start();
		assertFalse(sdkLog().contains("initSDK"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.bad_net), shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(R.string.quit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("android.settings.SETTINGS", settings.intent.getAction());
		assertEquals(0, settings.requestCode);
	}

	@Test
	public void configSwitchFollowsShippedFile() {
		start();
		assertFalse(STGame.isXmlConfigEnable("platTest"));
		assertFalse(STGame.isXmlConfigEnable("absent"));
	}

	@Test
	public void loginTellsLuaOnceAndShowsFloatButton() {
		start();
		UCHelper.ucSdkLogin(7);
		idle();
		// The stub makes a new random sid on each successful login, so it is read after login.
		String sid = sdk.getSid();
		assertTrue(UCHelper.checkLogin());
		// Lua hears once, and the id is released straight after.
		assertEquals("function 7 gets {\"ret\":0,\"sid\":\"" + sid + "\"}\nfunction 7 released\n", lua());
		assertTrue(sdkLog().contains("float button shown true at (100.0, 50.0)"));
	}

	@Test
	public void loginMinus600IsNotTold() {
		start();
		sdk.codes.put("login", -600);
		UCHelper.ucSdkLogin(7);
		idle();
		// A -600 login answer gives Lua nothing, not even a release.
		assertEquals("", lua());
	}

	@Test
	public void minus10InitsAgain() {
		start();
		// -10 means no init: each of the three calls makes UCHelper init again, giving four inits
		// with the one at start; login and pay still pass -10 to Lua.
		sdk.codes.put("login", -10);
		UCHelper.ucSdkLogin(7);
		sdk.codes.put("enterUserCenter", -10);
		UCHelper.ucSdkEnterUserCenter();
		sdk.codes.put("pay", -10);
		UCHelper.ucSdkPay("gold", "r1", "hero", "url", 6, 9);
		idle();
		assertEquals(4, count(sdkLog(), "initSDK answers 0"));
		assertTrue(lua().contains("function 7 gets {\"ret\":-10}"));
		assertTrue(lua().contains("function 9 gets {\"ret\":-10}"));
	}

	@Test
	public void logoutOnlyWhenLoggedInAndTellsLuaOnce() {
		start();
		UCHelper.ucSdkLogout(5);
		UCHelper.ucSdkLogin(7);
		idle();
		ShadowLog.reset();
		// Reset drops the login's lines, so only what logout 8 logs is compared.
		UCHelper.ucSdkLogout(8);
		idle();
		assertFalse(UCHelper.checkLogin());
		assertEquals("function 8 gets {\"ret\":0}\nfunction 8 released\n", lua());
		assertTrue(sdkLog().contains("float button destroyed"));
	}

	@Test
	public void exitMinus703GoesOnPlaying() {
		STGame game = start();
		// -703 must leave the game running, with the float button kept.
		sdk.codes.put("exitSDK", -703);
		UCHelper.ucSdkExit();
		assertTrue(sdkLog().contains("exitSDK answers -703"));
		assertFalse(sdkLog().contains("float button destroyed"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void floatButtonCreatedShownDestroyed() {
		start();
		UCHelper.ucSdkCreateFloatButton();
		UCHelper.ucSdkShowFloatButton();
		UCHelper.ucSdkDestoryFloatButton();
		UCHelper.ucSdkShowFloatButton();
		// After destroy, the stub finds no button to show.
		assertTrue(sdkLog().endsWith("createFloatButton answers 0\nfloat button shown true at (100.0, 50.0)\n"
				+ "float button destroyed\nno float button\n"));
	}

	@Test
	public void userCenterEnteredWithContext() {
		start();
		UCHelper.ucSdkEnterUserCenter();
		assertTrue(sdkLog().contains("enterUserCenter with STGame\nenterUserCenter answers 0"));
	}

	@Test
	public void payIsUnpaidAndToldOnce() {
		start();
		UCHelper.ucSdkPay("gold60", "r1", "hero", "url", 6, 9);
		idle();
		// The amount 6 arrives as 6.0, and notifyUrl is UCHelper's own, not the "url" argument.
		assertTrue(sdkLog().contains("pay serverId=0 customInfo=gold60 roleId=r1 roleName=hero"
				+ " notifyUrl=http://203.0.113.10:8080/paycallbackUC.war amount=6.0"));
		assertEquals("function 9 gets {\"ret\":-1}\nfunction 9 released\n", lua());
		assertEquals(0, UCHelper.payCallBack);
	}

	@Test
	public void paidOrderReachesLua() {
		start();
		sdk.codes.put("pay", 0);
		// A set code swaps the stub's null data for this order, so Lua gets its fields; 6f is
		// written as 6 under the key orderAmount.
		sdk.order = new OrderInfo("o1", 6f, 3, "card");
		UCHelper.ucSdkPay("gold60", "r1", "hero", "url", 6, 9);
		idle();
		assertEquals("function 9 gets {\"ret\":0,\"ordereId\":\"o1\",\"orderAmount\":6,\"payWay\":3,\"payWayName\":\"card\"}"
				+ "\nfunction 9 released\n", lua());
	}

	@Test
	public void payMinus500IsNotTold() {
		start();
		sdk.codes.put("pay", -500);
		UCHelper.ucSdkPay("gold60", "r1", "hero", "url", 6, 9);
		idle();
		assertEquals("", lua());
	}

	@Test
	public void zoneAndRoleReachSdk() {
		start();
		UCHelper.ucSdkNotifyZone();
		UCHelper.ucSdkSubmitExtendData("r1", "hero", "12", 3, "zone3");
		// roleLevel stays a string in the JSON while zoneId is a number.
		assertTrue(sdkLog().endsWith("notifyZone zoneName roleId roleName\nsubmitExtendData loginGameRole"
				+ " {\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"zoneId\":3,\"zoneName\":\"zone3\"}\n"));
	}
}
