/*
 * Shows a project's questions and answers, lets the user ask, answer, or delete their own
 * question, and reports a new comment total back to the screen that opened it. Each action posts
 * its own request class through the shared HTTP client, and handleResponse tells the replies apart
 * by their analysis type. Every response, whether it succeeded or failed, ends in updateView,
 * which pushes comments and the server's permission flag into ItemCardAdapter. Deleting clears the
 * list and the page index and sets deleting; a list response that arrives while deleting is set
 * appends from page 0 and announces success. Once commentTotal is set, it is returned as a result
 * extra when the user leaves by the back button or the back key.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ItemCardAdapter;
import com.pelvivik.app.activity.adapter.OnCardActionListener;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMCommentAnswerResponseAnalysis;
import com.pelvivik.app.http.analysis.MMCommentAskResponseAnalysis;
import com.pelvivik.app.http.analysis.MMCommentListResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMCommentParam;
import com.pelvivik.app.http.request.MMCommentAnswerRequest;
import com.pelvivik.app.http.request.MMCommentAskRequest;
import com.pelvivik.app.http.request.MMCommentListRequest;
import com.pelvivik.app.http.request.MMDeleteCommentRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.NewsDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目评论界面
 * 
 */
public class MMProjectCommentActivity extends SwipeBackBaseActivity implements OnClickListener,
		OnItemLongClickListener, OnCardActionListener, ImageLoadCallback {
	private String projectId;
	private List<NewsDetail> comments;
	private ItemCardAdapter adapter;
	public MMCustomListView listView;
	Button submitButton;
	EditText inputEdit;
	private int pageIndex = 0;
	private LinearLayout actionBar;
	private String userId;
	private int total;
	private String selectedAskId;
	/**
	 * Taken from the server on list and ask responses; "0" makes updateView show the input bar.
	 */
	private String permission = "-1";
	/**
	 * Adapter position from onAction; the answer response replaces comments[replyIndex - 1].
	 */
	private int replyIndex;
	/**
	 * Comment count as text from the last list-after-delete, answer or ask response; while it is
	 * null or empty, leaving returns no result.
	 */
	private String commentTotal;
	/**
	 * Set after a question is posted so that the next non-empty updateView jumps to the top; it is
	 * then cleared.
	 */
	private boolean scrollToTop;
	/**
	 * True from deleteComment until the next handleResponse, which always clears it.
	 */
	private boolean deleting;

	@Override
	public void initViews() {
		comments = new ArrayList<NewsDetail>();
		projectId = getIntent().getStringExtra("projectId");
		submitButton = (Button) findViewById(R.id.project_comment_submit);
		submitButton.setOnClickListener(this);
		findViewById(R.id.project_comment_back).setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.project_comment_input);
		actionBar = (LinearLayout) findViewById(R.id.project_comment_input_layout);
		listView = (MMCustomListView) findViewById(R.id.comment_list_view);
		adapter = new ItemCardAdapter(this, comments, permission);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		listView.setListLoadListener(this);
		listView.setLoadMoreEnable(false);
		listView.setOnItemLongClickListener(this);
		loadComments();
		userId = MMApplication.getInstance().getCurrentUser().getUserId();
		inputEdit.addTextChangedListener(new ProjectCommentTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.project_comment_back:
			// The total is sent back only if some response set it; otherwise the screen finishes
			// without a result.
			if (!TextUtils.isEmpty(commentTotal)) {
				Intent intent = new Intent();
				intent.putExtra("commentTotal", commentTotal);
				setResult(RESULT_OK, intent);
			}
			finish();
			overrideExitAnimation();
			break;
		case R.id.project_comment_submit:
			// The label decides between answering and asking; onAction set the answer label and
			// put the ask id in the tag.
			String buttonLabel = ((Button) v).getText().toString();
			if (buttonLabel.equals(getString(R.string.answer))) {
				submitAnswer((String) v.getTag());
			} else if (buttonLabel.equals(getString(R.string.label_submit))) {
				submitQuestion();
			}
			break;
		}
	}

	/**
	 * Posts page pageIndex with ten items per page; the response is appended to comments, so
	 * callers reset the list before reloading from page 0.
	 */
	private void loadComments() {
		MMCommentListRequest request = new MMCommentListRequest();
		request.setRequestListener(this);
		MMCommentParam params = new MMCommentParam();
		params.setProject_id(projectId);
		params.setPage_index(pageIndex + "");
		params.setPage_size(10 + "");
		params.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(), params, request);
	}

	/**
	 * Clears the list and paging before sending so the following list response refills from page
	 * 0; selectedAskId comes from onItemLongClick.
	 */
	private void deleteComment() {
		pageIndex = 0;
		deleting = true;
		comments = new ArrayList<NewsDetail>();
		listView.setLoadMoreEnable(false);
		adapter.notifyDataSetChanged();
		MMDeleteCommentRequest request = new MMDeleteCommentRequest();
		request.setRequestListener(this);
		MMCommentParam params = new MMCommentParam();
		params.setAsk_id(selectedAskId);
		params.setProject_id(projectId);
		params.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(), params, request);
	}

	// 提交问题
	private void submitQuestion() {
		String content = inputEdit.getText().toString().trim();
		// Empty or whitespace-only input stops with a toast, and no request is sent.
		if (TextUtils.isEmpty(content)) {
			showToast("请填写您的问题");
			return;
		}
		hideKeyboard(inputEdit);
		MMCommentAskRequest request = new MMCommentAskRequest();
		request.setRequestListener(this);
		MMCommentParam params = new MMCommentParam();
		params.setProject_id(projectId);
		params.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		params.setContent(content);
		getHttpClient().post(request.getURL(), params, request);
		// Set after the post so that the response's updateView scrolls to the new question at the
		// top.
		scrollToTop = true;
	}

	// 提交回復
	private void submitAnswer(String askId) {
		String content = inputEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请填写您要回答的内容");
			return;
		}
		hideKeyboard(inputEdit);
		MMCommentAnswerRequest request = new MMCommentAnswerRequest();
		request.setRequestListener(this);
		MMCommentParam params = new MMCommentParam();
		params.setAsk_id(askId);
		params.setContent(content);
		params.setProject_id(projectId);
		params.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(), params, request);
	}

	@Override
	protected void handleResponse(HttpRequestHandler request, MMBaseResponseAnalysis response) {
		super.handleResponse(request, response);
		hideProgress();
		if (response.isSuccess()) {
			if (response instanceof MMCommentListResponseAnalysis) {
				MMCommentListResponseAnalysis commentResponse = (MMCommentListResponseAnalysis) response;
				permission = commentResponse.getPermissionComment();
				total = commentResponse.getTotal();
				// Ceiling of total / 10: total 10 gives 1 page, so on page 0 load-more stays off,
				// while total 11 gives 2 pages and turns it on.
				int pageTotal = total % 10 == 0 ? total / 10 : total / 10 + 1;
				if (pageTotal - 1 != pageIndex && total != 0) {
					listView.setLoadMoreEnable(true);
				} else {
					listView.setLoadMoreEnable(false);
				}
				// A pending delete reports success and hands the new total back, whatever the page.
				if (deleting) {
					commentTotal = total + "";
					showToast("删除成功");
					Intent intent = new Intent();
					intent.putExtra("commentTotal", commentTotal);
					setResultActivity(intent);
				}
				comments.addAll(commentResponse.getListComment());
			} else if (response instanceof MMCommentAnswerResponseAnalysis) {
				MMCommentAnswerResponseAnalysis answerResponse = (MMCommentAnswerResponseAnalysis) response;
				// The answer response carries the new total and the updated question, which
				// replaces the entry at replyIndex - 1; if that throws, the whole list reloads
				// from page 0.
				commentTotal = answerResponse.getCommentTotal();
				try {
					comments.set(replyIndex - 1, answerResponse.getListComment().get(0));
				} catch (Exception e) {
					onLoadFailed();
				}
				setResultActivity(null);
				// The input is cleared, the button gets the submit label back and the input bar
				// hides until the next reply tap.
				inputEdit.setText(null);
				submitButton.setText(getString(R.string.label_submit));
				actionBar.setVisibility(View.GONE);
			} else if (response instanceof MMCommentAskResponseAnalysis) {
				MMCommentAskResponseAnalysis askResponse = (MMCommentAskResponseAnalysis) response;
				// A new question updates the total and the permission, hands the total back
				// through setResultActivity, and is inserted at the front of the list.
				commentTotal = askResponse.getCommentTotal();
				permission = askResponse.getPermissionComment();
				Intent intent = new Intent();
				intent.putExtra("commentTotal", commentTotal);
				setResultActivity(intent);
				inputEdit.setText(null);
				comments.addAll(0, askResponse.getListComment());
			}
		} else {
			showToast(response.getMessageContent());
		}
		// Cleared after every response, so only the first response after a delete is treated as
		// its result.
		deleting = false;
		updateView();
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler request) {
		super.onFinishHttpRequest(request);
		if (listView != null) {
			listView.onLoadComplete();
		}
	}

	private void updateView() {
		// An empty list hides the list view and shows the no_comment view; the scroll to the top
		// happens only when there are items to show.
		adapter.setItemsAndMode(comments, permission);
		if (comments.isEmpty() || comments.size() == 0) {
			listView.setVisibility(View.GONE);
			findViewById(R.id.no_comment).setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.no_comment).setVisibility(View.GONE);
			if (scrollToTop) {
				scrollToTop = false;
				listView.setSelection(0);
			}
		}
		// This only ever shows the input bar; the answer branch is what hides it.
		if (permission.equals("0")) {
			actionBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_comment);
	}

	@Override
	public void onLoadFailed() {
		// Starts over from page 0 with a fresh list; the adapter receives the new list when the
		// reload reaches updateView.
		pageIndex = 0;
		comments = new ArrayList<NewsDetail>();
		listView.setLoadMoreEnable(false);
		loadComments();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadSuccess() {
		// pageTotal is total / 10 + 1 here, so with total 25 it is 3 and pageIndex advances while
		// it is below 2; after that, load-more turns off.
		int pageTotal = total / 10 + 1;
		if (pageIndex < pageTotal - 1) {
			pageIndex++;
			loadComments();
		} else {
			listView.onLoadComplete();
			listView.setLoadMoreEnable(false);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Position minus one indexes comments; ownership is checked by comparing the user id
			// with the item's getSummary() value, getCode() supplies the ask id, and positions out
			// of range throw and are ignored.
			if (userId.equals(comments.get(position - 1).getSummary())) {
				selectedAskId = comments.get(position - 1).getCode();
				// Request code 10 routes the answer to onNegative, which calls deleteComment.
				showConfirmDialog(null, "是否要删除当前提问？", 10);
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!TextUtils.isEmpty(commentTotal)) {
				Intent intent = new Intent();
				intent.putExtra("commentTotal", commentTotal);
				setResult(RESULT_OK, intent);
			}
			finish();
			overrideExitAnimation();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onAction(String askId, String title, int position) {
		if (!actionBar.isShown()) {
			actionBar.setVisibility(View.VISIBLE);
			submitButton.setText(getString(R.string.answer));
		}
		// Within the last four loaded items, and while more pages exist, this fetches the next
		// page instead of preparing the reply.
		if (position >= comments.size() - 4 && listView.getLoadMoreEnable()) {
			onLoadSuccess();
		} else {
			// Scrolls only when more than two items follow the position; with 10 items, positions
			// up to 7 scroll.
			if (comments.size() - position > 2) {
				listView.setSelection(position);
			}
			// Kept for the answer response, which replaces the entry at replyIndex - 1.
			replyIndex = position;
			submitButton.setTag(askId);
			inputEdit.setFocusable(true);
			inputEdit.setFocusableInTouchMode(true);
			inputEdit.requestFocusFromTouch();
			inputEdit.requestFocus();
			inputEdit.setHint("回答 : " + title);
			toggleKeyboard();
		}
	}

	@Override
	public void onNegative(DialogHelper helper, int requestCode) {
		// For the code-10 dialog, the negative button confirms the deletion.
		super.onNegative(helper, requestCode);
		if (requestCode == 10) {
			deleteComment();
		}
	}
}
