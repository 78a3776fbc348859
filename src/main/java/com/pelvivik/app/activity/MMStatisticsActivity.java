/*
 * Shows member statistics for one chosen year and month. initViews wires the buttons and calls
 * updateDate(0, 0), which picks a default month, formats yearText, monthText and dateText, and
 * hands off to showDate. showDate draws the title and calls loadStatistics, which posts a
 * "membertotal" request; onSuccess then fills the count labels. A picker panel changes only
 * selectedYear and selectedMonth, and only its done button commits them through updateDate. The
 * back button and back key close an open picker before they leave the screen.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.http.analysis.MMStatisticsResponseAnalysis;
import com.pelvivik.app.model.Stats;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MMStatisticsActivity extends SwipeBackBaseActivity implements OnClickListener {
	private TextView dateView;
	private TextView yearView;
	private TextView monthView;
	private String dateText;
	private String yearText;
	private String monthText;
	private int selectedYear;
	private int selectedMonth;
	private LinearLayout pickerPanel;

	private void updateDate(int year, int month) {
		// no month given: default to three months before the current one
		if (month == 0) {
			Calendar cal = Calendar.getInstance();
			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH) + 1;
			// Adding 12 before subtracting 3 keeps the month in 1..12 across a year boundary. For
			// example, February (2) becomes 14 in the previous year, then 11, which is November.
			// July (7) skips this branch and becomes April (4) of the same year.
			if (month <= 3) {
				year--;
				month += 12;
			}
			month -= 3;
		}

		yearText = new StringBuilder().append(year).toString();
		// The month is zero-padded to two digits, for example 4 becomes "04", so the month digits
		// always sit at the same positions in dateText.
		monthText = (month > 9) ? new StringBuilder().append(month).toString() : "0" + month;
		dateText = new StringBuilder().append(yearText).append("年").append(monthText).append("月").toString();
		showDate();
	}

	/**
	 * 这边更新 标题日期
	 */
	private void showDate() {
		SpannableString ss = new SpannableString(dateText);
		// Characters 5 and 6 are the two month digits after a four-digit year and "年", for example
		// "04" in "2023年04月". The month is drawn larger than the rest of the title.
		ss.setSpan(new AbsoluteSizeSpan(36), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dateView.setText(ss, TextView.BufferType.SPANNABLE);

		// Every change to the shown date reloads the statistics, so the labels follow the title.
		loadStatistics();
	}

	@Override
	public void initViews() {
		findViewById(R.id.btn_statistics_back).setOnClickListener(this);
		findViewById(R.id.btn_year_next).setOnClickListener(this);
		findViewById(R.id.btn_month_next).setOnClickListener(this);
		findViewById(R.id.btn_year_pre).setOnClickListener(this);
		findViewById(R.id.btn_month_pre).setOnClickListener(this);
		findViewById(R.id.btn_date_cancel).setOnClickListener(this);
		findViewById(R.id.btn_date_done).setOnClickListener(this);
		pickerPanel = (LinearLayout) findViewById(R.id.pnl_date_picker);
		yearView = (TextView) findViewById(R.id.txt_year);
		monthView = (TextView) findViewById(R.id.txt_month);
		dateView = (TextView) findViewById(R.id.txt_date);
		dateView.setOnClickListener(this);

		updateDate(0, 0);
	}

	@Override
	public void onSuccess(String responseJson) {
		super.onSuccess(responseJson);

		MMStatisticsResponseAnalysis responseAnalysis = new MMStatisticsResponseAnalysis(responseJson);
		// Labels are filled only when the response parses into a Stats entity; otherwise they keep
		// their previous text.
		if (responseAnalysis != null && responseAnalysis.getStatisticsEntity() != null) {
			Stats stats = responseAnalysis.getStatisticsEntity();

			// Most counts go through the count_pattern resource format, while the fans and comment
			// values are shown raw with a "万" suffix.
			String countPattern = getString(R.string.count_pattern);
			((TextView) findViewById(R.id.txt_amount_artist_count)).setText(String.format(countPattern, stats.getTotal()));
			((TextView) findViewById(R.id.txt_amount_artist_online)).setText(String
					.format(countPattern, stats.getOnline()));
			((TextView) findViewById(R.id.txt_amount_fans_count)).setText(stats.getFans() + "万");
			((TextView) findViewById(R.id.txt_amount_follow_count)).setText(String.format(countPattern, stats.getPraise()));
			((TextView) findViewById(R.id.txt_amount_watch_count)).setText(String.format(countPattern, stats.getFollow()));
			((TextView) findViewById(R.id.txt_amount_comment_count)).setText(stats.getComment() + "万");
		}
	}

	public void loadStatistics() {
		Map<String, String> params = new HashMap<String, String>();
		// The "year" parameter carries year and month together, for example "2023-04".
		params.put("year", new StringBuilder(String.valueOf(yearText)).append("-").append(monthText).toString());
		params.put("user_id", MMApplication.getInstance().getCurrentUser().getUserId());
		requestWithProgress("membertotal", params, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_statistics_back:
			if (pickerPanel.isShown()) {
				pickerPanel.setVisibility(View.GONE);
				return;
			}
			finish();
			overrideExitAnimation();
			break;
		case R.id.txt_date:
			// Opening the picker seeds it from the committed date, so the arrows step from what
			// the title shows.
			selectedYear = Integer.parseInt(yearText);
			selectedMonth = Integer.parseInt(monthText);
			yearView.setText(yearText);
			monthView.setText(monthText);
			pickerPanel.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_date_done:
			// selectedYear and selectedMonth are nonzero here, so updateDate formats them directly
			// rather than taking its default branch.
			yearText = yearView.getText().toString();
			monthText = monthView.getText().toString();
			updateDate(selectedYear, selectedMonth);
			// falls through to hide the picker
		case R.id.btn_date_cancel:
			pickerPanel.setVisibility(View.GONE);
			break;
		case R.id.btn_month_next:
			selectedMonth++;
			// The month wraps from 12 to 1 without changing the year, so a December-to-January
			// step needs a separate year press.
			selectedMonth = selectedMonth > 12 ? 1 : selectedMonth;
			monthView.setText(selectedMonth > 9 ? new StringBuilder().append(selectedMonth).toString() : "0" + selectedMonth);
			break;
		case R.id.btn_month_pre:
			selectedMonth--;
			selectedMonth = selectedMonth > 0 ? selectedMonth : 12;
			monthView.setText(selectedMonth > 9 ? new StringBuilder().append(selectedMonth).toString() : "0" + selectedMonth);
			break;
		case R.id.btn_year_next:
			selectedYear++;
			yearView.setText(new StringBuilder().append(selectedYear).toString());
			break;
		case R.id.btn_year_pre:
			selectedYear--;
			yearView.setText(new StringBuilder().append(selectedYear).toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_statistics);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the picker is open, back only hides it; super is not called, so the activity
		// stays.
		if (keyCode == KeyEvent.KEYCODE_BACK && pickerPanel.isShown()) {
			pickerPanel.setVisibility(View.GONE);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
