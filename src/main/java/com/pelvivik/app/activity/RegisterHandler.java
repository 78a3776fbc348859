/*
 * Drives the verification-code flow of the register activity through a Handler. Message 10000
 * arrives from the countdown timer once a second and either updates or ends the resend countdown.
 * Every other message carries an event in arg1, a result in arg2 and data in obj. Event 2 starts
 * the countdown and shows the verification panel. Event 3 either returns the phone or opens the
 * password screen. Any result other than -1 shows an error chosen by which panel is visible.
 */
package com.pelvivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.config.AppUrls;

import java.util.Timer;

class RegisterHandler extends Handler {

	final MMRegisterActivity activity;

	RegisterHandler(MMRegisterActivity mmRegisterActivity) {

		this.activity = mmRegisterActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			if (msg.what == 10000) {
				// When the count has run out, it resets to 40, the timer is stopped, and a link to
				// request a new code is shown.
				if (activity.countdownSeconds < 1) {
					activity.countdownSeconds = 40;
					activity.countdownTimer.cancel();
					activity.findViewById(R.id.arrow_iv).setVisibility(
							View.VISIBLE);
					activity.setClickableText(activity.hintView, "验证码获取失败？",
							"重新获取", activity.getResources().getColor(
									R.color.bluetext));
				} else {
					// The post-decrement shows the current value first. After a reset to 40, the
					// hint shows 40, 39 and so on down to 1, and the following tick then takes the
					// reset branch.
					String msgText = String.format(activity.promptMessage,
							activity.countdownSeconds--);
					activity.hintView.setText(msgText);
				}
			} else {
				int event = msg.arg1;
				int result = msg.arg2;
				Object data = msg.obj;
				Log.e("event", "event=" + event);
				// A result of -1 means success here; any other value goes to the error branch.
				if (result == -1) {

					if (event == 3) {// 提交验证码成功
						// For the codeOne type, the phone is handed back to the caller; for any
						// other type, the password screen opens with the phone and type.
						if (activity.type.equals(AppUrls.codeOne)) {
							Intent intent = new Intent();
							intent.putExtra("phone", activity.phone);
							activity.setResult(Activity.RESULT_OK, intent);
						} else {
							activity.startActivity(new Intent(activity,
									MMSetPwdActivity.class)
									.putExtra("phone", activity.phone)
									.putExtra("type", activity.type));
						}
						activity.cancelAndExit();
					} else if (event == 2) {// 获取验证码成功
						activity.hideProgress();
						activity.showToast("验证码已经发送");
						// The count is shown here without decrementing, so the first timer tick 10
						// ms later shows the same number again and then decrements.
						activity.hintView.setText(String.format(
								activity.promptMessage, activity.countdownSeconds));
						// Swipe-back is turned off while a code is pending.
						activity.setSwipeBackEnable(false);
						// The 10000 branch cancels this timer when the count runs out.
						activity.countdownTimer = new Timer();
						activity.countdownTimer.schedule(
								new RegisterCountdownTask(this), 10, 1000);
						activity.findViewById(R.id.split1).setVisibility(
								View.GONE);
						activity.findViewById(R.id.verify_info).setVisibility(
								View.VISIBLE);
						final TextView tvMobile = (TextView) activity
								.findViewById(R.id.mobile_tv);
						tvMobile.setText("+86 " + activity.phone);
						String text = activity.getString(R.string.verification_sent);
						SpannableStringBuilder sp = new SpannableStringBuilder(
								text);
						// Characters 7 to 10 of the verification_sent string are coloured blue,
						// which requires that string to be at least 10 characters long.
						sp.setSpan(new ForegroundColorSpan(activity
								.getResources()
								.getColor(R.color.bluetext)),
								7, 10,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						final TextView tvVerify = (TextView) activity
								.findViewById(R.id.verify_tv);
						tvVerify.setText(sp);

					} else if (event == 1) {// 返回支持发送验证码的国家列表
						System.out.println("获取国家列表成功:" + data.toString());

					}
				} else {
					activity.hideProgress();
					System.out.println(data.toString());
					// The visible panel tells the two failures apart: split1 is shown before a
					// code is sent, and verify_info after, since event 2 swaps them.
					if (activity.findViewById(R.id.split1).isShown()) {
						activity.showWarningDialog(
								null,
								"验证码获取失败，请稍后重试……\n有疑问请致电示例平台客服：400-000-0000",
								0);
					} else if (activity.findViewById(R.id.verify_info).isShown()) {
						activity.showToast("验证码错误~请稍后重试");
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null data object or a span outside the text, ends in a
			// generic busy toast.
			activity.showToast("系统繁忙~请稍后重试");
		}
	}

}
