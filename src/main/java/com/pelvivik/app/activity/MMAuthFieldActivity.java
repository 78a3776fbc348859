/*
 * Shows a grid of selectable items for one of four modes named by the "type" extra and returns the
 * selection. The HomeData from the "MMAuthFieldEntity" extra supplies the items: "help" uses
 * getProjects plus an "other" field from getSubtitle, "rates" uses getNews, "industry" uses
 * getBanners, and "philosophy" shows each category under its label plus an "other" field from
 * getTitle. Items whose ids appear in the comma-separated "ids" extra start checked. The confirm
 * button, or in rates mode a single tap, calls finishWithResult, which writes back the "other"
 * text, counts the checked items and returns the HomeData, the count, the joined ids and any rate
 * name.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.FiltrateCheckView;
import com.pelvivik.app.customview.OnCheckChangedListener;
import com.pelvivik.app.customview.OnFiltrateClickListener;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.Category;
import com.pelvivik.app.model.FiltrateEntity;
import com.pelvivik.app.model.HomeData;

import java.util.List;

/**
 * 熟悉领域
 * 
 */
public class MMAuthFieldActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, OnCheckChangedListener, OnFiltrateClickListener {
	private LinearLayout containerLayout;
	/**
	 * One params object for all rows and one for all dividers; every row and divider added shares
	 * the same instance.
	 */
	private LinearLayout.LayoutParams rowParams, dividerParams;
	/**
	 * workingData refers to the same HomeData object as authData, so checking an item changes the
	 * data that is later returned.
	 */
	private HomeData authData, workingData;

