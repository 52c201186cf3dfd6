/* Stand-in for the UC game SDK: a call was given no listener. */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
