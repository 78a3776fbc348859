/*
 * Shares the project shown by MMProjectInfoAtivity to Weibo, WeChat chat or moments, QQ, or SMS.
 * The constructor finds the six share buttons, routes their clicks to the activity, and creates
 * the QQ, WeChat and Weibo clients on the activity's fields. Each share builds its text from
 * getProjectName, getShareDescription, getShareUrl and getShareSuffix. Weibo and WeChat also
 * attach the locally cached project image: loadCachedImage finds the file, and decodeScaledBitmap
 * and compressToLimit shrink it. Each share method sets imageSizeLimitKb first, because it is the
 * cap that compressToLimit applies.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.pelvivik.app.R;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.image.AppUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ProjectShareHelper {

	private MMProjectInfoAtivity activity;
	private Button weiboShareButton;
	private Button wechatShareButton;
	private Button momentsShareButton;
	private Button qqShareButton;
	private Button qrcodeShareButton;
	private Button smsShareButton;

	/**
	 * KB cap read by compressToLimit. Weibo sets 30 and WeChat and QQ set 10, each before loading,
	 * so one share does not inherit another's cap.
	 */
	private int imageSizeLimitKb = 10;

	public ProjectShareHelper(MMProjectInfoAtivity activity) {

		this.activity = activity;

		weiboShareButton = (Button) activity.findViewById(R.id.share_weibo);

		wechatShareButton = (Button) activity.findViewById(R.id.share_wechat_friends);

		momentsShareButton = (Button) activity.findViewById(R.id.share_wechat_moments);

		qqShareButton = (Button) activity.findViewById(R.id.share_qq);

		qrcodeShareButton = (Button) activity.findViewById(R.id.share_qrcode);

		smsShareButton = (Button) activity.findViewById(R.id.share_email);

		// Clicks are handled by the activity, not by this helper.
		weiboShareButton.setOnClickListener(activity);

		qqShareButton.setOnClickListener(activity);

		momentsShareButton.setOnClickListener(activity);

		wechatShareButton.setOnClickListener(activity);

		qrcodeShareButton.setOnClickListener(activity);

		smsShareButton.setOnClickListener(activity);

		// The SDK clients are kept on the activity; shareToQq and the share methods reach them
		// through it.
		activity.tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

		activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
		// The app is registered with WeChat before any sendReq call.
		activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// 初始化微博的分享SDK
		activity.weiboApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");

		// Only when the Weibo app is missing, a download listener is registered, and it shows a
		// toast if that download is cancelled.
		if (!activity.weiboApi.isWeiboAppInstalled()) {
			activity.weiboApi.registerWeiboDownloadListener(new ShareDownloadListener(this, activity));
		}

		// Passes the activity's launch intent and the activity as callback, so a Weibo response
		// carried in that intent is handled during construction.
		activity.weiboApi.handleWeiboResponse(activity.getIntent(), activity);
	}

	/**
	 * Re-encodes as JPEG and lowers quality by 10 on each pass until the bytes fit
	 * imageSizeLimitKb or quality 0 was used. The first pass repeats quality 100. The size
	 * check uses whole KB rounded down, so 10,999 bytes passes a 10 KB cap.
	 */
	private Bitmap compressToLimit(Bitmap bitmap) {

		int options = 100;

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

		while (output.toByteArray().length / 1024 > imageSizeLimitKb && options >= 0) {
			output.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
			// Quality goes 90, 80, ... 0. After the pass at 0, options becomes -10, which ends the
			// loop even if the result is still too large.
			options -= 10;
		}

		ByteArrayInputStream input = new ByteArrayInputStream(output.toByteArray());
		// Decodes the final JPEG bytes into a new bitmap with the sampled dimensions and reduced
		// quality.
		Bitmap small = BitmapFactory.decodeStream(input, null, null);

		return small;

	}

	/**
	 * The first decode reads only the dimensions. The sample size then comes from the longer side:
	 * 1920x1080 gives 1920/480 = 4, and 1000x700 gives 2. 900x600 truncates to 1. Square images
	 * and images within 480 wide or 800 tall are not sampled.
	 */
	private Bitmap decodeScaledBitmap(String filename) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;

		// 仅解码图片尺寸
		BitmapFactory.decodeFile(filename, opts);

		opts.inJustDecodeBounds = false;

		float spec = 1;
		int widthSpec = 480;
		int heightSpec = 800;

		int ratio = 1;

		if (opts.outWidth > opts.outHeight && opts.outWidth > widthSpec) {

			spec = widthSpec;
			ratio = (int) (opts.outWidth / spec);

		} else if (opts.outWidth < opts.outHeight && opts.outHeight > heightSpec) {

			spec = heightSpec;
			ratio = (int) (opts.outHeight / spec);
		}

		// The guard keeps inSampleSize at least 1.
		opts.inSampleSize = ratio > 0 ? ratio : 1;

		Bitmap scaledBitmap = BitmapFactory.decodeFile(filename, opts);

		return compressToLimit(scaledBitmap);

	}

	private void sendWeiboMultiMessage() {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		TextObject textObject = new TextObject();
		textObject.text = getShareDescription() + "\n" + getShareUrl() + "\n" + getShareSuffix();

		weiboMessage.textObject = textObject;

		imageSizeLimitKb = 30;

		Bitmap scaledBitmap = loadCachedImage();

		// Without a cached image the multi-message carries only text.
		if (scaledBitmap != null) {

			ImageObject imageObject = new ImageObject();

			imageObject.setImageObject(scaledBitmap);

			weiboMessage.imageObject = imageObject;
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		activity.weiboApi.sendRequest(request);

	}

	private void sendWeiboTextMessage() {

		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();

		TextObject textObject = new TextObject();
		textObject.text = getShareDescription() + "\n" + getShareUrl() + "\n" + getShareSuffix();
		weiboMessage.mediaObject = textObject;

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		activity.weiboApi.sendRequest(request);

	}

	/**
	 * Builds the cache path as AppUrls.rootDir + "image/" + the md5 of the URL + everything from
	 * the first "." of the last path segment. For example, "a.b.jpg" keeps ".b.jpg". Any
	 * exception, such as a segment with no ".", a null URL or a decode failure, is caught and
	 * yields null.
	 */
	private Bitmap loadCachedImage() {

		Bitmap scaledBitmap = null;

		try {

			String imageUrl = activity.project.getImageUrl();

			String imagename = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);

			int beginIndex = imagename.indexOf(".");

			String imageExt = imagename.substring(beginIndex);

			String filename = String.format("%s%s", AppUtils.md5(imageUrl), imageExt);

			String imagefile = String.format("%s%s%s", AppUrls.rootDir, "image/", filename);

			boolean exists = new File(imagefile).exists();

			// A missing file also yields null, so callers must accept a null bitmap.
			if (exists) {

				scaledBitmap = decodeScaledBitmap(imagefile);

			}

		} catch (Exception e) {

		}

		return scaledBitmap;

	}

	public void shareToWeibo() {

		if (activity.weiboApi.isWeiboAppSupportAPI()) {

			int supportApi = activity.weiboApi.getWeiboAppSupportAPI();

			// 客户端支持的 API 版本足够时发送图文混合消息，否则只发送文本
			if (supportApi >= 10351) {

				// Only clients at or above that supported API level get text plus image; older
				// ones get the text-only message.
				sendWeiboMultiMessage();

			} else {

				sendWeiboTextMessage();

			}
		} else {
			activity.showToast("微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本");// 提示用户，无法分享
		}

	}

	public void shareToWeixin(boolean session) {

		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = getShareUrl();

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = getProjectName();
		// The description and suffix are joined without a separator, unlike the Weibo text, which
		// uses newlines.
		msg.description = getShareDescription() + getShareSuffix();

		imageSizeLimitKb = 10;

		// The thumbnail may be null when no cached image exists.
		msg.setThumbImage(loadCachedImage());

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// true sends to a chat and false to the timeline, which is how the webview share threads
		// pick the target.
		req.scene = session ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		// 调用api接口发送数据到微信
		boolean result = activity.wxApi.sendReq(req);

		// Only a failed send is reported, and only by printing to standard output.
		if (result) {

		} else {

			System.out.println("发送失败");

		}

	}

	public void shareBySms() {

		// "smsto:" with no number lets the user pick the recipient in the messaging app.
		Uri uri = Uri.parse("smsto:");

		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

		// The body carries both the project share URL and the app download URL, followed by the
		// suffix.
		String text = "我发现[" + this.getProjectName() + "]正在云帆汇火热众投中,快来参与众筹" + getShareUrl() + "!" + "还想投资其它好项目?点击下载" + getAppDownloadUrl() + "官方APP\n";

		intent.putExtra("sms_body", text + getShareSuffix());

		activity.startActivity(intent);

	}

	public void shareToQq() {

		Bundle params = new Bundle();

		imageSizeLimitKb = 10;

		params.putInt("req_type", 1);
		params.putString("title", this.getProjectName()); // 标题
		params.putString("summary", this.getShareDescription()); // 摘要
		params.putString("targetUrl", this.getShareUrl()); // 内容地址
		// QQ receives the remote image URL rather than a bitmap decoded from the local cache.
		params.putString("imageUrl", this.getImageUrl()); // 网络图片地址
		params.putString("appName", this.getProjectName()); // 应用名称
		params.putInt("cflag", 2);

		// Results go to QQShareListener, which only prints completions and errors.
		activity.tencentApi.shareToQQ(activity, params, new QQShareListener(this));

	}

	public String getProjectName() {

		return activity.project.getName();

	}

	public String getShareDescription() {

		return "[" + this.getProjectName() + "]" + "正在云帆汇火热众投中,快来参与众投!还想投资其它好项目?尽在云帆汇APP中~赶紧下载";

	}

	public String getShareUrl() {

		// The share URL is built from the project id by AppUrls.financingDetailUrl.
		return AppUrls.financingDetailUrl(activity.project.getId());

	}

	public String getAppDownloadUrl() {

		return "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelvivik.app";

	}

	public String getImageUrl() {

		return activity.project.getImageUrl();

	}

	public String getShareSuffix() {

		return "(云帆汇-影视文化产业优先收益权众筹服务平台)";

	}

}
