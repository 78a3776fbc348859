// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface: keeps the stopped state and
// the alias, and hands custom messages to the app with the real SDK's broadcast names.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";

	private static boolean inited;
	private static boolean stopped;
	private static String alias;

	public static void init(Context context) {
		inited = true;
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void clearAllNotifications(Context context) {
		// the stand-in shows no notifications of its own
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	/**
	 * The callback runs at once, on the caller's thread, always with code 0. The real SDK reports
	 * the result later, after contacting its server, and can report error codes.
	 */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> tags, TagAliasCallback callback) {
		alias = newAlias;
		callback.gotResult(0, newAlias, tags);
	}

	public static String getAlias() {
		return alias;
	}

	/**
	 * Stand-in only: delivers a custom message to the app as the push service would, unless push
	 * was never initialised or is stopped. Returns whether it was sent.
	 */
	public static boolean pushMessage(Context context, String title, String message, String extra) {
		if (!inited || stopped) {
			return false;
		}
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_EXTRA, extra);
		context.sendBroadcast(intent);
		return true;
	}
}
