/*
 * Shows one project's details and lets the user comment on, follow, discuss, invest in or share
 * it. initViews reads "projectId" from the launching intent and loadProject posts it.
 * handleResponse then takes the first project in the reply, and bindProject fills the page: the
 * owner or visitor action bar, the first-visit guide overlay and the project card with its web
 * summary. Clicks either open other screens by request code, which onActivityResult decodes, or
 * call the share helper. actionType records the last completed action, so leaving with a non-empty
 * value returns RESULT_OK, and expanded tracks whether the share panel is open.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.config.ProjectStage;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.customview.MMProgressView;
import com.pelvivik.app.customview.PageLoadListener;
import com.pelvivik.app.customview.WebContainerView;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.model.ProjectItem;
import com.pelvivik.app.http.analysis.MMProjectResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMProjectParam;
import com.pelvivik.app.http.request.MMProjectRequest;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 项目详情
 */
public class MMProjectInfoAtivity extends SwipeBackBaseActivity implements
		View.OnClickListener, Animation.AnimationListener, PageLoadListener, IWeiboHandler.Response {

	private TextView commentCount;
	private TextView statusView;
	private TextView summaryView;
	private Button attentionButton;
	private ScrollView contentScroll;
	private Button talkButton;
	ImageView scrollTopButton;
	private ImageView backButton;
	private  LinearLayout guideLayout;             
	/**
	 * Null until handleResponse stores the first project from the server reply; the click handlers
	 * and bindProject read it from then on.
	 */
	public ProjectItem project;
	/**
	 * Set in bindProject by comparing the current user id with the project's owner id.
	 * attentionButton is only looked up when this is false, so showProjectCard checks it before
	 * touching that button.
	 */
	private boolean isOwner;
	/**
	 * The launching intent, or an empty Intent when there is none. Its "Enabled" and "talk" extras
	 * decide whether the invest-details and talk buttons just close this screen.
	 */
	private Intent intent;
	private TextView panelToggle;
	private TextView investButton;
	private LinearLayout sharePanel;
	//分享辅助类
	public ProjectShareHelper shareHelper;
	// 微信api
	public IWXAPI wxApi;
	// 腾讯api
	public Tencent tencentApi;
	// 微博api
	public IWeiboShareAPI weiboApi = null;
	/**
	 * True while the share panel is shown. Both the back button and the back key close the panel
	 * before doing anything else.
	 */
	private boolean expanded;
	/**
	 * Holds the code of the last completed action: "TW", "HD", "TZ", "YT" or "GZ". Empty means
	 * nothing was done, and onSuccess branches on the value.
	 */
	private String actionType = "";
	/**
	 * Inflated and added once by showProjectCard; the null check stops a second card being stacked
	 * on later calls.
	 */
	private RelativeLayout projectCard;
	private ImageView expandButton;
	//点击计数 
	private int guideClicks=0;
	int pendingResult =-1;

	@Override
	public void onClick(View vi) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (vi.getId()) {
		// Back unwinds in a fixed order: close an open share panel, then rebuild the page if the
		// scroll content is hidden, and only then finish. onKeyDown repeats the same order.
		case R.id.back:
			if (expanded) {
				togglePanel();
				return;
			}
			if (project != null && !findViewById(R.id.content_scroll).isShown()) {
				showProjectCard();
				return;
			}
			if (!TextUtils.isEmpty(actionType)) {
				setResult(RESULT_OK);
			}
			finish();
			
			overrideExitAnimation();
			break;
		case R.id.btn_expand:
			// The share helper is created here, the first time the expand button is tapped; the
			// share cases below call it.
			if (shareHelper == null) {
				shareHelper = new ProjectShareHelper(this);
			}
			// When the panel is already open this only forces it visible, so the button never
			// closes the panel.
			if(expanded){
				sharePanel.setVisibility(View.VISIBLE);
				return;
			}else{
				togglePanel();	
			}
			break;
		case R.id.btn_comment:
			Intent comment = new Intent(this, MMProjectCommentActivity.class);
			comment.putExtra("projectId", project.getProjectId());
			// Request code 1000: onActivityResult reads "commentTotal" from the result to refresh
			// the comment count.
			startActivityForResult(comment, 1000);
			overrideEnterAnimation();
			break;
		case R.id.btn_get_authors:
			Intent author = new Intent(this, MMProjectInvestorsActivity.class);
			author.putExtra("finType", project.getFinType());
			author.putExtra("projectId", project.getProjectId());
			startActivity(author);
			overrideEnterAnimation();
			break;
		case R.id.btn_document:
			// Documents and investing both go through handleAction, which checks the user's
			// investor certification first.
			handleAction("MMProjectDocumentActivity");
			break;
		case R.id.go_meet:
			Intent meet = new Intent(this, MMMyProjectMeetActivity.class);
			meet.putExtra("projectId", project.getProjectId());
			meet.putExtra("projectName", project.getProjectName());
			startActivity(meet);
			overrideEnterAnimation();
			break;
		case R.id.go_attention:
			attentionProject();
			break;
		case R.id.go_talk:// 跳转即时通讯界面---------咨询
			openTalk();
			break;
		case R.id.go_invest:
			handleAction("MMInvestActivity");
			break;
		case R.id.invest_details_button:
			String enabled = intent.getStringExtra("Enabled");

			// "SeeInvest" means this screen was opened from the investment details, so going back
			// is enough. Otherwise the details open with code 1004, whose result can report a
			// withdrawn investment.
			if ("SeeInvest".equals(enabled)) {
				finish();
				overrideExitAnimation();
			} else {
				Intent invest = new Intent(this, MMInvestInfoActivity.class);
				invest.putExtra("startType", "project");
				invest.putExtra("projectId", project.getProjectId());
				startActivityForResult(invest, 1004);
				overrideEnterAnimation();
			}
			break;
		case R.id.btn_scrolltop:
			scrollTopButton.setVisibility(View.GONE);
			// The touch listener in initViews shows the button again on the next touch.
			contentScroll.fullScroll(ScrollView.FOCUS_UP);
			break;
		case R.id.btn_share_toggle:
			togglePanel();
			break;
		case R.id.share_wechat_friends:
			// Every share option closes the panel first. WeChat sharing runs on a new thread and
			// only when the app is installed; true shares to friends and false to moments.
			togglePanel();
			if (wxApi.isWXAppInstalled()) {
				new Thread() {
					@Override
					public void run() {
						shareHelper.shareToWeixin(true);
					}
				}.start();
			} else {
				showToast("您还未安装微信应用");
			}
			break;
		case R.id.share_wechat_moments:
			togglePanel();
			if (wxApi.isWXAppInstalled()) {
				new Thread() {
					@Override
					public void run() {
						shareHelper.shareToWeixin(false);
					}
				}.start();
			} else {
				showToast("您还未安装微信应用");
			}
			break;
		case R.id.share_weibo:
			togglePanel();
			try {
				// registerApp is called only after checkEnvironment(true) passes. Weibo reports
				// the outcome through onNewIntent, which hands it to onResponse.
				if (weiboApi.checkEnvironment(true)) {
					weiboApi.registerApp();
					new Thread() {
						@Override
						public void run() {
							shareHelper.shareToWeibo();
						}
					}.start();
				}
			} catch (WeiboShareException e1) {
				e1.printStackTrace();
				showToast("微博启动失败");
			}
			break;
		case R.id.share_qrcode:
			togglePanel();
			// The QR code screen receives the share text and link from the helper.
			startActivity(new Intent(this, MMQRcodeActivity.class)
					.putExtra("content", shareHelper.getShareDescription())
					.putExtra("link", shareHelper.getShareUrl()));
			break;
		case R.id.share_email:
			togglePanel();
			shareHelper.shareBySms();
			break;
		case R.id.share_qq:
			togglePanel();
			shareHelper.shareToQq();
			break;
		case R.id.bg_guide_layout:
			// First tap (count 0) asks for a second tap. Second tap (count 1) hides the overlay
			// and stores PrefKeys.guideKey, so bindProject stops showing it. Later taps only raise
			// the count.
			if(guideClicks==1){
				findViewById(R.id.bg_guide_layout).setVisibility(View.GONE);
				SharedPrefsUtil.putBoolean(PrefKeys.guideKey, true);
				
			}else if(guideClicks < 1){
				showToast("再点击一次关闭");
			}		
			guideClicks++;
			break;
		default:
			break;

		}
	}
	// 已投资时显示投资详情按钮，否则显示投资按钮
	private void setInvestVisible(boolean isInvest) {
		if (isInvest) {
			investButton.setVisibility(View.GONE);
			findViewById(R.id.invest_details_button).setVisibility(View.VISIBLE);
		} else {
			investButton.setVisibility(View.VISIBLE);
			findViewById(R.id.invest_details_button).setVisibility(View.GONE);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only sets the layout; view lookups and the project request happen in initViews.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_project_details);
	}
	
	private void handleAction(String target) {
		// Auth state "0" means review is pending and "1" means qualified. Any other value offers
		// certification through dialog request code 10, which is handled in onNegative.
		String authenticationState = MMApplication.getInstance().getCurrentUser().getAuthState();
		if (authenticationState.equals("0")) {
			// Request code 0 for this dialog and -1 for the funding-closed warning; only code 10
			// gets handling, in onNegative.
			showWarningDialog(null, "您的'合格投资人认证'申请正在加速审核中,请耐心等待~", 0);
		} else if (authenticationState.equals("1")) {
			if (target.equals("MMInvestActivity")) {
				// Investing is refused when fundingStatus is "0" or the stage is outside
				// (PRE_FUNDING, FUNDING]. For example, a stage equal to PRE_FUNDING is rejected,
				// while FUNDING is accepted.
				if(("0".equals(project.getFundingStatus())) || (project
						.getStage() <= ProjectStage.PRE_FUNDING || project
						.getStage() > ProjectStage.FUNDING)){
					showWarningDialog(null 
							, "该项目众筹尚未开始、或众筹已结束……", -1);
					return;
				}else{
					Bundle params = new Bundle();
					params.putSerializable("MMProjectEntity", project);
					Intent invest = new Intent(this, MMInvestEditActivity.class).putExtras(params);
					// Code 1002: a RESULT_OK reply switches to the invest-details button and sets
					// actionType to "TZ".
					startActivityForResult(invest, 1002);
				}
			} else if (target.equals("MMProjectDocumentActivity")) {// 项目资料
				startActivity(new Intent(this, MMProjectDocumentActivity.class)
						.putExtra("projectId", project.getProjectId()).putExtra("type", "project"));
			}
			// Runs for any target once the user is qualified.
			overrideEnterAnimation();
		} else {
			showConfirmDialog(null, "您还不是合格投资人，是否立即认证合格投资人？", 10);
		}
	}

	/**
	 * Called from handleResponse once a project has arrived. Owners get the owner bar with the
	 * meeting button. Everyone else gets the visitor bar, with the talk button hidden and the
	 * follow button wired.
	 */
	private void bindProject() {
		isOwner = MMApplication.getInstance().getCurrentUser().getUserId()
				.equals(project.getOwnerId());

		if (isOwner) {
			findViewById(R.id.user_action).setVisibility(View.GONE);
			findViewById(R.id.owner_action).setVisibility(View.VISIBLE);
			findViewById(R.id.go_meet).setOnClickListener(this);
		} else {
			findViewById(R.id.user_action).setVisibility(View.VISIBLE);
			talkButton = (Button) findViewById(R.id.go_talk);
			talkButton.setVisibility(View.GONE);
			attentionButton = (Button) findViewById(R.id.go_attention);
			talkButton.setOnClickListener(this);
			attentionButton.setOnClickListener(this);
		}
		// 加载 项目信息
		showProjectCard();
		//项目详情第一次进入蒙版的引导提示 
		if(!SharedPrefsUtil.getBoolean2(PrefKeys.guideKey)){
			guideLayout = (LinearLayout) findViewById(R.id.bg_guide_layout);
			guideLayout.setVisibility(View.VISIBLE);
			guideLayout.setOnClickListener(this);
			guideLayout.setBackgroundResource(R.drawable.guide2);
		}
		
		expandButton.setVisibility(View.VISIBLE);
		commentCount.setText(project.getCommentTotal());
		summaryView.setText(project.getSummary());// 项目简介信息
		statusView.setText(project.getStatusText());// 项目状态

		// Only "1" switches to the details button; any other value leaves the layout's default
		// buttons.
		if (project.getInvested().equals("1"))
			setInvestVisible(true);
	}

	/**
	 * Sends the project id with the current user id; this activity is the request's listener, so
	 * the reply arrives in handleResponse.
	 */
	private void loadProject(String projectID) {
		MMProjectRequest request = new MMProjectRequest();
		request.setRequestListener(this);
		MMProjectParam param = new MMProjectParam();
		param.setProject_id(projectID);
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(), param, request);
	}

	@SuppressWarnings("deprecation")
	private void showProjectCard() {
		showDefaultProgress();
		WebContainerView webView = new WebContainerView(MMApplication.getInstance(), false);
		LinearLayout webContainer = (LinearLayout) findViewById(R.id.web_container);
		webContainer.setVisibility(View.VISIBLE);
		webView.hideProgress();
		webView.loadUrl(AppUrls.projectSummaryUrl(project.getProjectId()));
		webView.setWebViewLoadListener(this);
		webContainer.addView(webView);

		if (projectCard == null) {
			projectCard = (RelativeLayout) LayoutInflater.from(this).inflate(
					R.layout.home_project_listitem, null);
			RelativeLayout layout = (RelativeLayout) projectCard
					.findViewById(R.id.itemLayout);
			TextView description = (TextView) projectCard
					.findViewById(R.id.txtSubject);
			MMAsynDownLoadcImageView image = (MMAsynDownLoadcImageView) projectCard
					.findViewById(R.id.imgicon);
			TextView itemInfo = (TextView) projectCard
					.findViewById(R.id.txtinfo);
			itemInfo.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, AppUtils.getProjectCardHeight());
			params.topMargin = 10;
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.bottomMargin = 10;

			layout.setLayoutParams(params);
			ImageView tagImage = (ImageView) projectCard
					.findViewById(R.id.tag_image);
			// Tag "178" shows the new badge and "179" the hot badge; any other tag leaves the
			// image as the layout sets it.
			if ("178".equals(project.getTagId())) {
				tagImage.setImageDrawable(getResources().getDrawable(
						R.drawable.homebg_new));// 新
			} else if ("179".equals(project.getTagId())) {
				tagImage.setImageDrawable(getResources().getDrawable(
						R.drawable.homebg_hot)); // 热
			}

			TextView investName = (TextView) projectCard
					.findViewById(R.id.imginfo);// 副标题
			MMProgressView progressBar = (MMProgressView) projectCard
					.findViewById(R.id.ratebar1);
			RelativeLayout bar2 = (RelativeLayout) projectCard
					.findViewById(R.id.zcjdly);
			bar2.setVisibility(View.VISIBLE);
			TextView totalAmount = (TextView) projectCard
					.findViewById(R.id.zcje);
			TextView raised = (TextView) projectCard.findViewById(R.id.ygje);// 以投资金额
			TextView remainDays = (TextView) projectCard
					.findViewById(R.id.zcjd);
			progressBar.setProgress(project.getProgress(), project.getProgressType());
			// "0" days shows a completed label; any other value gets the day suffix, so "12"
			// becomes "12天".
			if (project.getRemainingDays().equals("0")) {
				remainDays.setText("已完成");
			} else {
				remainDays.setText(project.getRemainingDays() + "天");
			}
			investName.setText(project.getSubtitle());// 副标题
			// 总融资额
			totalAmount.setText("￥" + project.getTargetAmount() + "万");
			raised.setText("￥" + project.getRaisedAmount() + "万");

			if (!isOwner && project.getAttention().equals("1")) {// 是否关注 (owners have no follow button)
				attentionButton
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.app_btn_attentioned, 0, 0, 0);
				attentionButton.setText(getString(R.string.attentioned));
			}

			// 项目名称
			description.setText(project.getProjectName());
			// 简介
			itemInfo.setText(project.getIntro());
			image.setDefaultImage(R.drawable.item_pro_bg);
			image.setImageUrl(project.getImageUrl());
			image.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
			((LinearLayout) findViewById(R.id.projectsummary))
					.addView(projectCard);
		}
		contentScroll.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000
				&& resultCode == RESULT_OK) {
			// A reply carrying data marks a posted comment ("TW") and updates the count if the
			// total is non-empty; a reply with no data is recorded as "HD".
			actionType = "TW";
			
			if (data != null) {
				String total = data.getStringExtra("commentTotal");
				if (!TextUtils.isEmpty(total)) {
					project.setCommentTotal(total);  //更新评论数
					commentCount.setText(total);
				}
			}else{
				actionType = "HD";
			}
			setResultActivity(null);
		} else if (requestCode != 1001 || resultCode != RESULT_OK) {
			if(requestCode == 1002 && resultCode == RESULT_OK){
				setInvestVisible(true);
				actionType = "TZ";
				setResultActivity(null);
			}
			else if (requestCode == 1003
					&& resultCode == RESULT_OK) {
				actionType = "YT";
				setResultActivity(null);
				project.setTalked("1");
			}else if (requestCode == 1004
					&& resultCode == RESULT_OK  && data != null) {
				boolean isDelInvest = data.getBooleanExtra("del_invest", false);
				if(isDelInvest){ //撤销了投资
					setInvestVisible(false);	
				}
			}
			else {
				if (tencentApi != null) {
					tencentApi.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
	// 打开即时通讯
	private void openTalk() {

		// A "talk" extra of "talk" means this screen was opened from the conversation, so closing
		// it returns there.
		if ("talk".equals(intent.getStringExtra("talk"))) {
			finish();
			overrideExitAnimation();
			return;
		}
		Intent talk = new Intent(this, MMProjectTalkActivity.class);
		talk.putExtra("projectId", project.getProjectId());
		talk.putExtra("projectName", project.getProjectName());
		talk.putExtra("hideImgProject", true);
		// firstYT is sent until the project is marked talked, which happens when code 1003 comes
		// back with RESULT_OK.
		if (!"1".equals(project.getTalked())) {
			talk.putExtra("firstYT", true);
		}
		startActivityForResult(talk, 1003);
	}

	/**
	 * Flips expanded and slides the panel in or out; panelToggle is enabled only while the panel
	 * is open. The animation listener hides panelToggle when a close starts and shows it when an
	 * open ends.
	 */
	private void togglePanel() {
		Animation slide;
		if(sharePanel == null ){
			showToast("启动异常");
			return ;
		}
		if (expanded) {
			slide = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
			sharePanel.startAnimation(slide);
			sharePanel.setVisibility(View.INVISIBLE);
			expanded = false;
			panelToggle.setEnabled(false);
		} else {
			slide = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
			sharePanel.startAnimation(slide);
			sharePanel.setVisibility(View.VISIBLE);
			expanded = true;
			panelToggle.setEnabled(true);
		}
		slide.setAnimationListener(this);
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		MMBaseResponseAnalysis response = new ProjectInfoAnalysis(
				MMProjectInfoAtivity.this, result);
		if (response.isSuccess()) {
			setResultActivity(null);
			if (actionType.equals("GZ")) {
				setResult(RESULT_OK);
				
				setResultActivity(null);
				
				if (project.getAttention().equals("1")) {
					project.setAttention("0");
					attentionButton.setText(getString(R.string.attention));
					attentionButton
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.app_btn_attention, 0, 0, 0);
					showToast("已取消关注");
				} else {
					project.setAttention("1");
					attentionButton.setText(getString(R.string.attentioned));
					attentionButton
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.app_btn_attentioned, 0, 0, 0);
					showToast("关注成功");
				}
			} else if (actionType.equals("YT")) {
				project.setTalked("1");
				showToast("约谈成功");
			} else {
				showToast("没有找到类型");
			}
		} else {
			showToast(response.getMessageContent());
		}
	}

	public void attentionProject() {

		actionType = "GZ";
		Map<String, String> urlParams = new HashMap<String, String>();
		urlParams.put("project_id", project.getProjectId());
		urlParams.put("user_id", MMApplication.getInstance().getCurrentUser().getUserId());
		urlParams.put("user_type", MMApplication.getInstance().getCurrentUser().getUserType());
		// Sends the opposite of the current state: a project already followed ("1") sends "0" to
		// unfollow.
		urlParams.put("is_attention", project.getAttention().equals("1") ? "0" : "1");
		request("project_attention", urlParams);

	}

	// webview加载完毕回调
	@Override
	public void onReady() {
		// Hides the progress indicator that showProjectCard showed.
		hideProgress();
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Paired with onAnimationStart: the toggle reappears only after an opening slide finishes.
		if(expanded){
			panelToggle.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		if(!expanded){
			// During a closing slide the toggle is removed as soon as the animation starts.
			panelToggle.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler,
			MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		if (response instanceof MMProjectResponseAnalysis) {
			MMProjectResponseAnalysis rsp = (MMProjectResponseAnalysis) response;
			if (rsp.getListProject() != null && rsp.getListProject().size() > 0) {
				project = rsp.getListProject().get(0);
				if (project != null) {
					bindProject();
					return;
				}
			}
		}
    	showToast("项目未能找到~");
		finish();
		overrideExitAnimation();
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Weibo result codes: 0 shows success, 1 shows cancelled and 2 shows the failure with
		// errMsg; any other code is ignored.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this,
					"分享失败 Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG)
					.show();
			break;
		default:
			break;
		}
	}

	// 返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back button in onClick. In the first two cases super.onKeyDown is skipped
		// and false is returned.
		boolean isback = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (expanded) {
				togglePanel();
				return isback;
			}
			if (project != null
					&& !findViewById(R.id.content_scroll).isShown()) {
				showProjectCard();
				return isback;
			}
			if (!TextUtils.isEmpty(actionType)) {
				setResult(RESULT_OK);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override    
	protected void onNewIntent(Intent intent) { 
		super.onNewIntent(intent); 
		// Weibo delivers the share result as a new intent; handleWeiboResponse passes it on to
		// onResponse.
		if(weiboApi !=null && intent != null){
		  weiboApi.handleWeiboResponse(intent, this); 	
		}
	}

	@Override
	public void onNegative(DialogHelper dialogHelper, int requestCode) {
		super.onNegative(dialogHelper, requestCode);
		// Code 10 is the certification prompt from handleAction; this button opens certification
		// with request code 1001.
		if (requestCode == 10) {
			Intent authentication = new Intent(this,
					MMAuthenticationActivity.class);
			startActivityForResult(authentication, 1001);
			overrideEnterAnimation();
		}
	}
	

	@Override
	public void initViews() {
		// Using an empty Intent when there is none lets later getStringExtra calls return null.
		intent = getIntent();
		if (intent == null) {
			intent = new Intent();
		}
		contentScroll = (ScrollView) findViewById(R.id.content_scroll);
		scrollTopButton = (ImageView) findViewById(R.id.btn_scrolltop);
		backButton = (ImageView) findViewById(R.id.back);
		panelToggle = (TextView) findViewById(R.id.btn_share_toggle);
		expandButton = (ImageView) findViewById(R.id.btn_expand);
		sharePanel = (LinearLayout) findViewById(R.id.share_panel);

		findViewById(R.id.go_attention).setOnClickListener(this);
		findViewById(R.id.btn_get_authors).setOnClickListener(this);
		findViewById(R.id.btn_document).setOnClickListener(this);
		findViewById(R.id.invest_details_button).setOnClickListener(this);
		findViewById(R.id.btn_comment).setOnClickListener(this);
		commentCount = (TextView) findViewById(R.id.txt_comment_count);
		statusView = (TextView) findViewById(R.id.btn_status);
		summaryView = (TextView) findViewById(R.id.project_summary);
		investButton = (TextView) findViewById(R.id.go_invest);

		scrollTopButton.setOnClickListener(this);
		panelToggle.setOnClickListener(this);
		backButton.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		investButton.setOnClickListener(this);
		 //滚动条置顶按钮
		contentScroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int i = -1;
				// Returning false lets the ScrollView still handle the touch and scroll.
				if (contentScroll.getScrollY() != i) {
					scrollTopButton.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});

		String projectID = intent.getStringExtra("projectId");
		// Without a project id there is nothing to load, so the screen closes after a toast.
		if (!TextUtils.isEmpty(projectID)) {
			loadProject(projectID);
		} else {
			showToast("获取数据异常");
			finish();
		}
	}
}
