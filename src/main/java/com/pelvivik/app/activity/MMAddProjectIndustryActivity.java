/*
 * Lets the user pick one industry. initViews posts a filter request, and handleResponse lays the
 * returned entities out as rows of three check views, pre-checking the one whose id equals the
 * "selectId" extra. Tapping an entity calls onFiltrateClick, which returns its name as "industry"
 * and its id as "id" with RESULT_OK and closes, matching what the project form reads in its
 * onActivityResult.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.FiltrateCheckView;
import com.pelvivik.app.customview.OnFiltrateClickListener;
import com.pelvivik.app.http.analysis.MMFiltrateResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.request.MMFiltrateRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.Filtrate;
import com.pelvivik.app.model.FiltrateEntity;

import java.util.ArrayList;
import java.util.List;

public class MMAddProjectIndustryActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, OnFiltrateClickListener {

	/**
	 * Id passed in by the caller; it may be "" when nothing was chosen before, and then no view is
	 * pre-checked.
	 */
	private String selectedId;
	private LinearLayout container;
	/**
	 * Gets every created check view, in the order they were added.
	 */
	private List<FiltrateCheckView> itemViews;
	private Filtrate filtrate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_project_industry);
	}

	@Override
	public void initViews() {

		findViewById(R.id.industry_back).setOnClickListener(this);
		container = (LinearLayout) findViewById(R.id.container);
		selectedId = getIntent().getStringExtra("selectId");
		loadFiltrate();
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.industry_back:
			finish();
			overrideExitAnimation();
			break;
		default:
			break;
		}
	}

	private void loadFiltrate() {
		MMFiltrateRequest request = new MMFiltrateRequest();
		request.setRequestListener(this);
		getHttpClient().post(request.getURL(), null, request);
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		if (response instanceof MMFiltrateResponseAnalysis) {
			filtrate = ((MMFiltrateResponseAnalysis) response).getFiltrate();
			// A null filtrate means the reply carried no content, so only a retry toast is shown
			// and the container stays empty.
			if (filtrate == null)
				showToast("获取内容失败请稍后重试");
			else {
				List<FiltrateEntity> items = filtrate.getEntities();
				itemViews = new ArrayList<FiltrateCheckView>();
				addItemRows(items, container, itemViews);
			}
		}
	}

	// lays the entities out in rows of three
	private void addItemRows(List<FiltrateEntity> data, LinearLayout container, List<FiltrateCheckView> views) {
		if (data == null || data.size() <= 0)
			return;
		// Full rows come from subLists of three and the final pass takes the remainder: with 7
		// entities rowCount is 2, giving [0,3), [3,6) and [6,7). When the size is a multiple of
		// three the final subList is empty and its row holds no views.
		int rowCount = data.size() / 3;
		for (int i = 0; i <= rowCount; i++) {
			List<FiltrateEntity> entities = null;
			if (i < rowCount)
				entities = data.subList(i * 3, (i + 1) * 3);
			else if (i == rowCount)
				entities = data.subList(rowCount * 3, data.size());
			addRow(entities, container, views);
		}
	}

	private void addRow(List<FiltrateEntity> entities, LinearLayout container, List<FiltrateCheckView> views) {

		// Rows and check views are built with the application context, not this activity.
		LinearLayout rowLayout = new LinearLayout(MMApplication.getInstance());
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < entities.size(); i++) {
			addItemView(rowLayout, entities.get(i), views);
		}
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each row spans the width and is as tall as
		// its items, 10 px below the previous row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		params.topMargin = 10;
		container.addView(rowLayout, params);
	}

	private void addItemView(LinearLayout rowLayout, FiltrateEntity entity, List<FiltrateCheckView> views) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		// Three items share the screen width less 15 px: on a 1080 px screen each gets (1080 - 15)
		// / 3 = 355 px.
		params.width = (MMApplication.screenWidth - 15) / 3;
		params.gravity = Gravity.CENTER;
		FiltrateCheckView checkView = new FiltrateCheckView(MMApplication.getInstance());
		checkView.setOnClickCheckedListener(this);
		checkView.setFiltrateEntity(entity);
		// Only an exact id match is checked, so at most the previous choice shows as selected.
		if (entity.getId().equals(selectedId))
			checkView.setChecked(true);
		else
			checkView.setChecked(false);
		rowLayout.addView(checkView, params);
		views.add(checkView);
	}

	/**
	 * The extra names "industry" and "id" must match what the calling screen reads back.
	 */
	@Override
	public void onFiltrateClick(FiltrateEntity entity) {
		Intent intent = new Intent();
		intent.putExtra("industry", entity.getName());
		intent.putExtra("id", entity.getId());
		setResult(RESULT_OK, intent);
		finish();
		overrideExitAnimation();
	}

}
