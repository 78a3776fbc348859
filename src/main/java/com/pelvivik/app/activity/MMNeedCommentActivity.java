/*
 * Shows the comment thread of one demand and lets the user post a question, answer a comment, or
 * delete their own comment. Four private senders (list, delete, comment, answer) each build an
 * MMNeedCommentRequest, record its kind in requestTypes and post through the shared HTTP client.
 * handleResponse looks that kind up again and edits the shared comments list, and updateView then
 * pushes the list and the permission flag into the adapter. The permission flag comes from list
 * responses: the demand's publisher gets "1" and everyone else gets "0". Paging runs through the
 * list view's load listener at ten comments per page.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.CommentAdapter;
import com.pelvivik.app.activity.adapter.CommentClickListener;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMNeedCommentResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMCommentParam;
import com.pelvivik.app.http.request.MMNeedCommentRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.Demand;
import com.pelvivik.app.model.NeedComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 需求评论界面
 * 
 */
public class MMNeedCommentActivity extends SwipeBackBaseActivity implements OnClickListener, OnItemLongClickListener,
		CommentClickListener, ImageLoadCallback {
	/**
	 * requestType records the kind of the latest request sent, and handleResponse branches on it.
	 * requestTypes keeps each request's kind, and handleResponse first sets requestType back to it.
	 */
	private String demandId;
	private String projectId;
	/**
	 * Set by a long click on one of the user's own comments, and sent by deleteComment once the
	 * dialog is answered.
	 */
	private String selectedCommentId;
	private List<NeedComment> comments;
	private CommentAdapter adapter;
	public MMCustomListView mListView;
	Button submitButton;
	EditText inputEdit;
	/**
	 * Zero-based page that loadComments requests; onLoadSuccess advances it and onLoadFailed
	 * resets it to 0.
	 */
	private int pageIndex = 0;
	private LinearLayout headerView;
	private LinearLayout actionBar;
	private String userId;
	private Demand needInfo;
	private int total;
	/**
	 * Index into comments of the long-clicked item, already shifted from the list position; the
	 * delete branch removes this index.
	 */
	private int selectedPosition;
	/**
	 * Stays "-1" until a successful list response sets it to "1" for the publisher or "0"
	 * otherwise; updateView hides the input bar unless it is "0".
	 */
	private String permission = "-1";
	private String requestType;
	/**
	 * Weak keys let a finished request be collected without this class removing its entry.
	 */
	private Map<HttpRequestHandler, String> requestTypes = new WeakHashMap<HttpRequestHandler, String>();
	/**
	 * These four values are both the key that handleResponse branches on and the argument getURL
	 * uses to choose the endpoint.
	 */
	private String listType = "request";
	private String commentType = "comment";
	private String answerType = "answer";
	private String deleteType = "del";
	/**
	 * List position of the comment being answered; the answer response replaces
	 * comments[replyIndex - 1], and updateView scrolls to replyIndex + 1.
	 */
	private int replyIndex;

	@Override
	public void initViews() {
		comments = new ArrayList<NeedComment>();
		demandId = getIntent().getStringExtra("demand_id");
		projectId = getIntent().getStringExtra("projectId");
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		findViewById(R.id.actionbar_back).setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.comment_input_edit);
		actionBar = (LinearLayout) findViewById(R.id.actionbar_layout);
		mListView = (MMCustomListView) findViewById(R.id.comment_listview);
		// The adapter starts with permission "-1" and gets the real value through updateView.
		adapter = new CommentAdapter(getApplicationContext(), comments, permission);
		adapter.setListener(this);
		mListView.setAdapter(adapter);
		mListView.setListLoadListener(this);
		mListView.setLoadMoreEnable(false);
		mListView.setOnItemLongClickListener(this);
		// userId must be set before loadComments, which sends it; handleResponse later compares it
		// with the publisher id.
		userId = MMApplication.getInstance().getCurrentUser().getUserId();
		inputEdit.addTextChangedListener(new NeedCommentTextWatcher(this));
		loadComments();
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.submit_button:
			// The button label picks the action: onReplyClick switches the label to answer and
			// stores the comment id in the tag, and the answer response switches it back.
			String buttonLabel = ((Button) v).getText().toString();
			if (buttonLabel.equals(getString(R.string.answer))) {
				submitAnswer((String) v.getTag());
			} else if (buttonLabel.equals(getString(R.string.label_submit))) {
				submitComment();
			}
			break;
		}
	}

	/**
	 * Requests page pageIndex with page size 10; the response is appended to comments, so callers
	 * reset the list before reloading from page 0.
	 */
	private void loadComments() {
		// requestType is set before posting so that getURL and the map entry both get the list
		// kind.
		requestType = listType;
		MMNeedCommentRequest request = new MMNeedCommentRequest();
		request.setRequestListener(this);
		requestTypes.put(request, requestType);
		MMCommentParam params = new MMCommentParam();
		params.setDemand_id(demandId);
		params.setPage_index(pageIndex + "");
		params.setPage_size(10 + "");
		params.setUser_id(userId);
		getHttpClient().post(request.getURL(requestType), params, request);
	}

	/**
	 * Sends the comment chosen in onItemLongClick; on success the delete branch drops
	 * comments[selectedPosition] locally instead of reloading.
	 */
	private void deleteComment() {
		requestType = deleteType;
		MMNeedCommentRequest request = new MMNeedCommentRequest();
		request.setRequestListener(this);
		requestTypes.put(request, requestType);
		MMCommentParam params = new MMCommentParam();
		params.setComment_id(selectedCommentId);
		params.setDemand_id(demandId);
		params.setUser_id(userId);
		params.setProject_id(projectId);
		getHttpClient().post(request.getURL(requestType), params, request);
	}

	private void submitComment() {
		String content = inputEdit.getText().toString().trim();
		// Empty or whitespace-only input stops here with a toast, and no request is sent.
		if (TextUtils.isEmpty(content)) {
			showToast("请填写您的问题");
			return;
		}
		hideKeyboard(inputEdit);
		requestType = commentType;
		MMNeedCommentRequest request = new MMNeedCommentRequest();
		request.setRequestListener(this);
		requestTypes.put(request, requestType);
		MMCommentParam params = new MMCommentParam();
		params.setDemand_id(demandId);
		params.setUser_id(userId);
		params.setContent(content);
		getHttpClient().post(request.getURL(requestType), params, request);
	}

	/**
	 * commentId is the tag that onReplyClick put on the submit button.
	 */
	private void submitAnswer(String commentId) {
		String content = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请填写您要回答的内容");
			return;
		}
		hideKeyboard(inputEdit);
		requestType = answerType;
		MMNeedCommentRequest request = new MMNeedCommentRequest();
		request.setRequestListener(this);
		requestTypes.put(request, requestType);
		MMCommentParam params = new MMCommentParam();
		params.setComment_id(commentId);
		params.setContent(content);
		params.setDemand_id(demandId);
		params.setUser_id(userId);
		getHttpClient().post(request.getURL(requestType), params, request);
	}

	@Override
	protected void handleResponse(HttpRequestHandler request, MMBaseResponseAnalysis response) {
		super.handleResponse(request, response);
		hideProgress();
		requestType = requestTypes.get(request);
		if (response.isSuccess() && response instanceof MMNeedCommentResponseAnalysis) {
			MMNeedCommentResponseAnalysis commentResponse = (MMNeedCommentResponseAnalysis) response;
			if (requestType.equals(listType)) {
				// Permission is recomputed on every list page: "1" when the current user published
				// the demand, else "0".
				if (userId.equals(commentResponse.getNeedInfo().getPublisherId())) {
					permission = "1";
				} else {
					permission = "0";
				}
				total = commentResponse.getTotal();
				// Ceiling of total / 10: total 25 gives 3 pages, so load-more turns off once page
				// index 2 arrives, and total 0 turns it off at once.
				int pageTotal = total % 10 == 0 ? total / 10 : total / 10 + 1;
				if (pageTotal - 1 == pageIndex || total == 0) {
					mListView.setLoadMoreEnable(false);
				} else {
					mListView.setLoadMoreEnable(true);
				}
				comments.addAll(commentResponse.getListComment());
				// The demand header is built only from the first successful list response.
				if (needInfo == null) {
					needInfo = commentResponse.getNeedInfo();
					addInfoHeader();
				}
				updateView();
			} else if (requestType.equals(deleteType)) {
				showToast("删除成功");
				// selectedPosition was fixed at long-click time, so the item is removed locally
				// without fetching the list again.
				comments.remove(selectedPosition);
				updateView();
			} else if (requestType.equals(answerType)) {
				try {
					// The first returned comment replaces the item at replyIndex - 1; any
					// exception here, such as an empty result or a bad index, falls back to a full
					// reload through onLoadFailed.
					comments.set(replyIndex - 1, commentResponse.getListComment().get(0));
				} catch (Exception e) {
					onLoadFailed();
				}
				// After an answer the input is cleared, the button gets the submit label back and
				// the input bar is hidden.
				setResultActivity(null);
				inputEdit.setText(null);
				submitButton.setText(getString(R.string.label_submit));
				actionBar.setVisibility(View.GONE);
				updateView();
			} else if (requestType.equals(commentType)) {
				inputEdit.setText(null);
				// A newly posted comment is inserted at the front of the list.
				comments.addAll(0, commentResponse.getListComment());
				updateView();
			}
		} else {
			showToast(response.getMessageContent());
		}
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler request) {
		super.onFinishHttpRequest(request);
		if (mListView != null) {
			mListView.onLoadComplete();
		}
	}

	/**
	 * Inflates the demand header and adds it to the list; the null checks stop a second call from
	 * adding another header.
	 */
	private void addInfoHeader() {
		if (headerView == null && needInfo != null) {
			headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.common_need_header_layout, null);
			TextView needPublisherView = (TextView) headerView.findViewById(R.id.need_header_publisher);
			TextView needTitleView = (TextView) headerView.findViewById(R.id.need_header_title);
			TextView likeTextView = (TextView) headerView.findViewById(R.id.need_header_like);
			needTitleView.setText(needInfo.getTitle());
			likeTextView.setText(needInfo.getLikeText());
			// Publish time, a tab-width gap, then the publisher label and name.
			needPublisherView.setText(new StringBuilder(needInfo.getPublishTime() + "").append("\t\t\t").append("发布人：")
					.append(needInfo.getPublisherName()).toString());
			mListView.addHeaderView(headerView);
		}
	}

	// 刷新页面信息
	private void updateView() {
		// Scrolling applies only with more than two comments and depends on the last kind: an
		// answer goes to replyIndex + 1, a list load to row 1 and a new comment to row 2, while a
		// delete keeps the position.
		adapter.updateData(comments, permission);
		if (!comments.isEmpty() && comments.size() > 2) {
			if (answerType.equals(requestType)) {
				mListView.setSelection(replyIndex + 1);
			} else if (listType.equals(requestType)) {
				mListView.setSelection(1);
			} else if (commentType.equals(requestType)) {
				mListView.setSelection(2);
			}
		}
		// Only a non-publisher ("0") sees the input bar by default; "1" and the initial "-1" hide
		// it.
		if (permission.equals("0")) {
			actionBar.setVisibility(View.VISIBLE);
		} else {
			actionBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only sets the layout; the view setup is done in initViews.
		setContentView(R.layout.activity_need_comment);
	}

	@Override
	public void onLoadFailed() {
		// Starts over from page 0 with a fresh comments list; the adapter receives the new list
		// when the reload reaches updateView.
		pageIndex = 0;
		comments = new ArrayList<NeedComment>();
		mListView.setLoadMoreEnable(false);
		loadComments();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadSuccess() {
		// Fetches the next page; pageTotal here is total / 10 + 1, so with total 25 it is 3 and
		// pageIndex keeps advancing while it is below 2, after which loading ends and load-more
		// turns off.
		int pageTotal = total / 10 + 1;
		if (pageIndex < pageTotal - 1) {
			pageIndex++;
			loadComments();
		} else {
			mListView.onLoadComplete();
			mListView.setLoadMoreEnable(false);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Shifts the list position by 2 to index comments; positions that fall outside the
			// list throw, and the empty catch ignores them.
			selectedPosition = position - 2;
			// Deletion is offered only on comments whose author is the current user.
			if (userId.equals(comments.get(selectedPosition).getUserId())) {
				selectedCommentId = comments.get(selectedPosition).getCommentId();
				// Request code 10 ties this dialog to onNegative, which sends the delete.
				showConfirmDialog(null, "是否要删除当前提问？", 10);
			}
		} catch (Exception e) {
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}

	@Override
	public void onNegative(DialogHelper helper, int requestCode) {
		super.onNegative(helper, requestCode);
		if (requestCode == 10) {
			deleteComment();
		}
	}

	@Override
	public void onReplyClick(String id, String title, int position) {
		if (!actionBar.isShown()) {
			actionBar.setVisibility(View.VISIBLE);
			submitButton.setText(getString(R.string.answer));
		}
		// Within the last four loaded comments, and while more pages exist, this fetches the next
		// page instead of preparing the reply; with 10 comments, position 6 or higher loads the
		// next page and the user has to tap again.
		if (position >= comments.size() - 4 && mListView.getLoadMoreEnable()) {
			onLoadSuccess();
		} else {
			// The tag carries the comment id that onClick passes to submitAnswer.
			submitButton.setTag(id);
			inputEdit.setFocusable(true);
			inputEdit.setFocusableInTouchMode(true);
			inputEdit.requestFocusFromTouch();
			inputEdit.requestFocus();
			inputEdit.setHint("回答 : " + title);
			toggleKeyboard();
			// Scrolls one row past the tapped position, as long as the position does not exceed
			// the comment count.
			if (comments.size() >= position) {
				mListView.setSelection(position + 1);
			}
			// Kept for the answer response, which replaces the entry at replyIndex - 1.
			replyIndex = position;
		}
	}
}
