/*
 * Connects a Cocos2d-x Lua game to the UC game SDK for setup, login, logout, exit, payment, the
 * floating button and role reporting. Lua hands in function handles, which are kept in static
 * fields until the matching SDK callback fires. Each callback builds a JSON object holding at
 * least "ret" with the status code, then posts a call to that Lua function on the GL thread. SDK
 * calls that touch the UI are posted to the UI thread first. Several callbacks rerun initSdk when
 * they get code -10.
 */
package com.alsalin.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.alsalin.common.Global;
import com.alsalin.superwar.STGame;
import com.alsalin.superwar.uc.R;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class UCHelper {

	/**
	 * The cp and game ids go into GameParamInfo at init; serverId is also set on every
	 * PaymentInfo.
	 */
	public static int cpId = 26921;
	public static int gameId = 544750;
	public static int serverId = 0;
	/**
	 * Overwritten from the "platTest" config in initSdk just before initSDK, so this initial value
	 * only holds if init never gets that far.
	 */
	public static boolean debugMode = true;
	/**
	 * Set true only by the init callback on code 0; nothing shown here sets it back to false.
	 */
	private static boolean isInit = false;
	/**
	 * Lua function handles, where 0 means no Lua function is waiting; each is set just before the
	 * SDK call whose result it will receive.
	 */
	public static int loginCallBack = 0;
	public static int logoutCallBack = 0;
	public static int payCallBack = 0;

	public static void init() {
		initSdk();
	}

	/* 初始化裝載SDK */
	private static void initSdk() {
		try {

			// With no network, checkNetwork has already shown its dialog, and init returns without
			// calling the SDK; nothing here retries it later.
			if (!checkNetwork()) {
				return;
			}
			// 初始化UC上的游戏Id
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(cpId);
			gpi.setGameId(gameId);
			gpi.setServerId(serverId);
			/* 为SDK配置新功能开关 */
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));
			/* 调用强制横屏 */
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			/* 调用标准面板登陆面板 */
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_STANDARD);
			/* 设置登出通知监听 */
			UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutResult());
			/* sdk调试模式 */
			debugMode = STGame.isXmlConfigEnable("platTest");
			UCGameSDK.defaultSDK().initSDK(Global.activity, UCLogLevel.DEBUG, debugMode, gpi, initResult());
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 初始化回调 */
	private static UCCallbackListener<String> initResult() {
		return new UCCallbackListener<String>() {
			public void callback(int code, String msg) {
				switch (code) {
				case 0:
					isInit = true;
					break;
				// Code -100 runs the whole init again, including the network check, and this
				// repeats each time -100 comes back.
				case -100:
					initSdk();
					break;
				default:
					break;
				}
			}
		};
	}

	/* 检测是否登录 */
	public static boolean checkLogin() {
		String sid = UCGameSDK.defaultSDK().getSid();
		// An empty session id counts as logged out.
		if (sid.length() != 0) {
			return true;
		} else
			return false;
	}

	/* 是否初始化成功了 */
	public static boolean isSdkInit() {
		return isInit;
	}

	/* 登录 */
	public static void ucSdkLogin(int luaLoginCallBack) {
		// Stored before the UI-thread post, so the field is set by the time the login callback
		// reads it.
		loginCallBack = luaLoginCallBack;
		// The SDK login call is made from the UI thread.
		Global.superwar.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().login(Global.activity, loginResult());
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/* 登录回调 */
	private static UCCallbackListener<String> loginResult() {
		return new UCCallbackListener<String>() {

			/** 登陆结果提示 */
			public void callback(int statuscode, String data) {
				Log.d("UCSDK", "登录接口返回数据:code=" + statuscode + ",msg=" + data);
				// Example: code 0 gives {"ret":0,"sid":"<session id>"}; any other code gives only
				// "ret".
				final JSONObject result = new JSONObject();
				try {
					result.put("ret", statuscode);
					if (statuscode == 0) {
						/* 登录成功 获取Session ID*/
						String sid = UCGameSDK.defaultSDK().getSid();
						result.put("sid", sid);
						Log.e("UCSDK", "login param :" + sid);
						// Both calls post to the UI thread in this order, so the button is created
						// before it is shown.
						ucSdkCreateFloatButton();
						ucSdkShowFloatButton();
					}
					if (statuscode == -10) {
						initSdk();
					}
					// Code -600 is not passed to Lua, and the stored handle is kept for a later
					// result.
					if (loginCallBack != 0 && statuscode != -600)
						Global.superwar.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginCallBack, result.toString());
								Cocos2dxLuaJavaBridge.releaseLuaFunction(loginCallBack);
							}
						});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}

	/* 退出 */
	public static void ucSdkExit() {
		Global.superwar.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(Global.activity, exitResult());
			}
		});
	}

	/* 退出回调 */
	private static UCCallbackListener<String> exitResult() {
		return new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String data) {
				// -703 needs no action; codes other than -703 and -702 are ignored too.
				if (-703 == statuscode) {
					/* 继续游戏 */
				} else if (-702 == statuscode) {
					/* 退出游戏 */
					Log.e("UCGameSDK", "退出SDK");
					// The destroy is only posted to the UI thread, and then the process ends.
					ucSdkDestoryFloatButton();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			}
		};
	}

	public static void ucSdkLogout(int luaLogoutCallBack) {
		try {
			// With no session, the handle is not stored and the Lua function is never called or
			// released.
			if (checkLogin()) {
				logoutCallBack = luaLogoutCallBack;
				UCGameSDK.defaultSDK().logout();
			}
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/* 登出回调 */
	public static UCCallbackListener<String> logoutResult() {
		// Serves both the SDK's own logout notices, registered in initSdk, and the logouts started
		// by ucSdkLogout.
		return new UCCallbackListener<String>() {
			public void callback(int statuscode, String data) {
				String text = "游戏接收到用户退出通知。" + data + statuscode;
				JSONObject object = new JSONObject();
				try {
					object.put("ret", statuscode);
					Log.d("UCSDK", text);
					if (statuscode == -10)
						initSdk();
					// On 0, the button is removed and logout is asked for again with the same
					// stored handle; on -2 only the request is repeated.
					if (statuscode == 0) {
						ucSdkDestoryFloatButton();
						ucSdkLogout(logoutCallBack);
					}
					if (statuscode == -2) {
						ucSdkLogout(logoutCallBack);
					}
					// Lua hears the result except -2, which is retried; logoutCallBack is zeroed
					// after release, so logout notices that Lua did not ask for are not told.
					if (logoutCallBack != 0 && statuscode != -2)
						Global.superwar.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(logoutCallBack, object.toString());
								Cocos2dxLuaJavaBridge.releaseLuaFunction(logoutCallBack);
								logoutCallBack = 0;
							}
						});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}

	// 悬浮窗 //

	/* 创建悬浮按钮 */
	public static void ucSdkCreateFloatButton() {
		Global.superwar.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(Global.activity, createFloatButton());
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/* 创建悬浮按钮回调 */
	private static UCCallbackListener<String> createFloatButton() {
		return new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String data) {
				Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);
			}
		};
	}

	/* 显示悬浮按钮 */
	public static void ucSdkShowFloatButton() {
		Global.superwar.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(Global.activity, 100.0, 50.0, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/* 销毁悬浮窗 */
	public static void ucSdkDestoryFloatButton() {
		Global.superwar.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(Global.activity);
			}
		});
	}

	/* 进入用户中心 */
	public static void ucSdkEnterUserCenter() {
		try {
			// Called on the caller's thread with Global.context, not through runOnUiThread; any
			// exception is only printed.
			UCGameSDK.defaultSDK().enterUserCenter(Global.context, userCenter());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 进入用户中心回调 */
	public static UCCallbackListener<String> userCenter() {
		return new UCCallbackListener<String>() {
			public void callback(int statuscode, String data) {
				// Only -10 is handled, by running init again; other codes are ignored.
				switch (statuscode) {
				case -10:
					initSdk();
					break;
				}
			}
		};
	}

	/* 充值 */
	public static void ucSdkPay(String payInfo, String roleId, String roleName, String payUrl, int price,
			int luaPayCallBack) {
		Log.d("UCSDK", "enter into ucSdkPay payInfo:" + payInfo + "---roleId:" + roleId + "---roleName:" + roleName
				+ "---payUrl:" + payUrl + "---price:" + price + "---payCallBack:" + luaPayCallBack);
		// Set before the UI post so payResult can read it.
		payCallBack = luaPayCallBack;
		Global.superwar.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built on the UI thread from the caller's values: payInfo goes through as custom
				// info and price as the amount.
				PaymentInfo pInfo = new PaymentInfo();
				pInfo.setServerId(serverId);
				pInfo.setCustomInfo(payInfo);
				pInfo.setRoleId(roleId);
				pInfo.setRoleName(roleName);
				// The server notify address is fixed here, not taken from the payUrl argument.
				pInfo.setNotifyUrl("http://203.0.113.10:8080/paycallbackUC.war");
				pInfo.setAmount(price);
				/* 调用充值 */
				try {
					UCGameSDK.defaultSDK().pay(Global.context, pInfo, payResult());
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
	}

	/* 充值回调 */
	private static UCCallbackListener<OrderInfo> payResult() {
		return new UCCallbackListener<OrderInfo>() {
			@Override
			public void callback(int statuscode, OrderInfo orderInfo) {
				// Always holds "ret"; on 0 with an order, the order fields are added, with the id
				// under the key "ordereId" as spelled, so readers must use that key.
				JSONObject result = new JSONObject();
				try {
					result.put("ret", statuscode);

					if (statuscode == -10)
						initSdk();
					if (statuscode == 0) {
						if (orderInfo != null) {
							String orderId = orderInfo.getOrderId(); // 订单号
							float orderAmount = orderInfo.getOrderAmount(); // 充值金额
							int payWay = orderInfo.getPayWay(); // 充值方式
							String payWayName = orderInfo.getPayWayName(); // 充值方式名称

							result.put("ordereId", orderId);
							result.put("orderAmount", orderAmount);
							result.put("payWay", payWay);
							result.put("payWayName", payWayName);
							Log.d("UCSDK", "pay sunccess :" + result.toString());
						}
					}
					// -500 is not passed to Lua and the handle is kept; otherwise the handle is
					// released and reset to 0 after the call.
					if (payCallBack != 0 && statuscode != -500)
						Global.superwar.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(payCallBack, result.toString());
								Cocos2dxLuaJavaBridge.releaseLuaFunction(payCallBack);
								payCallBack = 0;
							}
						});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}

	/* 通知服务器信息 */
	public static void ucSdkNotifyZone() {
		// Sends fixed literal strings rather than any caller values.
		UCGameSDK.defaultSDK().notifyZone("zoneName", "roleId", "roleName");
	}

	/* 通知服务器信息:开发者可在此函数内通知服务器信息，或登陆、或进游戏等 */
	public static void ucSdkSubmitExtendData(String roleId, final String roleName, String roleLevel, int zoneId,
			String zoneName) {
		try {
			/** 提交角色信息 */
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", zoneId);
			jsonExData.put("zoneName", zoneName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false right after showing the dialog, without waiting for a choice: "set" opens the
	 * system settings screen with request code 0, and "quit" exits the process.
	 */
	public static boolean checkNetwork() {
		if (!APNUtil.isNetworkAvailable(Global.context)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(Global.context);
			ab.setMessage(R.string.bad_net);
			ab.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent("android.settings.SETTINGS");
					Global.superwar.startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
			return false;
		}
		return true;
	}

}
