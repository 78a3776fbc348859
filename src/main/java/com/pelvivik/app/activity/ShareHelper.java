/*
 * Shares the web page shown by MMWebviewActivity to WeChat chats or Moments, QQ, Weibo or SMS,
 * using the activity's shareTitle, pageUrl and shareImgUrl plus a fixed text. The constructor
 * wires the share buttons to the activity's click handler and stores the QQ, WeChat and Weibo SDK
 * clients on the activity, so it must run before any share method. Weibo and WeChat attach an
 * image only from a locally cached copy of shareImgUrl, which is downsampled and then
 * JPEG-compressed to about 30 KB. QQ receives the image URL itself.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.pelvivik.app.R;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.image.AppUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareHelper {
	private MMWebviewActivity webviewActivity;
	private Button wechatButton;
	private Button smsButton;
	private Button qqButton;
	private Button wechatMomentsButton;
	private Button weiboButton;
	private Button qrcodeButton;
	/**
	 * Size limit in KB for shared images. compressBitmap compares whole kilobytes, so anything up
	 * to 31743 bytes passes.
	 */
	private int maxImageKb = 30;

	public ShareHelper(MMWebviewActivity activity) {
		webviewActivity = activity;
		wechatButton = (Button) webviewActivity.findViewById(R.id.btn_share_wx_session);
		smsButton = (Button) webviewActivity.findViewById(R.id.btn_share_sms);
		qqButton = (Button) webviewActivity.findViewById(R.id.btn_share_qq);
		wechatMomentsButton = (Button) webviewActivity.findViewById(R.id.btn_share_wx_timeline);
		weiboButton = (Button) webviewActivity.findViewById(R.id.btn_share_weibo);
		qrcodeButton = (Button) webviewActivity.findViewById(R.id.btn_share_qrcode);

		// All six buttons report their clicks to the activity itself.
		wechatButton.setOnClickListener(activity);
		wechatMomentsButton.setOnClickListener(activity);
		qqButton.setOnClickListener(activity);
		smsButton.setOnClickListener(activity);
		weiboButton.setOnClickListener(activity);
		qrcodeButton.setOnClickListener(activity);

		// 初始化QQ的API接口
		webviewActivity.tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", webviewActivity.getApplicationContext());

		// 初始化微信的API接口
		webviewActivity.wxApi = WXAPIFactory.createWXAPI(webviewActivity, "YOUR_WECHAT_APP_ID");
		webviewActivity.wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// 初始化微博的API接口
		webviewActivity.weiboApi = WeiboShareSDK.createWeiboAPI(webviewActivity, "YOUR_WEIBO_APP_KEY");

		// The download listener is registered only when the Weibo app is missing.
		if (!webviewActivity.weiboApi.isWeiboAppInstalled()) {
			webviewActivity.weiboApi.registerWeiboDownloadListener(new WeiboDownloadListener(this, webviewActivity));
		}
	}

	private Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		// Starts at full quality. Each loop pass recompresses into the cleared stream and then
		// lowers quality by one, until the output fits the limit.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// 循环判断压缩后图片是否大于maxImageKb,大于继续压缩
		while (baos.toByteArray().length / 1024 > maxImageKb) {
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
			quality--;
		}
		// The result is decoded back into a new Bitmap from the compressed bytes.
		Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
		return newBitmap;
	}

	private Bitmap decodeSampledBitmap(String path) {

		BitmapFactory.Options options = new BitmapFactory.Options();

		// The first pass reads only the dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);

		options.inJustDecodeBounds = false;

		int w = options.outWidth;

		int h = options.outHeight;

		int size = 1;

		// Landscape images are scaled against a width of 480 and portrait ones against a height of
		// 800, rounding down. For example, 1920x1080 gives 1920/480 = 4, while square images keep
		// size 1.
		if (w > h && w > 480f) {

			size = (int) (options.outWidth / 480f);

		} else if (w < h && h > 800f) {

			size = (int) (options.outHeight / 800f);

		}

		if (size <= 0) {

			size = 1;

		}

		options.inSampleSize = size; // 宽度、高度设为原来的1/sample
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// 生成压缩的图片
		bitmap = compressBitmap(bitmap);
		return bitmap;

	}

	private void sendWeiboMessage() {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		// The text is the title, a blank line, the page URL, a blank line, and then the fixed
		// share text.
		textObject.text = webviewActivity.shareTitle + "\n" + "\n" + webviewActivity.pageUrl + "\n" + "\n" + getShareText();
		weiboMessage.textObject = textObject;

		// The image is optional; the message goes out as text only when no cached image can be
		// loaded.
		if (!TextUtils.isEmpty(webviewActivity.shareImgUrl)) {
			Bitmap imageBitmap = loadShareImage();
			if (imageBitmap != null) {
				ImageObject imageObject = new ImageObject();
				imageObject.setImageObject(imageBitmap);
				weiboMessage.imageObject = imageObject;
			}
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		webviewActivity.weiboApi.sendRequest(request);
	}

	private Bitmap loadShareImage() {
		Bitmap bitmap = null;
		try {
			String imgUrl = webviewActivity.shareImgUrl;
			// The cache name is the MD5 of the URL plus everything from the first dot of its last
			// path segment, so a/b.x.png maps to the MD5 plus ".x.png". A name without a dot
			// throws, and any exception leaves the result null.
			String name = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
			String ext = name.substring(name.indexOf("."));
			String cacheImgName = String.format("%s%s", AppUtils.md5(imgUrl), ext);
			String localImagePath = String.format("%s%s%s", AppUrls.rootDir, "image/", cacheImgName);
			File file = new File(localImagePath);
			// Only a file already in the image cache under AppUrls.rootDir is used; nothing is
			// downloaded here.
			if (file.exists()) {
				bitmap = decodeSampledBitmap(localImagePath);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	public void shareToWeibo() {
		// 微博客户端不支持分享接口或版本过低时，提示下载最新版
		if (webviewActivity.weiboApi.isWeiboAppSupportAPI() && webviewActivity.weiboApi.getWeiboAppSupportAPI() >= 10351) {
			sendWeiboMessage();
		} else {
			webviewActivity.showToast("请下载并安装最新版 微博客户端");
		}
	}

	public void shareToWeixin(boolean toSession) {
		/** 微信分享的图片和链接* */
		// 初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webviewActivity.pageUrl;

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = webviewActivity.shareTitle;
		msg.description = getShareText();

		Bitmap thumb;
		// Falls back to the bundled logo only when no image URL is set.
		if (!TextUtils.isEmpty(webviewActivity.shareImgUrl)) {
			thumb = loadShareImage();
		} else {
			thumb = BitmapFactory.decodeResource(webviewActivity.getResources(), R.drawable.logo);
		}

		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;

		// toSession chooses a chat share over a Moments share.
		req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

		// A false return from sendReq is only logged to standard output.
		boolean result = webviewActivity.wxApi.sendReq(req);
		if (!result) {
			System.out.println("发送失败");
		}
	}

	public void shareBySms() {
		// The smsto: URI carries no recipient number; the message body goes in the sms_body extra.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

		String content = webviewActivity.shareTitle + "\n" + webviewActivity.pageUrl;

		intent.putExtra("sms_body", content + "\n" + getShareText());
		webviewActivity.startActivity(intent);
	}

	public void shareToQq() {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", webviewActivity.shareTitle);
		params.putString("summary", getShareText());
		params.putString("targetUrl", webviewActivity.pageUrl);
		params.putInt("cflag", 2);
		// QQ gets the remote image URL rather than a cached bitmap.
		if (!TextUtils.isEmpty(webviewActivity.shareImgUrl)) {
			params.putString("imageUrl", webviewActivity.shareImgUrl);
		}
		webviewActivity.tencentAuth.shareToQQ(webviewActivity, params, new TencentShareListener(this));
	}

	public String getShareText() {
		return "（示例平台-影视文化产业优先收益权众筹服务平台）";
	}
}
