/*
 * Shows a three-page agreement in a ViewPager, with three tab labels and a cursor image beneath
 * them. initViews inflates the pages, places the cursor under the first tab and highlights that
 * tab. Tab clicks switch the pager page and recolor the labels. Page swipes go to
 * ServiceTabPageListener, which receives this activity. Unlike the other screens, onCreate sets
 * the layout before calling the base onCreate.
 */
package com.pelvivik.app.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.AgreementPagerAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.image.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MMServiceAgreementActivity extends SwipeBackBaseActivity implements OnClickListener {

	private List<View> pages;
	private View page1, page2, page3;

	ViewPager viewPager;
	TextView tabOne;
	TextView tabTwo;
	TextView tabThree;

	ImageView cursor;
	/**
	 * Left margin that centers the cursor within one third of the screen width.
	 */
	int offset = 0;
	int cursorWidth;
	int currentIndex = 0;

	@Override
	public void initViews() {
		cursor = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_bottom).getWidth();
		// Each tab spans a third of the screen: a width of 720 and a cursor of 120 give (240 -
		// 120) / 2 = 60 pixels.
		offset = (MMApplication.screenWidth / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// This class positions the cursor only here, through its image matrix.
		cursor.setImageMatrix(matrix);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pages = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		page1 = inflater.inflate(R.layout.agreement_page_1, null);
		page2 = inflater.inflate(R.layout.agreement_page_2, null);
		page3 = inflater.inflate(R.layout.agreement_page_3, null);
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		viewPager.setAdapter(new AgreementPagerAdapter(pages));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ServiceTabPageListener(this));
		tabOne = (TextView) findViewById(R.id.tab1);
		tabTwo = (TextView) findViewById(R.id.tab2);
		tabThree = (TextView) findViewById(R.id.tab3);
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		tabOne.setTextColor(getResources().getColor(R.color.green));
		findViewById(R.id.agreementBackBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			if (v.getId() == R.id.agreementBackBtn) {
				finish();
				overrideExitAnimation();
				return;
			}
			// All three labels are reset to gray before the clicked one turns green, so only the
			// clicked tab stays highlighted.
			tabOne.setTextColor(getResources().getColor(R.color.font_gray_body));
			tabTwo.setTextColor(getResources().getColor(R.color.font_gray_body));
			tabThree.setTextColor(getResources().getColor(R.color.font_gray_body));
			switch (v.getId()) {
			case R.id.tab1:
				tabOne.setTextColor(getResources().getColor(R.color.green));
				viewPager.setCurrentItem(0);
				break;
			case R.id.tab2:
				viewPager.setCurrentItem(1);
				tabTwo.setTextColor(getResources().getColor(R.color.green));
				break;
			case R.id.tab3:
				viewPager.setCurrentItem(2);
				tabThree.setTextColor(getResources().getColor(R.color.green));
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_service_agreement);
		super.onCreate(savedInstanceState);
	}

}
