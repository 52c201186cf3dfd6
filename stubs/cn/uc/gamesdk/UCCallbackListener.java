/* Stand-in for the UC game SDK: how each call answers. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {

	void callback(int code, T data);
}
