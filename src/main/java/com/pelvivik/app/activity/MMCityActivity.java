/*
 * Lets the user pick a province and then a city from lists loaded from the server. Tapping a
 * province with more than one city swaps to the city list and starts the address as the province
 * name plus "."; a province with one or no city is taken directly. submitResult then either
 * returns address and code to the caller with RESULT_OK, when launched with the "backdata" extra,
 * or posts the code as the user's new city. When the updated user comes back in handleResponse it
 * is saved and the page closes.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ListTextAdapter;
import com.pelvivik.app.activity.adapter.TextAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.http.analysis.MMCityResponseAnalysis;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMUpdateUserInfoParam;
import com.pelvivik.app.http.request.MMCityRequest;
import com.pelvivik.app.http.request.MMUpdateUserInfoRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.Menu;
import com.pelvivik.app.model.Province;

import java.util.List;

/**
 * 省市选择器
 * 
 * 
 * 
 */
public class MMCityActivity extends SwipeBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView provinceListView, cityListView;
	private List<Province> provinces;
	private List<Menu> cities;
	private TextAdapter provinceAdapter;
	private ListTextAdapter cityAdapter;
	/**
	 * address is built up as the user moves through the two lists; cityCode is the code that is
	 * returned or sent.
	 */
	private String address = "", cityCode;
	/**
	 * Read from the "backdata" extra; when true the choice goes back to the caller instead of
	 * being saved to the profile.
	 */
	private boolean returnData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mine_loan_region_layout);
		super.onCreate(savedInstanceState);
	}

	private void loadProvinces() {
		// With no network an error is shown and no request is made, so the province list stays
		// empty.
		if (!AppUtils.isNetworkAvailable()) {
			showNetworkError();
			return;
		}
		MMCityRequest request = new MMCityRequest();
		request.setRequestListener(this);
		getHttpClient().post(request.getURL(), null, request);
	}

	private void submitResult() {
		// When returning data no network is needed, because nothing is posted.
		if (returnData) {
			Intent intent = new Intent();
			intent.putExtra("address", address);
			intent.putExtra("code", cityCode);
			setResult(RESULT_OK, intent);
			finish();
			overrideExitAnimation();
		} else {
			if (!AppUtils.isNetworkAvailable()) {
				showNetworkError();
				return;
			}
			MMUpdateUserInfoRequest request = new MMUpdateUserInfoRequest();
			request.setRequestListener(this);
			MMUpdateUserInfoParam param = new MMUpdateUserInfoParam();
			param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
			param.setCitycode(cityCode);
			getHttpClient().post(request.getURL(), param, request);
		}
	}

	@Override
	public void initViews() {
		findViewById(R.id.app_right_btn1).setVisibility(View.VISIBLE);
		findViewById(R.id.app_top_goback).setOnClickListener(this);
		// Both adapters start from the fields before any data has loaded; handleResponse and
		// onItemClick fill them later.
		cityAdapter = new ListTextAdapter(this, cities);
		provinceAdapter = new TextAdapter(this, provinces);
		cityListView = (ListView) findViewById(R.id.mine_loan_region_citylist);
		provinceListView = (ListView) findViewById(R.id.mine_loan_region_provincelist);
		provinceListView.setVisibility(View.VISIBLE);
		cityListView.setOnItemClickListener(this);
		provinceListView.setOnItemClickListener(this);
		cityListView.setAdapter(cityAdapter);
		provinceListView.setAdapter(provinceAdapter);
		returnData = getIntent().getBooleanExtra("backdata", false);
		loadProvinces();
		((TextView) findViewById(R.id.app_top_title)).setText(getString(R.string.mine_info_birthplace));
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis responseModel) {
		super.handleResponse(handler, responseModel);
		if (responseModel instanceof MMCityResponseAnalysis) {
			// The province list replaces the field so onItemClick can index into it.
			provinces = ((MMCityResponseAnalysis) responseModel).getListProvince();
			provinceAdapter.updateData(provinces);
		} else if (responseModel instanceof MMUserInfoResponseAnalysis) {
			MMUserInfoResponseAnalysis userInfo = (MMUserInfoResponseAnalysis) responseModel;
			// Reached after the city update from submitResult; the refreshed user is stored before
			// closing.
			MMApplication.getInstance().saveCurrentUser(userInfo.getUserInfo());
			setResult(RESULT_OK);
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.app_top_goback:
				// Go-back first steps from the city list back to the provinces; only from the
				// province list does it close the page.
				if (cityListView.isShown()) {
					cityListView.setVisibility(View.GONE);
					provinceListView.setVisibility(View.VISIBLE);
				} else {
					finish();
					overrideExitAnimation();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		if (!AppUtils.isClickTooFast()) {
			// Which list is visible decides what the tapped position refers to.
			if (cityListView.isShown()) {
				cityCode = cities.get(position).getRemark();
				// Adds the city label to the prefix set when the province was chosen: province "A"
				// and city "B" give "A.B".
				address = address + cities.get(position).getLabel();
				submitResult();
			} else if (provinceListView.isShown()) {
				cities = provinces.get(position).getCities();
				// With one city or none, the province's own code and name are used, with no dot
				// added.
				if (cities.size() > 1) {
					provinceListView.setVisibility(View.GONE);
					cityListView.setVisibility(View.VISIBLE);
					cityAdapter.setItems(cities);
					address = provinces.get(position).getName() + ".";
				} else {
					cityCode = provinces.get(position).getCode();
					address = provinces.get(position).getName();
					submitResult();
				}
			}
		}
	}
}
