/*
 * Lists a project's investors. initViews posts the project id, and handleResponse stores the
 * parsed InvestorsEntity and calls showInvestors. That method lays the investors out two per row,
 * with a one-pixel divider line before each non-empty row. It also colours a title showing the
 * count, or shows the no-investors text when there is nothing to list.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.AuthorHeaderView;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.AuthorEntity;
import com.pelvivik.app.model.InvestorsEntity;
import com.pelvivik.app.http.analysis.MMInvestorsResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMInvesterParam;
import com.pelvivik.app.http.request.MMInvesterRequest;

import java.util.List;

/**
 * @Description: 项目投资人列表列表
 */
public class MMProjectInvestorsActivity extends SwipeBackBaseActivity implements View.OnClickListener {

	private String projectId;
	private LinearLayout investorsLayout;
	private InvestorsEntity investorsEntity;

	private void addInvestorCell(LinearLayout layout, AuthorEntity author) {

		//屏幕宽度
		int bodyWidth = MMApplication.screenWidth;
		//headerview 布局参数
		LinearLayout.LayoutParams authorParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// Each cell takes half the screen after a 30 px allowance; a 1080 px screen gives (1080 -
		// 30) / 2 = 525 px.
		authorParams.width = (bodyWidth - 30) / 2;
		authorParams.gravity = Gravity.CENTER;//布局参数居中
		
		AuthorHeaderView authorview = new AuthorHeaderView(
				MMApplication.getInstance());
		authorview.setGenTou(author);
		layout.addView(authorview, authorParams);
	}

	// 两个投资人一行
	private void addInvestorRow(List<AuthorEntity> list) {

		// Builds one horizontal row from the given sublist, which holds at most two investors.
		LinearLayout investlayout = new LinearLayout(
				MMApplication.getInstance());
		investlayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < list.size(); i++) {
			addInvestorCell(investlayout, list.get(i));
		}
		LinearLayout.LayoutParams rowparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Negative 2 px top and bottom margins pull neighbouring rows together.
		rowparams.bottomMargin = -2;
		rowparams.topMargin = -2;
		investorsLayout.addView(investlayout, rowparams);
	}

	private void showInvestors() {
		// A null entity shows the no-investors text and stops the progress indicator.
		if (investorsEntity == null) {
			findViewById(R.id.no_investors_text).setVisibility(View.VISIBLE);
			hideProgress();
			return;
		}
		// The null check means the list is built only once; a second call does not add the rows
		// again.
		if (investorsLayout == null) {
			investorsLayout = (LinearLayout)findViewById(R.id.investors_layout);
			List<AuthorEntity> data = investorsEntity.getInvestors();
			
			if (data != null && data.size() > 0) {
				// rows is the count of full pairs, and the loop runs rows + 1 times, with the last
				// pass taking the remainder. For 5 investors, rows = 2 and the sublists are [0,2),
				// [2,4) and [4,5); for 4 investors the last sublist is empty, so no divider is
				// drawn before it.
				int rows = data.size() / 2; 
				for (int i = 0; i <= rows; i++) {
					List<AuthorEntity> rowdata = null;
					if (i < rows) {
						rowdata = data.subList(i * 2, (i + 1) * 2);
					} else if (i == rows) {
						rowdata = data.subList(rows * 2, data.size());
					}
					if(rowdata.size()>0)
					{
					   LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
							   LinearLayout.LayoutParams.MATCH_PARENT, 1);
					   TextView textview=new TextView(MMApplication
							.getInstance());
					   textview.setLayoutParams(params);
					   textview.setBackgroundColor(MMApplication
							.getInstance().getResources().getColor(R.color.backramp));
					   investorsLayout.addView(textview);
					}
					addInvestorRow(rowdata);
				}
				String investor_text = " ("+data.size()+")";
				// The title is the investors label in black followed by the count in a second
				// colour, for example " (5)".
				String authors = "<font color=\"#000000\">" + getString(R.string.investors)+ "</font><font color=\"#e45e3c\">"+ investor_text + "</font>";
				TextView textview = (TextView)findViewById(R.id.investors_txt);
				textview.setText(Html.fromHtml(authors));
			} else {
				findViewById(R.id.no_investors_text).setVisibility(
						View.VISIBLE);
			}	
		}
		// The title and white background are applied in every branch that reaches here, including
		// an empty list.
		findViewById(R.id.investors_txt).setVisibility(View.VISIBLE);
		investorsLayout.setBackgroundResource(R.color.white);
		hideProgress();
	}

	@Override
	public void initViews() {
		Intent intent = getIntent();
		projectId = intent.getStringExtra("projectId");
		findViewById(R.id.back).setOnClickListener(this);
		String titlestring2 = getString(R.string.no_products_text);
		String authorString = getString(R.string.investors);
		TextView investors = (TextView)findViewById(R.id.no_investors_text);
		// no_products_text is used as a format string and filled with the investors label.
		investors.setText(String.format(titlestring2, authorString));
		MMInvesterRequest request = new MMInvesterRequest();
		request.setRequestListener(this);
		MMInvesterParam param = new MMInvesterParam();
		param.setProject_id(projectId);
		getHttpClient().post(request.getURL(), param, request);
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		// Every response reaching this activity is cast to the investors analysis.
		MMInvestorsResponseAnalysis rsp = (MMInvestorsResponseAnalysis) response;
		investorsEntity = rsp.getinvestorsEntity();
		showInvestors();
	}

	@Override
	public void onClick(View view) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (view.getId()) {
		case R.id.back:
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
		setContentView(R.layout.aty_project_investors);
	}
}