	private Button confirmButton;
	private EditText otherEdit;
	/**
	 * Count of checked items, increased only by collectSelected; finishWithResult needs it to know
	 * whether a trailing comma must be dropped.
	 */
	private int selectedCount;
	private TextView titleView;
	/**
	 * type starts as helpType but is overwritten from the "type" extra in initViews.
	 */
	private String helpType = "help", ratesType = "rates",
			industryType = "industry", philosophyType = "philosophy",
			type = helpType;
	private String[] selectedIds;
	/**
	 * Built as "id1,id2," by collectSelected and trimmed in finishWithResult.
	 */
	private String selectedIdList = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_auth_field);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The confirm button is made visible only outside rates mode, where a tap on an item
		// finishes the screen instead; focus is also moved onto the title view.
		if (!type.equals(ratesType)) {
			confirmButton.setVisibility(View.VISIBLE);
			titleView.setFocusable(true);// 需要设置可以获取焦点
			titleView.setFocusableInTouchMode(true); // 需要设置焦点可触摸
			// 获取焦点
			titleView.requestFocus();
			titleView.requestFocusFromTouch();
		}
	}

	@Override
	public void initViews() {
		findViewById(R.id.auth_field_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_text);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		containerLayout = (LinearLayout) findViewById(R.id.container_layout);
		type = getIntent().getStringExtra("type");
		String title = getIntent().getStringExtra("title");
		titleView.setText(title);
		authData = (HomeData) getIntent().getSerializableExtra(
				"MMAuthFieldEntity");
		String ids = getIntent().getStringExtra("ids");
		// A null or empty "ids" extra leaves selectedIds null, and then no item is pre-checked.
		if (!TextUtils.isEmpty(ids))
			selectedIds = ids.split(",");
		// Without HomeData nothing is built and otherEdit stays null.
		if (authData != null)
			setupContent();
	}

	private void setupContent() {
		workingData = authData;
		dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 2);
		rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each mode draws a different list from the same HomeData; an unknown type draws nothing.
		if (type.equals(helpType)) {
			addItemRows(authData.getProjects());
			addDivider();
			addOtherField(authData.getSubtitle());
		} else if (type.equals(ratesType))
			addItemRows(authData.getNews());
		else if (type.equals(industryType))
			addItemRows(authData.getBanners());
		else if (type.equals(philosophyType)) {
			addGroups(authData.getCategories());
		}
	}

	/**
	 * Each category gives a label, its rows of items and a divider, in that order; one shared
	 * "other" field follows all the groups.
	 */
	private void addGroups(List<Category> categories) {
		for (int i = 0; i < categories.size(); i++) {
			addTitle(categories.get(i).getLabel());
			addItemRows(categories.get(i).getItems());
			addDivider();
		}
		addOtherField(authData.getTitle());
	}

	private void addOtherField(String other) {
		LinearLayout layout = new LinearLayout(MMApplication.getInstance());
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 10;
		params.bottomMargin = 30;
		params.leftMargin = 20;
		params.rightMargin = 20;
		layout.setLayoutParams(params);

		TextView textView = new TextView(this);
		textView.setText("其他");
		textView.setTextSize(18);
		textView.setTextColor(getResources().getColor(R.color.title_text_color));
		layout.addView(textView);

		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 10;
		params.bottomMargin = 10;
		otherEdit = new EditText(this);
		otherEdit.setLayoutParams(params);
		otherEdit.setSingleLine(true);
		otherEdit.setTextSize(16);
		otherEdit.setTextColor(getResources()
				.getColor(R.color.content_text_color));
		otherEdit.setBackgroundResource(R.color.field_view_bg);
		otherEdit.setText(other);
		otherEdit.setPadding(15, 10, 10, 10);
		layout.addView(otherEdit);

		containerLayout.addView(layout);
	}

	private void addTitle(String title) {
		TextView textView = new TextView(this);
		textView.setText(title);
		textView.setTextSize(18);
		textView.setTextColor(getResources().getColor(R.color.title_text_color));
		textView.setPadding(20, 0, 0, 5);
		containerLayout.addView(textView);
	}

	private void addItemRows(List<FiltrateEntity> data) {
		if (data == null || data.size() <= 0)
			return;

		// Same split as elsewhere: 5 items give rows [0,3) and [3,5); a multiple of three ends
		// with an empty row.
		int rowCount = data.size() / 3;
		for (int i = 0; i <= rowCount; i++) {
			List<FiltrateEntity> entities = null;
			if (i < rowCount)
				entities = data.subList(i * 3, (i + 1) * 3);
			else if (i == rowCount)
				entities = data.subList(rowCount * 3, data.size());
			addRow(entities);
		}
	}

	private void addRow(List<FiltrateEntity> entities) {

		LinearLayout rowLayout = new LinearLayout(MMApplication.getInstance());
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < entities.size(); i++) {
			addFieldItem(rowLayout, entities.get(i));
		}
		// These margins are set again on the shared rowParams for every row, so each row gets the
		// same 5/10 px spacing.
		rowParams.topMargin = 5;
		rowParams.bottomMargin = 5;
		rowParams.leftMargin = 10;
		rowParams.rightMargin = 10;
		containerLayout.addView(rowLayout, rowParams);
	}

	private void addDivider() {
		dividerParams.topMargin = 10;
		dividerParams.bottomMargin = 10;
		TextView divider = new TextView(this);
		divider.setLayoutParams(dividerParams);
		divider.setBackgroundColor(getResources().getColor(R.color.line_color));
		containerLayout.addView(divider);
	}

	private void addFieldItem(LinearLayout rowLayout, FiltrateEntity entity) {

		// Marks an entity checked when its id is in the incoming list; entities not listed keep
		// whatever checked state they already had.
		if (selectedIds != null) {
			for (int i = 0; i < selectedIds.length; i++) {
				if (entity.getId().equals(selectedIds[i])) {
					entity.setChecked(true);
					break;
				}
			}
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// (screenWidth - 15) / 3, e.g. (720 - 15) / 3 = 235 px per item on a 720 px screen.
		params.width = (MMApplication.screenWidth - 5 * 3) / 3;
		params.gravity = Gravity.CENTER;
		FiltrateCheckView checkView = new FiltrateCheckView(
				MMApplication.getInstance());
		checkView.setFiltrateEntity(entity);
		checkView.setOnChangedCheckedListener(this);
		checkView.setChecked(entity.isChecked());
		// Only rates mode registers the click listener, so onFiltrateClick is reached from rates
		// items alone.
		if (type.equals(ratesType))
			checkView.setOnClickCheckedListener(this);
		rowLayout.addView(checkView, params);
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.auth_field_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.confirm:
			finishWithResult(null);
			break;
		}
	}

	/**
	 * 退出返回结果
	 * 
	 * @param rates
	 *            汇率
	 */
	private void finishWithResult(String rates) {
		// otherEdit exists only in help and philosophy modes, the two that build the "other"
		// field; its text goes back into subtitle or title.
		if (otherEdit != null) {
			String other = otherEdit.getText().toString();
			if (type.equals(helpType))
				workingData.setSubtitle(other);
			else if (type.equals(philosophyType))
				workingData.setTitle(other);
		}

		authData = workingData;
		if (type.equals(helpType)) {
			collectSelected(authData.getProjects());
		} else if (type.equals(ratesType)) {
			collectSelected(authData.getNews());
		} else if (type.equals(industryType)) {
			collectSelected(authData.getBanners());
		} else if (type.equals(philosophyType)) {
			// In philosophy mode the checked items of every category are counted together into one
			// id list.
			for (int i = 0; i < authData.getCategories().size(); i++) {
				collectSelected(authData.getCategories().get(i).getItems());
			}
		}
		// drop the trailing comma
		if (selectedCount > 0)
			selectedIdList = selectedIdList.substring(0,
					selectedIdList.length() - 1);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("MMAuthFieldEntity", authData);
		intent.putExtras(bundle);
		// rates is null when the confirm button finishes the screen, and the tapped item's name in
		// rates mode.
		intent.putExtra("number", selectedCount);
		intent.putExtra("rates", rates);
		intent.putExtra("ids", selectedIdList);
		setResult(RESULT_OK, intent);
		finish();
		overrideExitAnimation();
	}

	/**
	 * 汇率点击
	 */
	@Override
	public void onFiltrateClick(FiltrateEntity entity) {

		// Rates mode is single choice: the tapped entity is checked and every other entry in
		// getNews is unchecked before finishing, so the count returned is 1.
		for (int i = 0; i < workingData.getNews().size(); i++) {
			if (entity.getId().equals(workingData.getNews().get(i).getId()))
				workingData.getNews().get(i).setChecked(true);
			else
				workingData.getNews().get(i).setChecked(false);
		}
		finishWithResult(entity.getName());
	}

	private void collectSelected(List<FiltrateEntity> data) {
		for (FiltrateEntity fe : data) {
			if (fe.isChecked()) {
				selectedCount++;
				// Each checked id adds itself and a comma: checked ids 3 and 7 give "3,7,", which
				// finishWithResult trims to "3,7".
				selectedIdList += fe.getId() + ",";
			}
		}
	}

}
