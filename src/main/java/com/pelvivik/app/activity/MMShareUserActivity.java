/*
 * Builds a share screen for the current user: initViews fills a text field, a round avatar and two
 * label-value rows from the application's current user, then renders that text as a QR code with a
 * logo in its centre. Long-pressing the code saves the on-screen image to storage, and
 * long-pressing the text copies it to the clipboard. The share button opens a ShareDialog, whose
 * Weibo API delivers results back through onNewIntent into onResponse, so shareHelper must be
 * created in initViews before such an intent arrives.
 */
package com.pelvivik.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.customview.MMLabelValueView;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.ImageUtil;
import com.pelvivik.app.share.ShareDialog;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.io.UnsupportedEncodingException;

/**
 * 分享页面
 */
public class MMShareUserActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, View.OnLongClickListener, IWeiboHandler.Response {
	/**
	 * Text shown on screen, encoded in the QR code and copied on long press; it is set once in
	 * initViews from the current user.
	 */
	public String shareText;
	/**
	 * Created in initViews; onNewIntent reads its weiboApi field, so it has to exist before a
	 * Weibo result comes back.
	 */
	private ShareDialog shareHelper;

	private ImageView qrCodeView;
	private MMAsynDownLoadcImageView avatarView;
	private MMLabelValueView sloganView;
	private MMLabelValueView nicknameView;

	@Override
	public void initViews() {

		shareText = MMApplication.getInstance().getCurrentUser().getScore();

		// 设置分享文本
		TextView textView = (TextView) findViewById(R.id.share_text);
		textView.setText(shareText);
		// 返回
		findViewById(R.id.back_btn).setOnClickListener(this);
		// 跳转到web页面
		findViewById(R.id.back_to_web).setOnClickListener(this);
		// 分享
		findViewById(R.id.share_btn).setOnClickListener(this);
		// 好友推荐列表
		findViewById(R.id.test_btn).setOnClickListener(this);
		// Both the text and the QR image send long presses to onLongClick, which tells them apart
		// by view id.
		textView.setOnLongClickListener(this);
		qrCodeView = (ImageView) findViewById(R.id.image_qrcode);
		qrCodeView.setOnLongClickListener(this);

		// 显示用户头像
		avatarView = (MMAsynDownLoadcImageView) findViewById(R.id.share_actor_icon);
		avatarView.setFlgRound(true);
		avatarView.setFlgStroke(false);
		avatarView.setDefaultImage(R.drawable.default_user_photo);
		avatarView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
		avatarView.setImageUrl(MMApplication.getInstance().getCurrentUser()
				.getRole());

		sloganView = (MMLabelValueView) findViewById(R.id.percent_num_text);
		sloganView.setLabelText("我为  ");
		sloganView.setValueText(getString(R.string.app_name) + " 代言");
		sloganView.setValueColor(R.color.food_add_btn_press_bg);
		sloganView.setLabelColor(R.color.white);
		sloganView.setLabelSize(16f);
		sloganView.setValueSize(16f);

		nicknameView = (MMLabelValueView) findViewById(R.id.nickname);
		nicknameView.setLabelText("我是  ");
		nicknameView.setValueText(MMApplication.getInstance().getCurrentUser().getNickname());
		nicknameView.setValueColor(R.color.food_add_btn_press_bg);
		nicknameView.setLabelColor(R.color.white);
		nicknameView.setValueSize(16f);
		nicknameView.setLabelSize(16f);

		shareHelper = new ShareDialog(this);

		try {
			// getBytes uses the platform default charset, and decoding those bytes as ISO-8859-1
			// maps each byte to exactly one character, so the string handed to the encoder carries
			// the text's raw bytes one per char. Either exception only prints a stack trace and
			// leaves the image view empty.
			String resulet = new String(shareText.getBytes(), "ISO-8859-1");
			qrCodeView.setImageBitmap(createQrCode(this, resulet));
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encodes url as a square QR bitmap sized from the screen width and pastes a 64 by 64 logo
	 * over its centre; pixels that are neither logo nor dark modules stay 0, which in ARGB_8888 is
	 * fully transparent.
	 */
	public static Bitmap createQrCode(Context context, String url) throws WriterException {
		// 拿到logo图片文件并进行缩放
		Bitmap logoImg = ((BitmapDrawable) context.getResources().getDrawable(
				R.drawable.qr_logo)).getBitmap();
		Matrix matrix1 = new Matrix();

		int tempW = 32; // logo的半宽
		// Scales the logo to twice the half-width on each axis, e.g. a 128 by 128 logo gets 0.5
		// and 0.5 and becomes 64 by 64, matching the offsets used in the pixel loop.
		float scaleW = tempW * 2.0f / logoImg.getWidth(); // 缩放比例
		float scaleH = tempW * 2.0f / logoImg.getHeight(); // 缩放比例
		matrix1.setScale(scaleW, scaleH);
		logoImg = Bitmap.createBitmap(logoImg, 0, 0, logoImg.getWidth(),
				logoImg.getHeight(), matrix1, false);

		// 设置二维码
		int width = MMApplication.screenWidth - 100;
		int height = MMApplication.screenWidth - 100;
		// Both sides come from MMApplication.screenWidth minus 100, so screenWidth must already be
		// set, e.g. 1080 asks for 980 by 980; the matrix size actually returned is read back below
		// rather than assumed.
		BitMatrix bitmatrix = new MultiFormatWriter().encode(url,
				BarcodeFormat.QR_CODE, width, height);

		int resWidth = bitmatrix.getWidth();
		int resHeight = bitmatrix.getHeight();
		// Row-major buffer: pixel (i, j) lives at j * resWidth + i, which matches the stride
		// resWidth passed to setPixels.
		int[] pixels = new int[resWidth * resHeight];

		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				// 中间区域绘制logo，其余绘制二维码黑点
				if (i > resWidth / 2 - tempW && i < resWidth / 2 + tempW
						&& j > resHeight / 2 - tempW && j < resHeight / 2 + tempW) {
					// The strict bounds pick 63 columns and rows around the centre; with resWidth
					// 980 the centre is 490, i runs 459 to 521 and the logo x runs 1 to 63, always
					// inside the 64 pixel logo.
					pixels[j * resWidth + i] = logoImg.getPixel(i - resWidth / 2
							+ tempW, j - resHeight / 2 + tempW);
				} else {
					if (bitmatrix.get(i, j)) {
						// Opaque black for dark modules; light modules are never written and keep
						// the array's zero.
						pixels[j * resWidth + i] = 0xff000000;
					}
				}
			}
		}
		Bitmap rightBitmap = Bitmap.createBitmap(resWidth, resHeight,
				Bitmap.Config.ARGB_8888);
		rightBitmap.setPixels(pixels, 0, resWidth, 0, 0, resWidth,
				resHeight);
		return rightBitmap;
	}

