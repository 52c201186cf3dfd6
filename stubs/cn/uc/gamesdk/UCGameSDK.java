/* Stand-in for the UC game SDK, a sign-in and billing service that can't be had here: it keeps the game's
 * ids, a session and the float button's state, takes no payment, and logs each call. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class UCGameSDK {

	private static final String TAG = "UCGameSDK";
	/* What pay answers: a failure, as no payment can be taken here. */
	private static final int UNPAID = -1;
	static UCGameSDK sdk;
	private boolean inited;
	private String sid = "";
	private UCOrientation orientation;
	private UCLoginFaceType loginFace;
	private UCCallbackListener<String> logoutListener;
	private boolean floatButton;

	public static UCGameSDK defaultSDK() {
		if (sdk == null)
			sdk = new UCGameSDK();
		return sdk;
	}

	/* Answers a listener, logging the answer. */
	<T> void answer(String call, UCCallbackListener<T> listener, int code, T data) {
		Log.d(TAG, call + " answers " + code);
		listener.callback(code, data);
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFace) {
		this.loginFace = loginFace;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "initSDK " + info + " debug=" + debug + " " + orientation + " " + loginFace + " logout listener "
				+ (logoutListener != null));
		inited = true;
		answer("initSDK", listener, 0, "init done");
	}

	public String getSid() {
		return sid;
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (inited)
			sid = UUID.randomUUID().toString();
		answer("login", listener, inited ? 0 : -10, "login");
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		sid = "";
		answer("logout", logoutListener, 0, "logout");
	}

	/* The player confirms leaving the game. */
	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		answer("exitSDK", listener, -702, "exit");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (activity == null)
			throw new UCFloatButtonCreateException();
		floatButton = true;
		answer("createFloatButton", listener, 0, "created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		Log.d(TAG, floatButton ? "float button shown " + visible + " at (" + x + ", " + y + ")" : "no float button");
	}

	public void destoryFloatButton(Activity activity) {
		floatButton = false;
		Log.d(TAG, "float button destroyed");
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "enterUserCenter with " + context.getClass().getSimpleName());
		answer("enterUserCenter", listener, inited ? 0 : -10, "user center");
	}

	/* The notify URL is never called: no order is made. */
	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "pay " + info);
		answer("pay", listener, inited ? UNPAID : -10, null);
	}

	/* The game server that would take these is not rebuilt. */
	public void notifyZone(String zoneName, String roleId, String roleName) {
		Log.d(TAG, "notifyZone " + zoneName + " " + roleId + " " + roleName);
	}

	public void submitExtendData(String key, JSONObject data) {
		Log.d(TAG, "submitExtendData " + key + " " + data);
	}
}
