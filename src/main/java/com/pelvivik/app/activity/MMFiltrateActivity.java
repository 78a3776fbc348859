/*
 * Builds a screen of checkable filter options in two groups, styles and states, from a Filtrate
 * passed in the intent or, when none is passed, fetched from the server. showFiltrate lays each
 * group out three per row as FiltrateCheckView items and keeps the views in styleItems and
 * stateItems. On submit, the checked ids of each group are joined with commas and sent to
 * MMSearchFiltrateActivity, and a RESULT_OK from it closes this screen too. If nothing is checked,
 * or no Filtrate was loaded, submit just closes the page.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.FiltrateCheckView;
import com.pelvivik.app.http.analysis.MMFiltrateResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.request.MMFiltrateRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.Filtrate;
import com.pelvivik.app.model.FiltrateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页筛选页面
 * 
 * 
 */
public class MMFiltrateActivity extends SwipeBackBaseActivity implements View.OnClickListener {

	private LinearLayout styleLayout, stateLayout;
	private Filtrate filtrate;
	/**
	 * The views of each group, read back on submit to collect the checked ids; they stay null
	 * until showFiltrate builds them.
	 */
	private List<FiltrateCheckView> styleItems, stateItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_fiter_layout);
	}

	@Override
	public void initViews() {
		findViewById(R.id.index_filter_submit).setOnClickListener(this);
		findViewById(R.id.index_filter_left_btn).setOnClickListener(this);
		styleLayout = (LinearLayout) findViewById(R.id.index_filter_style);
		stateLayout = (LinearLayout) findViewById(R.id.index_filter_state);
		// The extra's key is the class name string; when it is absent, the options are fetched.
		filtrate = (Filtrate) getIntent().getSerializableExtra("MMFiltrateActivity");
		if (filtrate == null) {
			loadFiltrate();
		} else {
			showFiltrate();
		}
	}

	private void loadFiltrate() {
		MMFiltrateRequest request = new MMFiltrateRequest();
		request.setRequestListener(this);
		getHttpClient().post(request.getURL(), null, request);
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis responseModel) {
		super.handleResponse(handler, responseModel);
		if (responseModel instanceof MMFiltrateResponseAnalysis) {
			// The content area is made visible only once data arrives. onPause hides it again and
			// onResume shows it only if a Filtrate exists.
			findViewById(R.id.index_filter_content).setVisibility(View.VISIBLE);
			filtrate = ((MMFiltrateResponseAnalysis) responseModel).getFiltrate();
			showFiltrate();
		}
	}

	/**
	 * 显示筛选条目
	 */
	private void showFiltrate() {
		// A null result leaves both item lists unset. submitFiltrate still works because it checks
		// filtrate first and then just closes.
		if (filtrate == null) {
			showToast("获取内容失败请稍后重试");
		} else {
			List<FiltrateEntity> style = filtrate.getStyles(), state = filtrate.getStates();
			styleItems = new ArrayList<FiltrateCheckView>();
			stateItems = new ArrayList<FiltrateCheckView>();
			addFiltrateItems(style, styleLayout, styleItems);
			addFiltrateItems(state, stateLayout, stateItems);
		}
	}

	/**
	 * 添加筛选条目
	 */
	private void addFiltrateItems(List<FiltrateEntity> filtrateItems, LinearLayout layout, List<FiltrateCheckView> items) {
		if (filtrateItems != null && filtrateItems.size() > 0) {
			// Entries are split into rows of three plus a last row for the rest: 7 entries give
			// two rows of three and a third row with one.
			int rows = filtrateItems.size() / 3;
			for (int i = 0; i <= rows; i++) {
				List<FiltrateEntity> data = null;
				if (i < rows) {
					data = filtrateItems.subList(i * 3, (i + 1) * 3);
				} else if (i == rows) {
					// When the size is a multiple of three this sublist is empty, so 6 entries
					// give two full rows and one empty row.
					data = filtrateItems.subList(rows * 3, filtrateItems.size());
				}
				addRow(data, layout, items);
			}
		}
	}

	private void addRow(List<FiltrateEntity> filtrateItems, LinearLayout layout, List<FiltrateCheckView> items) {
		// Rows are built with the application context, not this activity.
		LinearLayout rowLayout = new LinearLayout(MMApplication.getInstance());
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < filtrateItems.size(); i++) {
			addItemView(rowLayout, filtrateItems.get(i), items);
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = 10;
		layout.addView(rowLayout, layoutParams);
	}

	private void addItemView(LinearLayout layout, FiltrateEntity entity, List<FiltrateCheckView> items) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Each item takes a third of the screen width less 15 pixels: a 1080-pixel screen gives
		// (1080 - 15) / 3 = 355.
		layoutParams.width = (MMApplication.screenWidth - 15) / 3;
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		FiltrateCheckView checkView = new FiltrateCheckView(MMApplication.getInstance());
		checkView.setFiltrateEntity(entity);
		layout.addView(checkView, layoutParams);
		// Views are added to the list in display order so submit can read their checked state.
		items.add(checkView);
	}

	/**
	 * 提交筛选条件
	 */
	private void submitFiltrate() {
		if (filtrate != null) {
			String styleId = "", stateId = "";
			for (FiltrateCheckView item : styleItems) {
				if (item.isChecked()) {
					// Each checked id is added with a trailing comma and the last comma is cut
					// below, so ids 2 and 5 give "2,5".
					styleId += item.getCheckId() + ",";
				}
			}
			if (!TextUtils.isEmpty(styleId)) {
				styleId = styleId.substring(0, styleId.lastIndexOf(","));
			}
			for (FiltrateCheckView item : stateItems) {
				if (item.isChecked()) {
					stateId += item.getCheckId() + ",";
				}
			}
			if (!TextUtils.isEmpty(stateId)) {
				stateId = stateId.substring(0, stateId.lastIndexOf(","));
			}
			// The search page opens when either group has a selection, and the other id may be an
			// empty string.
			if (!TextUtils.isEmpty(styleId) || !TextUtils.isEmpty(stateId)) {
				Intent intent = new Intent(MMFiltrateActivity.this, MMSearchFiltrateActivity.class);
				intent.putExtra("styleId", styleId);
				intent.putExtra("stateId", stateId);
				intent.putExtra("MMSearchFiltrateActivity", "filtrate");
				startActivityForResult(intent, 1000);
				overrideEnterAnimation();
			} else {
				finish();
				overrideExitAnimation();
			}
		} else {
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from the search page closes this page as well.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.index_filter_left_btn:
				finish();
				overrideExitAnimation();
				break;
			case R.id.index_filter_submit:
				submitFiltrate();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		// Hiding the content here pairs with onResume, which shows it again only when a Filtrate
		// is present.
		findViewById(R.id.index_filter_content).setVisibility(View.GONE);
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (filtrate != null) {
			findViewById(R.id.index_filter_content).setVisibility(View.VISIBLE);
		}
		super.onResume();
	}
}
