/*
 * Builds the about screen. initViews wires every row to one click handler and fills in the version
 * label. onClick then sends each row to its own screen, to a web page, to the dialer, or back out
 * of the screen. Every forward navigation is followed by overrideEnterAnimation, and leaving calls
 * finish before overrideExitAnimation.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.image.AppUtils;

/**
 * 关于页面
 */
public class MMAboutActivity extends SwipeBackBaseActivity implements OnClickListener {

    @Override
    public void initViews() {
        findViewById(R.id.about_imgBtnBack).setOnClickListener(this);
        findViewById(R.id.about_lineRules).setOnClickListener(this);
        findViewById(R.id.about_lineSuggest).setOnClickListener(this);
        findViewById(R.id.about_lineAgreement).setOnClickListener(this);
        findViewById(R.id.about_lineGuide).setOnClickListener(this);
        findViewById(R.id.about_lineCompany).setOnClickListener(this);
        findViewById(R.id.about_lineTel).setOnClickListener(this);
        // The label is the app name, then " V", then AppUrls.appVersion, giving "<app name>
        // V1.0.0".
        TextView versiontTv = (TextView) findViewById(R.id.about_version);
        versiontTv.setText(this.getString(R.string.app_name) + " V" + AppUrls.appVersion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate runs, so any view lookup the base class
        // makes during creation finds these views.
        setContentView(R.layout.activity_mm_about);
        super.onCreate(savedInstanceState);
    }

    // 点击监听
    @Override
    public void onClick(View v) {
        // When AppUtils.isClickTooFast returns true, the tap is ignored and no navigation starts.
        if(AppUtils.isClickTooFast()){
            return;
        }
        switch (v.getId()) {
            case R.id.about_imgBtnBack:
                finish();
                overrideExitAnimation();
                break;
            case R.id.about_lineSuggest:
                startActivity(new Intent(this,
                        MMSuggestActivity.class));
                overrideEnterAnimation();
                break;
            case R.id.about_lineAgreement:
                startActivity(new Intent(this,
                        MMServiceAgreementActivity.class));
                overrideEnterAnimation();
                break;
            case R.id.about_lineGuide:
                Intent mMStartingIntent = new Intent(this, MMStartingActivity.class);
                mMStartingIntent.putExtra("SEE_MODEL", true);
                startActivity(mMStartingIntent);
                overrideEnterAnimation();
                break;
            case R.id.about_lineCompany:
                Intent intent = new Intent(this,
                        MMWebviewActivity.class);
                // The introduction address is built on AppUrls.getBaseUrl, so it follows whatever
                // server address is saved.
                intent.putExtra("url", AppUrls.introductionUrl());
                intent.putExtra("title", getString(R.string.about_title));
                startActivity(intent);
                overrideEnterAnimation();
                break;
            case R.id.about_lineRules:
                Intent rulesintent = new Intent(this,
                        MMRulesActivity.class);
                startActivity(rulesintent);
                overrideEnterAnimation();
                break;
            case R.id.about_lineTel:
                try {
                    String phone = getString(R.string.company_phone);
                    String uri = "tel:" + phone;
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent_about = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    intent_about.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_about);
                    overrideEnterAnimation();
                } catch (Exception ex) {
                    showToast("该设备不支持通话功能");
                }
                break;
            default:
                break;
        }
    }
}
