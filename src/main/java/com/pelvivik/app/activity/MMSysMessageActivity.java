/*
 * Lists system messages. initViews attaches the adapter while messages is still null, then posts a
 * request for the first page of 20. handleResponse passes the returned list to the adapter and
 * plays a scale-in animation over the rows.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.SysMessageAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.http.analysis.MMSysMessageResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMSysMessageParam;
import com.pelvivik.app.http.request.MMSysMessageRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.SysMessage;

import java.util.List;

public class MMSysMessageActivity extends SwipeBackBaseActivity implements OnClickListener {
	private Animation itemAnimation;
	private LayoutAnimationController layoutAnimation;

	private ListView messageList;
	private SysMessageAdapter messageAdapter;
	private List<SysMessage> messages;

	private void playListAnimation() {
		// Each row grows from 1% to full size over 100 ms. A delay of 1 is measured in animation
		// durations, so each row starts 100 ms after the one before it.
		itemAnimation = new ScaleAnimation(0.01f, 1.0f, 0.01f, 1.0f);
		itemAnimation.setDuration(100);
		layoutAnimation = new LayoutAnimationController(itemAnimation, 1);
		layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
		messageList.setLayoutAnimation(layoutAnimation);
		// Invalidating the data set makes the list rebuild its rows, which gives the new layout
		// animation rows to run on.
		messageAdapter.notifyDataSetInvalidated();
	}

	@Override
	public void initViews() {
		findViewById(R.id.btn_sys_message_back).setOnClickListener(this);
		messageList = (ListView) findViewById(R.id.list_message);
		// messages is still null here, so the list starts empty until the response arrives.
		messageAdapter = new SysMessageAdapter(this, messages);
		messageList.setAdapter(messageAdapter);

		MMSysMessageRequest sysMessageRequest = new MMSysMessageRequest();
		sysMessageRequest.setRequestListener(this);
		MMSysMessageParam sysMessageParam = new MMSysMessageParam();
		// Page index and size are sent as strings, starting at page "0" with 20 messages.
		sysMessageParam.setPage_index("0");
		sysMessageParam.setPage_size("20");
		getHttpClient().post(sysMessageRequest.getURL(), sysMessageParam, sysMessageRequest);
	}

	@Override
	protected void handleResponse(HttpRequestHandler target, MMBaseResponseAnalysis responseAnalysis) {
		super.handleResponse(target, responseAnalysis);

		// Only a message-list response updates the adapter; any other response is handled by the
		// base class alone.
		if (responseAnalysis instanceof MMSysMessageResponseAnalysis) {
			MMSysMessageResponseAnalysis sysMessageResponseAnalysis = (MMSysMessageResponseAnalysis) responseAnalysis;
			messages = sysMessageResponseAnalysis.getListSysMsg();
			messageAdapter.setItems(messages);
			playListAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}

		switch (v.getId()) {
		case R.id.btn_sys_message_back:
			finish();
			overrideExitAnimation();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sys_message);
	}
}
