/*
 * Posts a listener call to the main thread after a delay, passing a what code through.
 */
package com.fenrerel.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程稍后执行
 */
public class MessageUtil {

	public interface IMessageListener {
		void onMessage(int what);
	}

	/**
	 * what 0, no delay.
	 */
	public static void sendMessage(IMessageListener listener) {
		sendMessage(0, listener, 0);
	}

	public static void sendMessage(final int what, final IMessageListener listener, long delayMillis) {
		// A new main-looper Handler per call; the runnable isn't kept, so the post can't be
		// removed.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onMessage(what);
			}
		}, delayMillis);
	}
}
