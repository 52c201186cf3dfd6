/*
 * install makes a fresh instance what defaultSDK returns; tests fill codes and order before the
 * call they script.
 */
package cn.uc.gamesdk;

import cn.uc.gamesdk.info.OrderInfo;

import java.util.HashMap;
import java.util.Map;

/* Test helper: the SDK stand-in, but the next answer to a named call is the code a test sets, with order. */
public class ScriptedSDK extends UCGameSDK {

	public final Map<String, Integer> codes = new HashMap<>();
	public OrderInfo order;

	public static ScriptedSDK install() {
		ScriptedSDK scripted = new ScriptedSDK();
		sdk = scripted;
		return scripted;
	}

	@Override
	@SuppressWarnings("unchecked")
	<T> void answer(String call, UCCallbackListener<T> listener, int code, T data) {
		// remove makes a set code one-shot, and a set code also swaps the data for order, which is
		// null unless set.
		Integer set = codes.remove(call);
		super.answer(call, listener, set == null ? code : set, set == null ? data : (T) order);
	}
}
