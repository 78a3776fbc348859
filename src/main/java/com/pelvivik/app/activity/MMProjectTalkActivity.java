/*
 * Shows the talk thread between the current user and toUserId about one project, and sends
 * replies. Page fetches and sends both go through request with the params from talkParams, and
 * both answers land in onSuccess, which tells them apart by the sending flag and loadingPage. A
 * page-0 answer replaces the whole list, while an older page is prepended only when it is
 * non-empty. The activity registers itself with MMApplication from onResume until onDestroy, so a
 * push can call refresh.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.http.analysis.MMYueTanResponseAnalysis;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.ChatUserInfo;
import com.pelvivik.app.model.MessageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类描述 项目约谈界面。第 0 页是最新的 10 条，上拉到顶部时把更早的一页插到前面。
 */
public class MMProjectTalkActivity extends SwipeBackBaseActivity implements
		View.OnClickListener {

	ScrollView scrollView;
	/**
	 * Set to false when loadPage or send starts a request, and to true when onSuccess or onFailed
	 * gets the answer.
	 */
	boolean requestFinished;

	private LinearLayout messageLayout;
	private EditText inputEdit;
	private String projectId;
	private String toUserId;
	private boolean firstYT;
	// 已显示的最早一页，以及正在请求的页（发送的回复也是第 0 页）
	private int pageIndex;
	private int loadingPage;
	/**
	 * Marks the pending request as a send, so onSuccess clears the input. It is reset on every
	 * answer, whether it succeeded or failed.
	 */
	private boolean sending;

	@Override
	public void initViews() {
		Intent intent = getIntent();
		projectId = intent.getStringExtra("projectId");
		toUserId = intent.getStringExtra("toUserId");
		firstYT = intent.getBooleanExtra("firstYT", false);

		findViewById(R.id.titlebar_button_back).setOnClickListener(this);
		((TextView) findViewById(R.id.titlebar_title)).setText(intent.getStringExtra("projectName"));
		View projectButton = findViewById(R.id.talk_project_btn);
		projectButton.setOnClickListener(this);
		if (intent.getBooleanExtra("hideImgProject", false)) {
			projectButton.setVisibility(View.GONE);
		}
		findViewById(R.id.talk_send_btn).setOnClickListener(this);
		messageLayout = (LinearLayout) findViewById(R.id.talk_message_list);
		scrollView = (ScrollView) findViewById(R.id.talk_scroll);
		scrollView.setOnTouchListener(new ProjectTalkPullListener(this));
		inputEdit = (EditText) findViewById(R.id.talk_input);
		inputEdit.setOnTouchListener(new ProjectTalkTouchListener(this));

		refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuetan_meet);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MMApplication.getInstance().setTalkActivity(this);
	}

	@Override
	protected void onDestroy() {
		MMApplication.getInstance().setTalkActivity(null);
		super.onDestroy();
	}

	private Map<String, String> talkParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", MMApplication.getInstance().getCurrentUser().getUserId());
		map.put("project_id", projectId);
		// A missing toUserId goes out as an empty string rather than being left out of the map.
		map.put("to_user_id", toUserId == null ? "" : toUserId);
		return map;
	}

	private void loadPage(int index) {
		requestFinished = false;
		loadingPage = index;
		Map<String, String> map = talkParams();
		map.put("page_index", String.valueOf(index));
		map.put("page_size", "10");
		request("yuetan_detail", map);
	}

	/**
	 * 重新加载最新一页（收到约谈推送时调用）
	 */
	public void refresh() {
		loadPage(0);
	}

	void loadNextPage() {
		// pageIndex only moves forward in onSuccess, so after a failed or empty answer the next
		// pull asks for the same page again.
		loadPage(pageIndex + 1);
	}

	private void send() {
		String content = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast(getString(R.string.toast_message_empty));
			return;
		}
		requestFinished = false;
		loadingPage = 0;
		sending = true;
		Map<String, String> map = talkParams();
		map.put("content", content);
		request("yuetan_send", map);
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		requestFinished = true;
		// The flag is read and cleared before the answer is checked, so a rejected send does not
		// mark the next load as a send.
		boolean sent = sending;
		sending = false;
		MMYueTanResponseAnalysis analysis = new MMYueTanResponseAnalysis(result);
		if (!analysis.isSuccess()) {
			showToast(analysis.getMessageContent());
			return;
		}
		if (sent) {
			inputEdit.setText(null);
			if (firstYT) {
				setResult(RESULT_OK);
			}
		}
		List<MessageItem> items = analysis.getListYTC();
		// A page-0 answer, from refresh or from a send, replaces every shown message and resets
		// the oldest shown page.
		if (loadingPage == 0) {
			pageIndex = 0;
			messageLayout.removeAllViews();
		} else if (items.isEmpty()) {
			showToast("没有更早的消息了");
			return;
		} else {
			pageIndex = loadingPage;
		}
		// 每页内旧的在前，较早的一页整体插到最前面
		for (int i = 0; i < items.size(); i++) {
			// Inserting item i at index i puts the batch ahead of the shown views in its own
			// order: [A, B] with items [x, y] becomes [x, A, B], then [x, y, A, B].
			messageLayout.addView(makeItemView(items.get(i), analysis.getYtEntity()), i);
		}
		if (loadingPage == 0) {
			// Only page-0 loads post ProjectTalkBottomRunnable; an older page does not.
			scrollView.post(new ProjectTalkBottomRunnable(this));
		}
	}

	@Override
	public void onFailed() {
		super.onFailed();
		requestFinished = true;
		sending = false;
	}

	private View makeItemView(MessageItem item, ChatUserInfo user) {
		// type "1" 是自己发的
		boolean mine = "1".equals(item.getType());
		// The view is inflated against messageLayout without attaching, so it takes that parent's
		// layout params while the caller picks the insert index.
		View view = getLayoutInflater().inflate(mine ? R.layout.layout_yuetan_me_item_view
				: R.layout.layout_yuetan_other_item_view, messageLayout, false);
		MMAsynDownLoadcImageView avatar = (MMAsynDownLoadcImageView) view.findViewById(R.id.yuetan_item_avatar);
		avatar.setDefaultImage(R.drawable.default_user_photo);
		// Every row uses the answer's single ChatUserInfo: own rows show the sender's logo and
		// name, and other rows show the sendee's.
		avatar.setImageUrl(mine ? user.getSenderLogo() : user.getSendeeLogo());
		((TextView) view.findViewById(R.id.yuetan_item_name)).setText(mine ? user.getSenderName() : user.getSendeeName());
		((TextView) view.findViewById(R.id.yuetan_item_time)).setText(item.getCreated());
		((TextView) view.findViewById(R.id.yuetan_item_content)).setText(item.getContent());
		return view;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
		case R.id.titlebar_button_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.talk_project_btn:
			startActivity(new Intent(this, MMProjectInfoAtivity.class)
					.putExtra("projectId", projectId).putExtra("talk", "talk"));
			overrideEnterAnimation();
			break;
		case R.id.talk_send_btn:
			send();
			break;
		}
	}
}