	/**
	 * Saves what the QR view currently draws, at its on-screen size, to share.png under
	 * AppUrls.rootDir, then asks the media scanner to index that path so galleries can list it;
	 * the scan runs whether or not the save succeeded.
	 */
	public void saveQrCode() {
		// 检查SD剩余空间
		if (AppUtils.getSdcardAvailableMb() < 20) {
			// When getSdcardAvailableMb reports less than 20, nothing is written and only a
			// warning is shown.
			showWarningDialog(null, "本地内存已满，无法保存二维码图片……", 0);
		} else {
			try {
				qrCodeView.setDrawingCacheEnabled(true);
				qrCodeView.buildDrawingCache();
				boolean result = ImageUtil.saveBitmapToFile(
						qrCodeView.getDrawingCache(), AppUrls.rootDir
								+ "share.png", false);
				if (result) {
					showWarningDialog(null, "二维码已成功下载到本地，进入相册可查看（部分手机存在延时）……", 0);
				} else {
					this.showToast("二维码保存本地失败");
				}
				// Turning the cache off again drops the snapshot built above; this line is reached
				// only when saveBitmapToFile does not throw.
				qrCodeView.setDrawingCacheEnabled(false);
				MediaScannerConnection.scanFile(
						this,
						new String[] { AppUrls.rootDir + "share.png" },
						null, null);
			} catch (Exception e) {
				showWarningDialog(null, "当前手机设备暂不支持,二维码存储被拒绝……", 0);
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Drops clicks that AppUtils.isClickTooFast reports as too close to the previous one, so a
		// quick double tap does not open two screens.
		if (AppUtils.isClickTooFast()) {
			return;
		}

		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overrideExitAnimation();
			break;
		case R.id.back_to_web:
			Intent intent = new Intent(this, MMWebviewActivity.class);
			// Opens the invite page in the in-app web view, passing the page address and the title
			// as the url and title extras.
			intent.putExtra("url", AppUrls.inviteRoleUrl());
			intent.putExtra("title", getString(R.string.app_share));
			startActivity(intent);
			overrideEnterAnimation();
			break;
		case R.id.share_btn:
			shareHelper.showDialog();
			break;
		case R.id.test_btn:
			// 获取好友列表
			startActivity(new Intent(this, MMRecmmendUserListActivity.class));
			overrideEnterAnimation();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_layout);
	}

	@Override
	public boolean onLongClick(final View v) {
		// Both branches return false, so the long press is not reported as consumed.
		if (v.getId() == R.id.image_qrcode) {
			saveQrCode();
		} else if (v.getId() == R.id.share_text) {
			// 获取系统剪贴板
			try {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// 写入剪贴板
				clipboard.setText(shareText);
				showToast("成功复制到黏贴板");
			} catch (NoClassDefFoundError e) {
				// Both catches show a warning; the first covers a missing clipboard class on the
				// device, the second any other failure while copying.
				showWarningDialog(null, "当前手机设备暂不支持复制", -1);
			} catch (Exception e) {
				showWarningDialog(null, "当前手机暂设备不支持复制", -1);
			}
		}
		return false;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 从微博分享返回时，接收微博客户端返回的数据
		if(shareHelper.weiboApi != null && intent!=null) {
	    	// handleWeiboResponse reads the returned intent and reports to this activity's
	    	// onResponse; it is skipped when the dialog has no Weibo API or the intent is null.
	    	shareHelper.weiboApi.handleWeiboResponse(intent, this);
	    }
	}
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 map to success, cancel and failure toasts, the last with the SDK's
		// message; any other code shows nothing.
		switch (baseResp.errCode) {
		case 0: // 成功
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1: // 取消
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case 2: // 失败
			Toast.makeText(this,
					"分享失败 " + "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
    }
	
}
