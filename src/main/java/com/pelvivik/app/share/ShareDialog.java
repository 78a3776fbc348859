/*
 * Shows a dialog whose five buttons share the activity's shareText link to a WeChat chat, WeChat
 * Moments, QQ, Weibo or SMS. The constructor creates the QQ, WeChat and Weibo API objects, so it
 * must run before showDialog. Each click is dispatched in onClick and then dismisses the dialog.
 * The WeChat and Weibo paths each start a new thread per click, while QQ and SMS run on the
 * clicking thread. Text comes from getShareTitle and getShareDescription, and buildThumbnail
 * compresses the launcher icon under the maxImageKb cap.
 */
package com.pelvivik.app.share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.MMShareUserActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ShareDialog implements View.OnClickListener {

    private MMShareUserActivity activity;
    private Dialog dialog;
    private Button wxButton;
    private Button timelineButton;
    private Button qqButton;
    private Button weiboButton;
    private Button smsButton;
    public IWXAPI wxApi;
    /**
     * Size cap in whole kilobytes that buildThumbnail reads on each call; callers assign it, so a
     * value carries over to later shares until it is reassigned.
     */
    private int maxImageKb = 10;
    public com.tencent.tauth.Tencent qqApi;
    public IWeiboShareAPI weiboApi = null;

    public ShareDialog(MMShareUserActivity activity) {
        this.activity = activity;

        qqApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


        weiboApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");

        if (!weiboApi.isWeiboAppInstalled()) {
            weiboApi.registerWeiboDownloadListener(new WeiboDownloadListener(this, activity));
        }
        // Passes the activity's launching intent and the activity itself to the Weibo SDK's
        // response handling when the dialog is built.
        weiboApi.handleWeiboResponse(this.activity.getIntent(), activity);

    }


    private void shareWeiboMultiMessage() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // The Weibo text is the fixed description, a newline, then the share text.
        textObject.text = getShareDescription() + "\n" + activity.shareText;
        weiboMessage.textObject = textObject;
        Bitmap bitmap = buildThumbnail();
        // The image part is added only when decoding the compressed icon produced a bitmap.
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            maxImageKb = 30;
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
        }


        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // Tags the request with the current time in milliseconds as its transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest(request);
    }

    /**
     * 分享纯文本到新浪微博
     */
    private void shareWeiboText() {
        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        TextObject textObject = new TextObject();
        textObject.text = getShareDescription() + "\n" + activity.shareText;
        weiboMessage.mediaObject = textObject;
        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboApi.sendRequest(request);
    }

    /**
     * Encodes the launcher icon as JPEG at quality 100, then lowers the quality by 10 per pass
     * while the size in whole kilobytes exceeds maxImageKb. After quality 10 the next pass uses
     * quality 2 and then stops, so at most eleven encodings run. Because of integer division, a
     * 10.9 KB result passes a cap of 10. The bytes are decoded back into a Bitmap, which is null
     * if decoding fails.
     */
    private Bitmap buildThumbnail() {
        BitmapDrawable drawable = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.ic_launcher);
        Bitmap bitmap = drawable.getBitmap();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

        int options = 100;
        while (output.toByteArray().length / 1024 > maxImageKb) { // 循环判断压缩后图片是否大于maxImageKb,大于继续压缩
            output.reset(); // 清空output
            options -= 10;
            if (options < 10) {
                options = 2;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output); // 这里压缩options%，把压缩后的数据存放到output中
            if (options < 5) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(output.toByteArray());// 把压缩后的数据output存放到ByteArrayInputStream中
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }


    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);

        wxButton = (Button) view.findViewById(R.id.d_share_wx);
        timelineButton = (Button) view.findViewById(R.id.d_share_timeline);
        qqButton = (Button) view.findViewById(R.id.d_share_qq);
        weiboButton = (Button) view.findViewById(R.id.d_share_weibo);
        smsButton = (Button) view.findViewById(R.id.d_share_sms);
        wxButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        dialog = new Dialog(activity, R.style.editDialog);
        // The width is the stored screen width, which is 0 if MMApplication could not read it.
        dialog.setContentView(view, new ViewGroup.LayoutParams(MMApplication.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();

        //设置dialog的弹出动画
        window.setWindowAnimations(R.style.popAnimation);
        //设置对话框的位置
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = MMApplication.screenWidth;
        dialog.onWindowAttributesChanged(attributes);

        // Touching outside the dialog dismisses it without sharing anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void shareToWeChat(boolean isSession) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        // The share text is sent as the web page URL, while the title and description come from
        // the fixed text methods.
        webpageObject.webpageUrl = activity.shareText;
        WXMediaMessage message = new WXMediaMessage(webpageObject);

        message.title = getShareTitle();
        message.description = getShareDescription();
        // Reset to 10 before the thumbnail is built, so an earlier Weibo setting does not carry
        // into the WeChat thumbnail.
        maxImageKb = 10;
        Bitmap bitmap = buildThumbnail();
        if (bitmap != null) {
            message.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // true posts to a single chat, false to the Moments timeline.
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;

        // sendReq returns false when the request could not be handed to WeChat; that case is only
        // printed.
        boolean isSend = wxApi.sendReq(req);
        if (!isSend) {
            System.out.println("发送失败");
        }
    }

    public void shareToWeibo() {
        if (!weiboApi.isWeiboAppSupportAPI()) {
            activity.showToast("微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本");
        } else {
            int supportApi = weiboApi.getWeiboAppSupportAPI();
            // Clients reporting a support level of 10351 or higher get text plus image; lower
            // levels get text only.
            if (supportApi >= 10351 ) {
                shareWeiboMultiMessage();
            } else {
                shareWeiboText();
            }
        }
    }

    public void shareBySms() {
        Uri smsUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
        // The smsto: URI names no recipient. The body joins the title, a newline, the description
        // and the share text, with no separator between the last two.
        sendIntent.putExtra("sms_body", getShareTitle() + "\n" + getShareDescription() + activity.shareText);
        activity.startActivity(sendIntent);
    }

    public void shareToQQ(){
        Bundle params = new Bundle();
        maxImageKb = 10;
        params.putInt("req_type", 60);
        params.putString("title", getShareTitle());
        params.putString("summary", getShareDescription());
        params.putString("targetUrl", activity.shareText);
        // QQ receives the logo as a URL built by getLogoPath, not as a bitmap.
        params.putString("imageUrl", getLogoPath());
        params.putString("appName", getShareTitle());
        params.putInt("cflag", 0x02);

        qqApi.shareToQQ(activity, params, new QQShareListener(this));
    }


    public String getShareTitle() {
        // getCurrentUser must return a profile here. A nickname keeps its first character plus
        // "**", e.g. "Alice" becomes "A**", and an empty one uses the default member name.
        String realName = MMApplication.getInstance().getCurrentUser().getNickname();
        if (TextUtils.isEmpty(realName)) {
            realName = "示例平台会员";
        } else {
            realName = realName.substring(0, 1) + "**";
        }
        return "我是投资人" + realName + ",我为示例平台代言,新三板股权投资,锁定示例平台!";
    }

    public String getShareDescription(){
        return "点击链接，注册认证投资人即可参与投资新三板优质项目";
    }

    public String getLogoPath(){
        // Joins rootDir, files/ and MMlog.png with nothing between them, so any trailing slash
        // must come from rootDir.
        return String.format("%s%s%s", AppUrls.rootDir, "files/", "MMlog.png");
    }



    /**
     * 监听按钮点击
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.d_share_wx:
                // WeChat sharing starts only when the WeChat app is installed, on a new thread for
                // each click.
                if (wxApi.isWXAppInstalled()) {
                    new WxSessionThread(this).start();
                } else {
                    activity.showToast("您还未安装微信应用");
                }
                break;
            case R.id.d_share_timeline:
                if (wxApi.isWXAppInstalled()) {
                    new WxTimelineThread(this).start();
                } else {
                    activity.showToast("您还未安装微信应用");
                }
                break;
            case R.id.d_share_qq:
                shareToQQ();
                break;
            case R.id.d_share_weibo:
                try {
                    // checkEnvironment can throw WeiboShareException, which is shown as a toast;
                    // when it returns false nothing is shared. Registration with the Weibo client
                    // happens before the share thread starts.
                    if (weiboApi.checkEnvironment(true)) {
                        weiboApi.registerApp(); // 将应用注册到微博客户端
                        new WeiboShareThread(this).start();
                    }
                } catch (WeiboShareException e) {
                    e.printStackTrace();
                    activity.showToast("微博启动失败");
                }
                break;
            case R.id.d_share_sms:
                shareBySms();
                break;
        }
        // Runs for every click, including ids not matched above.
        dialog.dismiss();
    }

}
