/*
 * Shows and edits the signed-in user's profile. refreshUserInfoViews always rereads the user from
 * MMApplication, so the screen is redrawn from that single source after any change saved there.
 * Text fields are edited in other activities started for a result: code 1000 for fields and the
 * city, and code 2000 for a new phone number, which updatePhone then posts. The gender buttons
 * post at once. The avatar goes through ImageCapture: camera (10) or gallery (20), then crop (30),
 * then a multipart upload. Every handled change sets RESULT_OK and calls setResultActivity(null)
 * for the caller.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView.ScaleType;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMUpdateUserInfoParam;
import com.pelvivik.app.http.request.MMUpdateUserInfoRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.ImageCapture;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.model.KeyValue;
import com.pelvivik.app.model.UserProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户设置
 */
public class MMAccountSetActivity extends SwipeBackBaseActivity implements
        OnClickListener {
    /**
     * After a successful avatar update, this view's cache file is deleted before the image is
     * loaded again.
     */
    private MMAsynDownLoadcImageView avatarView;

    /**
     * Snapshot of the current user, replaced by refreshUserInfoViews and by the avatar upload
     * reply; every request reads user_id from it.
     */
    private UserProfile userInfo;

    /**
     * Created fresh on each avatar tap and null until then; while it is null, onActivityResult
     * ignores all image request codes.
     */
    private ImageCapture imagePicker;

    /**
     * Values sent as the "type" extra to MMUpadateUserInfoActivity, one per editable field.
     */
    private String pwdType = "pwd";
    private String nameType = "name";
    private String aliasType = "alias";
    private String emailType = "email";

    /**
     * Opens the edit screen with the current value (null for the password) under request code
     * 1000. A RESULT_OK reply only triggers refreshUserInfoViews, so a new value appears only if
     * the edit screen saved it to MMApplication.
     */
    private void openEditField(String type, String originalValue) {
        Intent intent = new Intent(this, MMUpadateUserInfoActivity.class);
        intent.putExtra("value", originalValue);
        intent.putExtra("type", type);
        startActivityForResult(intent, 1000);
        overrideEnterAnimation();
    }

    /**
     * Posts user_id and the new gender code ("1" or "0") to request.getURL(). This activity is the
     * request listener, so the reply comes back to its own callbacks.
     */
    private void updateGender(String gender) {
        MMUpdateUserInfoRequest request = new MMUpdateUserInfoRequest();
        request.setRequestListener(this);
        MMUpdateUserInfoParam param = new MMUpdateUserInfoParam();
        param.setUser_id(userInfo.getUserId());
        param.setGender(gender);
        getHttpClient().post(request.getURL(), param, request);
    }

    /**
     * Each value gets a trailing tab, so a null field shows as "null\t" through string
     * concatenation. A level of "1" or empty checks the first radio button and colours it blue,
     * with the other grey. "0" does the reverse, and any other value leaves both buttons
     * unchanged.
     */
    private void refreshUserInfoViews() {
        userInfo = MMApplication.getInstance().getCurrentUser();
        ((TextView) findViewById(R.id.account_tvTeleNumber)).setText(userInfo
                .getAvatar() + "\t");
        ((TextView) findViewById(R.id.account_tvNickName)).setText(userInfo
                .getNickname() + "\t");
        ((TextView) findViewById(R.id.account_tvTelephone)).setText(userInfo
                .getPhone() + "\t");
        ((TextView) findViewById(R.id.account_tvEmail)).setText(userInfo
                .getPosition() + "\t");
        ((TextView) findViewById(R.id.accountSet_tvCity)).setText(userInfo
                .getCity() + "\t");

        if ("1".equals(userInfo.getLevel()) || TextUtils.isEmpty(userInfo.getLevel())) {
            ((RadioButton) findViewById(R.id.accountSet_rb_man))
                    .setChecked(true);
            ((RadioButton) findViewById(R.id.accountSet_rb_man))
                    .setTextColor(getResources().getColor(
                            R.color.font_color_blue));
            ((RadioButton) findViewById(R.id.accountSet_rb_female))
                    .setTextColor(getResources()
                            .getColor(R.color.font_color_gray));
        } else if ("0".equals(userInfo.getLevel())) {
            ((RadioButton) findViewById(R.id.accountSet_rb_female))
                    .setChecked(true);
            ((RadioButton) findViewById(R.id.accountSet_rb_female))
                    .setTextColor(getResources().getColor(
                            R.color.font_color_blue));
            ((RadioButton) findViewById(R.id.accountSet_rb_man))
                    .setTextColor(getResources()
                            .getColor(R.color.font_color_gray));
        }
    }

    /**
     * A non-empty role value hides the accounSet_avatarIK view. The avatar view is then limited to
     * width 80 and loads the role value as its image URL, even when that value is empty.
     */
    private void refreshAvatar() {
        if (!TextUtils.isEmpty(userInfo.getRole())) {
            findViewById(R.id.accounSet_avatarIK).setVisibility(View.GONE);
        }
        avatarView.setLimitWidth(80);
        avatarView.setImageUrl(userInfo.getRole());
    }

    /**
     * Uses the same parameters as updateGender but carries the phone number, and posts it to
     * request.getURLPhone().
     */
    private void updatePhone(String newPhone) {
        MMUpdateUserInfoRequest request = new MMUpdateUserInfoRequest();
        request.setRequestListener(this);
        MMUpdateUserInfoParam param = new MMUpdateUserInfoParam();
        param.setUser_id(userInfo.getUserId());
        param.setPhone(newPhone);
        getHttpClient().post(request.getURLPhone(), param, request);
    }

    @Override
    public void initViews() {
        findViewById(R.id.account_imgBtnBack).setOnClickListener(this);
        findViewById(R.id.accunt_lineHead).setOnClickListener(this);
        findViewById(R.id.account_lineReviseIntroduction).setOnClickListener(this);
        findViewById(R.id.accountSet_LL_Email).setOnClickListener(this);
        findViewById(R.id.accunt_lineCity).setOnClickListener(this);
        findViewById(R.id.accunt_lineTelephone).setOnClickListener(this);
        findViewById(R.id.accunt_btnClear).setOnClickListener(this);
        findViewById(R.id.accunt_lineUpdatePassward).setOnClickListener(this);
        ((RadioButton) findViewById(R.id.accountSet_rb_man))
                .setOnClickListener(this);
        ((RadioButton) findViewById(R.id.accountSet_rb_female))
                .setOnClickListener(this);
        // The avatar is drawn without rounding or stroke and stretched with FIT_XY.
        avatarView = (MMAsynDownLoadcImageView) findViewById(R.id.account_avatar);
        avatarView.setOnClickListener(this);
        avatarView.setFlgRound(false);
        avatarView.setFlgStroke(false);
        avatarView.setImageViewScaleType(ScaleType.FIT_XY);
        // The text fields must be filled first, because refreshAvatar reads the userInfo that
        // refreshUserInfoViews loads.
        refreshUserInfoViews();
        refreshAvatar();
    }

    @Override
    protected void handleResponse(HttpRequestHandler client,
                                  MMBaseResponseAnalysis analysis) {
        // Only user-info replies are handled here: the returned user is saved as the current user
        // and the views are redrawn from it.
        super.handleResponse(client, analysis);
        if (analysis instanceof MMUserInfoResponseAnalysis) {
            MMUserInfoResponseAnalysis userInfoAnalysi = (MMUserInfoResponseAnalysis) analysis;
            MMApplication.getInstance().saveCurrentUser(
                    userInfoAnalysi.getUserInfo());
            refreshUserInfoViews();
        }
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Every success callback is parsed as a user-info reply. On success, the avatar view's
        // cached file is removed, the returned user becomes current and the avatar reloads;
        // otherwise the image-update failure toast shows. Progress is hidden on both paths.
        MMUserInfoResponseAnalysis response = new MMUserInfoResponseAnalysis(
                result);
        if (response.isSuccess()) {// 上传图片成功
            if (!TextUtils.isEmpty(avatarView.getCachePath())) {
                File file = new File(avatarView.getCachePath());
                if (file.exists()) {
                    file.delete();
                }
            }
            MMApplication
                    .getInstance()
                    .saveCurrentUser(response.getUserInfo());
            userInfo = response.getUserInfo();
            refreshAvatar();
            setResult(RESULT_OK);
            setResultActivity(null);
        } else {
            showToast("图像更新失败");
        }
        hideProgress();
    }

    /**
     * Removes the file ImageCapture wrote, if there is one. It is called when the user leaves by
     * the back button or the back key, so no capture is left on disk.
     */
    protected void deleteTempImage() {
        if (imagePicker != null) {
            if (!TextUtils.isEmpty(imagePicker.getCapturePath())) {
                File file = new File(imagePicker.getCapturePath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image results need RESULT_OK and an existing imagePicker. A cancelled pick or crop
        // matches no branch, so it reaches the final else and returns without setting a result.
        if ((requestCode == 30
                || requestCode == 20
                || requestCode == 10)
                && resultCode == RESULT_OK && imagePicker != null) {
            if (requestCode == 30) {// 剪切图片结果
                // res stays false unless the cropped bitmap was returned, saved and found on disk;
                // if any of these steps is missing, the failure toast is shown.
                boolean res = false;
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The crop result carries the bitmap under the "data" extra.
                        Bitmap photo = extras.getParcelable("data");
                        if (photo != null && imagePicker.saveBitmap(photo)) {
                            File file = new File(imagePicker.getCapturePath());
                            if (file.exists()) {
                                res = true;
                                showDefaultProgress();
                                // The upload sends user_id as a form field and the saved file path
                                // as the item "avatar".
                                Map<String, String> paramMap = new HashMap<String, String>();
                                paramMap.put("user_id", userInfo.getUserId());
                                List<KeyValue> itemList = new ArrayList<KeyValue>();
                                KeyValue item = new KeyValue();
                                item.setKey("avatar");
                                item.setValue(imagePicker.getCapturePath());
                                itemList.add(item);
                                requestAsync("person_info", paramMap, itemList, true);
                            }
                        }
                    }
                }
                if (!res) {// 头像设置失败
                    showToast("头像设置失败");
                }
            } else if (requestCode == 20) {// 图库
                // For a gallery pick, the chosen image Uri is passed on to be cropped.
                imagePicker.cropImage(data.getData());
            } else if (requestCode == 10) {// 拍照
                // For a camera shot, no Uri is read from data; cropImage is called with null.
                imagePicker.cropImage((Uri) null);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            refreshUserInfoViews();
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            // The new phone number comes back in the "phone" extra and is posted at once.
            String phone = data.getStringExtra("phone");
            updatePhone(phone);
        } else {
            return;
        }
        // Every handled branch reaches this line, including a failed avatar crop, so the caller
        // sees RESULT_OK after any of them.
        setResult(RESULT_OK);
        setResultActivity(null);
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isClickTooFast()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.account_imgBtnBack:
                deleteTempImage();
                finish();
                overrideExitAnimation();
                break;
            case R.id.account_avatar:
                // Each tap replaces any earlier picker, so only the latest capture path is tracked
                // for deletion.
                imagePicker = new ImageCapture(this);
                imagePicker.setMode(200);
                imagePicker.showPickerDialog();
                break;
            case R.id.accunt_lineHead:
                openEditField(aliasType, userInfo.getAvatar());
                break;
            case R.id.accunt_lineUpdatePassward:
                openEditField(pwdType, null);
                break;
            case R.id.account_lineReviseIntroduction:
                openEditField(nameType, userInfo.getNickname());
                break;
            case R.id.accountSet_LL_Email:
                openEditField(emailType, userInfo.getPosition());
                break;
            case R.id.accunt_lineTelephone: {
                // A phone change reuses the register screen with type AppUrls.codeOne ("1"), under
                // request code 2000.
                intent = new Intent(this, MMRegisterActivity.class).putExtra(
                        "type", AppUrls.codeOne);
                startActivityForResult(intent, 2000);
                overrideEnterAnimation();
                break;
            }
            case R.id.accunt_lineCity:
                intent = new Intent(this, MMCityActivity.class);
                // The city choice shares code 1000 with the field edits, so its result also just
                // redraws the screen from MMApplication.
                startActivityForResult(intent, 1000);
                overrideEnterAnimation();
                break;
            case R.id.accunt_btnClear:
                // Sign-out clears push notifications, blanks the stored user info, then calls
                // exitApp(true).
                JPushInterface.clearAllNotifications(MMApplication
                        .getInstance().getApplicationContext());
                SharedPrefsUtil.putString(PrefKeys.userInfoKey, "");
                MMApplication.getInstance().exitApp(true);
                break;
            case R.id.accountSet_rb_man:
                // Gender is posted only when it differs from the stored level, so tapping the
                // button that is already checked sends nothing.
                if (!"1".equals(userInfo.getLevel())) {
                    updateGender("1");
                }
                break;
            case R.id.accountSet_rb_female:
                if (!"0".equals(userInfo.getLevel())) {
                    updateGender("0");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also removes the temporary capture before normal key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteTempImage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mm_account_set);
    }
}
