/*
 * Runs as a started service that initialises JPush and listens for its custom-message broadcast
 * while the service is alive. The receiver reads each message's extra JSON. A "sys" message
 * becomes a SysMessage, is flagged as unread through SharedPrefsUtil and is shown as a status-bar
 * notification. A "chat" message refreshes the talk screen the application currently holds. The
 * receiver is registered in onCreate and removed in onDestroy, so messages only arrive between the
 * two.
 */
package com.pelvivik.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.SysMessageAdapter;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.model.SysMessage;

import org.json.JSONObject;

/**
 * 推送服务：初始化JPush并接收自定义消息。消息的附加字段是JSON，type为"sys"时是系统消息（标记未读并发通知），
 * 为"chat"时刷新当前打开的咨询界面。
 */
public class MMJPushService extends Service {

	/**
	 * Runs on the main thread. optString gives "" for a missing key, so a "sys" payload without a
	 * url or time still builds a message, with those fields empty. Any other type is ignored. An
	 * exception from parsing or handling is caught and printed, which drops only that one message.
	 */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				JSONObject json = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
				if ("sys".equals(json.optString("type"))) {
					SysMessage sysMessage = new SysMessage();
					sysMessage.setTitle(json.optString("title"));
					sysMessage.setContent(json.optString("content"));
					sysMessage.setUrl(json.optString("url"));
					sysMessage.setTime(json.optString("time"));
					showSysMessage(sysMessage);
				} else if ("chat".equals(json.optString("type"))) {
					// 广播在主线程中接收，直接刷新咨询界面
					if (MMApplication.getInstance().getTalkActivity() != null) {
						MMApplication.getInstance().getTalkActivity().refresh();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 标记有未读系统消息，点亮角标，并发出通知；点击通知打开消息网页或消息详情
	 */
	private void showSysMessage(SysMessage sysMessage) {
		SharedPrefsUtil.putBoolean(PrefKeys.sysMsgKey, true);
		// spareCounter is raised before it is used, so each notice gets a new id. If it was 3,
		// this notice uses id 4 and request code 4, and the earlier notice stays on screen.
		MMApplication.spareCounter++;
		MMApplication app = MMApplication.getInstance();
		if (app.getLoadingView() != null) {
			app.getLoadingView().setBadgeVisible(true);
		}
		if (app.getMessageView() != null) {
			app.getMessageView().setVisibility(View.VISIBLE);
		}

		Intent intent = SysMessageAdapter.openIntent(this, sysMessage);
		// Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = sysMessage.getTitle();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// 每条消息用自己的编号，点击时带上各自的内容
		PendingIntent pendingIntent = PendingIntent.getActivity(this, MMApplication.spareCounter, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, sysMessage.getTitle(), sysMessage.getContent(), pendingIntent);
		notificationManager.notify(MMApplication.spareCounter, notification);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.init(getApplicationContext());
		registerReceiver(messageReceiver, new IntentFilter(JPushInterface.ACTION_MESSAGE_RECEIVED));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
