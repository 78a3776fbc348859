/*
 * Lets the user type a search term, keeps up to four recent terms in shared preferences, and opens
 * MMSearchFiltrateActivity with the term. onResume reloads the history from preferences each time
 * the screen shows. performSearch puts new terms at the front and writes the list back as JSON.
 * Tapping a history row copies that term into the input. The results screen is started for a
 * result, so its back button, which returns RESULT_OK, closes this screen as well.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.StringListAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.GsonUtils;
import com.pelvivik.app.image.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MMSearchActivity extends SwipeBackBaseActivity implements OnClickListener, OnItemClickListener {

	private EditText searchEdit;
	private ListView listView;
	private StringListAdapter historyAdapter;
	/**
	 * Never null after onResume: an empty list replaces a missing or empty stored value.
	 */
	private List<String> history;

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.searchListView);
		listView.setOnItemClickListener(this);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.searchBtn).setOnClickListener(this);
		findViewById(R.id.clearHistoryBtn).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 matches the request code used in performSearch; any other result leaves this screen
		// open.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.backBtn:
				finish();
				overrideExitAnimation();
				break;
			case R.id.searchBtn:
				performSearch();
				break;
			case R.id.clearHistoryBtn:
				clearHistory();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!AppUtils.isClickTooFast()) {
			String historyString = history.get(position);
			searchEdit.setText(historyString);
			try {
				// Moves the cursor to the end of the copied term; any exception here is ignored.
				searchEdit.setSelection(historyString.length());
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the input each time the screen returns, for example when coming back from the
		// results screen.
		searchEdit.setText(null);
		history = GsonUtils.parseStringList(SharedPrefsUtil.getString2(PrefKeys.historyKey));
		if (history != null && history.size() > 0) {
			findViewById(R.id.historyLayout).setVisibility(View.VISIBLE);
			// The adapter is created and attached on the first non-empty load and only refilled
			// afterwards.
			if (historyAdapter == null) {
				historyAdapter = new StringListAdapter(this, history);
				listView.setAdapter(historyAdapter);
			} else {
				historyAdapter.setItems(history);
			}
		} else {
			history = new ArrayList<String>();
		}
	}

	/**
	 * 去搜索
	 */
	private void performSearch() {
		String text = searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(text)) {
			// Stays true while the text is not found in history, so it is true for a new term.
			boolean isSame = true;
			for (int i = 0; i < history.size(); i++) {
				String historyString = history.get(i);
				if (text.equals(historyString)) {
					isSame = false;
					break;
				}
			}
			// Existing terms are not moved. A new term goes first and the list is cut to four:
			// [a,b,c,d] plus "e" becomes [e,a,b,c,d], then the last entry is dropped, giving
			// [e,a,b,c].
			if (isSame) {
				// 不重复
				history.add(0, text);
				if (history.size() > 4) {
					history.remove(history.size() - 1);
				}
				String historyJson = GsonUtils.toJsonList(history);
				SharedPrefsUtil.putString(PrefKeys.historyKey, historyJson);
			}
			hideKeyboard(searchEdit);
			Intent intent = new Intent(this, MMSearchFiltrateActivity.class);
			intent.putExtra("sectionName", text);
			intent.putExtra("MMSearchFiltrateActivity", "search");
			// "search" makes the results screen show the tag bar holding this term.
			startActivityForResult(intent, 1000);
			overrideEnterAnimation();
		}
	}

	/**
	 * 清空历史记录
	 */
	private void clearHistory() {
		// Replaces the in-memory list, hides the history area and overwrites the stored JSON.
		history = new ArrayList<String>();
		findViewById(R.id.historyLayout).setVisibility(View.GONE);
		SharedPrefsUtil.putString(PrefKeys.historyKey, "");
	}

}
