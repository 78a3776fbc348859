/*
 * Lists a project's documents of one kind, chosen by the intent's "type" extra, as one download
 * view per document, and asks before leaving while downloads are recorded. loadDocuments posts a
 * single request whose URL depends on that kind. handleResponse appends the returned documents and
 * rebuilds the container, and onFinishHttpRequest shows the empty message once a successful
 * response has left the list empty. downloadTasks is exposed through getDownloadTasks; any entry
 * in it makes the back button or back key ask for confirmation before every task is stopped and
 * the screen finishes.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.customview.DocumentDownloadView;
import com.pelvivik.app.http.analysis.MMProjectDocumentResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMProjectParam;
import com.pelvivik.app.http.request.MMProjectDocumentRequest;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.DownloadTask;
import com.pelvivik.app.model.ProjectDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目文档界面
 * 
 */
public class MMProjectDocumentActivity extends SwipeBackBaseActivity implements OnClickListener {
	private String projectId;
	/**
	 * A documentType equal to this value selects the report titles; any other value uses the plan
	 * label.
	 */
	private String reportType = "report";
	/**
	 * Also passed to getURL to choose the endpoint.
	 */
	private String documentType;
	private LinearLayout listContainer;
	/**
	 * Stays null until the first successful response, so a failed load never shows the empty
	 * message.
	 */
	private List<ProjectDocument> documents;
	private TextView emptyView;
	/**
	 * confirmExit treats a non-empty map as downloads in progress.
	 */
	private Map<String, DownloadTask> downloadTasks = new HashMap<String, DownloadTask>();

	@Override
	public void initViews() {
		documentType = getIntent().getStringExtra("type");
		projectId = getIntent().getStringExtra("projectId");
		findViewById(R.id.project_back).setOnClickListener(this);
		String emptyTitle = getString(R.string.label_plan);
		if (reportType.equals(documentType)) {
			emptyTitle = getString(R.string.no_report);
		}
		String fileTitleFormat = getString(R.string.label_document_title);
		// The file title line formats a fixed folder path into the label_document_title string.
		listContainer = (LinearLayout) findViewById(R.id.document_container);
		((TextView) findViewById(R.id.file_title))
				.setText(String.format(fileTitleFormat, "/DemoApp/files/"));
		((TextView) findViewById(R.id.actionbar_title)).setText(emptyTitle);
		emptyView = (TextView) findViewById(R.id.empty_file_view);
		String emptyLabel = getString(R.string.label_empty_document);
		// The empty message embeds the same title chosen above for the action bar.
		emptyView.setText(String.format(emptyLabel, emptyTitle));
		loadDocuments();
	}

	private void loadDocuments() {
		MMProjectDocumentRequest request = new MMProjectDocumentRequest();
		request.setRequestListener(this);
		MMProjectParam params = new MMProjectParam();
		params.setProject_id(projectId);
		params.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(documentType), params, request);
	}

	private void renderDocuments() {
		// Rebuilds the whole container from documents each time; each view gets the document name
		// plus its index as its key, so "a.pdf" at index 2 becomes "a.pdf2" and equal names stay
		// distinct.
		listContainer.removeAllViews();
		int size = documents.size();
		for (int i = 0; i < size; i++) {
			ProjectDocument document = documents.get(i);
			String downloadKey = document.getName() + i;
			DocumentDownloadView downloadView = new DocumentDownloadView(this, document, downloadKey);
			listContainer.addView(downloadView);
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.project_back:
			confirmExit();
			break;
		}

	}

	@Override
	protected void handleResponse(HttpRequestHandler request, MMBaseResponseAnalysis response) {
		super.handleResponse(request, response);
		if (response instanceof MMProjectDocumentResponseAnalysis) {
			if (response.isSuccess()) {
				MMProjectDocumentResponseAnalysis documentResponse = (MMProjectDocumentResponseAnalysis) response;
				if (documents == null) {
					documents = new ArrayList<ProjectDocument>();
				}
				// An empty result renders nothing, and onFinishHttpRequest then shows the empty
				// message.
				if (documentResponse.getlistDoc().size() > 0) {
					documents.addAll(documentResponse.getlistDoc());
					renderDocuments();
				}
			} else {
				showToast(response.getMessageContent());
			}
		}
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler request) {
		super.onFinishHttpRequest(request);
		// documents is only non-null after a successful response, so this shows the message only
		// when that response was empty.
		if (documents != null && documents.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_file);
	}

	public Map<String, DownloadTask> getDownloadTasks() {
		return downloadTasks;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key also goes through confirmExit, and returning false stops the default
			// handling.
			confirmExit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void confirmExit() {
		if (downloadTasks != null && downloadTasks.size() > 0) {
			// Request code 10 ties this dialog to onNegative, which stops the downloads and exits.
			showConfirmDialog(null, "当前正在下载文档资料,是否终止下载并退出？", 10);
		} else {
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	public void onNegative(DialogHelper helper, int requestCode) {
		super.onNegative(helper, requestCode);
		// For the code-10 dialog, the negative button confirms stopping the downloads.
		if (requestCode == 10) {
			cancelDownloadsAndExit();
		}
	}

	// 取消所有下载任务并退出
	private void cancelDownloadsAndExit() {
		// Each recorded task is told to stop through setStopped before the map is cleared and the
		// screen finishes.
		for (Object key : downloadTasks.keySet()) {
			String taskKey = key.toString();
			DownloadTask task = downloadTasks.get(taskKey);
			if (task != null) {
				task.setStopped(true);
			}
		}
		downloadTasks.clear();
		finish();
		overrideExitAnimation();
	}

}
