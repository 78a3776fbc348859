/*
 * Shows a list of rule entries fetched from the server and opens the tapped entry's URL in
 * MMWebviewActivity. initViews binds an adapter to the still-empty rules field and, when the
 * network is available, sends the "goinvest_role" request. asyncTaskSuccess then parses the reply
 * and fills both the field and the adapter. onItemClick reads from the same rules field, so taps
 * only work after a successful load.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.SeparatedTextAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.http.analysis.MMRulesResponseAnalysis;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.RuleItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMRulesActivity extends SwipeBackBaseActivity implements OnClickListener, OnItemClickListener {

	/**
	 * Null until a successful response replaces it; onItemClick indexes into it by list position.
	 */
	private List<RuleItem> rules;
	private ListView listView;
	private SeparatedTextAdapter rulesAdapter;

	@Override
	public void initViews() {
		findViewById(R.id.left_Btn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		rulesAdapter = new SeparatedTextAdapter(this, rules);
		listView.setAdapter(rulesAdapter);
		if (AppUtils.isNetworkAvailable()) {
			Map<String, String> map = new HashMap<String, String>();
			// The empty map sends no parameters; without a network the request is skipped and only
			// the error is shown.
			request("goinvest_role", map);
		} else {
			showNetworkError();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
	}

	@Override
	public void asyncTaskFailure(String result) {
		hideProgress();
		showToast(result);
	}

	@Override
	public void asyncTaskSuccess(String url) {
		hideProgress();
		// The passed string is parsed as the response body; on failure the server's message is
		// shown and the list keeps its old contents.
		MMRulesResponseAnalysis analysis = new MMRulesResponseAnalysis(url);
		if (analysis.isSuccess()) {
			rules = analysis.getListRules();
			rulesAdapter.setItems(rules);
		} else {
			showToast(analysis.getMessageContent());
		}
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.left_Btn:
				finish();
				overrideExitAnimation();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!AppUtils.isClickTooFast()) {
			Intent intent = new Intent(this, MMWebviewActivity.class);
			intent.putExtra("url", rules.get(position).getUrl());
			startActivity(intent);
			overrideEnterAnimation();
		}
	}

}
