/*
 * Renders one downloadable project document as a row with its title and a status line, and drives
 * its download when tapped. refreshState builds the local path from the given name prefix and the
 * document name. It marks the row done only when a file at that path has exactly the expected byte
 * length. A tap in the idle state starts a DownloadTask with this view as its listener and
 * registers the task in the activity's task map under the prefix. onProgress and onFinish then
 * update the status text, and onFinish also removes the map entry. A tap in the done state opens
 * the file.
 */
package com.pelvivik.app.customview;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.MMProjectDocumentActivity;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.DownloadListener;
import com.pelvivik.app.image.DownloadTask;
import com.pelvivik.app.model.ProjectDocument;

import java.io.File;

/**
 * 
 * 项目目录中下载条目的UI组件
 * 
 *
 */
public class DocumentDownloadView extends LinearLayout implements
		android.view.View.OnClickListener, DownloadListener {
	/**
	 * These string codes are compared with equals. A tap moves the state from idle to loading, and
	 * onFinish moves it to done or back to idle. If item is null, state stays null and taps do
	 * nothing.
	 */
	private String STATE_DONE = "1", STATE_LOADING = "0", STATE_IDLE = "-1";
	private ProjectDocument item;
	private String state, sizeText, filePath, fileName;
	private MMProjectDocumentActivity activity;
	private TextView statusView, titleView;

	public DocumentDownloadView(MMProjectDocumentActivity context,
			ProjectDocument data, String fname) {
		this(context, null, data, fname);
	}

	public DocumentDownloadView(MMProjectDocumentActivity context,
			AttributeSet attrs, ProjectDocument data, String fname) {
		super(context, attrs);
		item = data;
		activity = context;
		fileName = fname;
		initView();
	}

	private void initView() {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		View itemLayout = mInflater.inflate(
				R.layout.mm_project_document_item_layout, this);
		itemLayout.setLayoutParams(params);
		statusView = (TextView) itemLayout.findViewById(R.id.download_status);
		titleView = (TextView) itemLayout.findViewById(R.id.doument_title);
		this.setOnClickListener(this);
		refreshState();
	}

	private void refreshState() {
		if (item == null) {
			titleView.setText("无效文档数据…………");
		} else {
			titleView.setText(item.getName());
			float size = item.getFileSize();
			// Converts bytes to megabytes rounded to two decimals. For example, 2,000,000 bytes
			// gives 1.9073, times 100 is 190.73, rounded to 191, then divided to 1.91M.
			size = Math
					.round(((size / 1024) / 1024) * 100.0f) / 100.0f;
			String localName = new StringBuilder().append(fileName).append(item.getName())
					.toString();
			filePath = String.format("%s%s%s", AppUrls.rootDir, "files/",
					localName);
			File downloadFile = new File(filePath);
			sizeText = "大小: " + size + "M\t";

			// A partial file with a different length counts as not downloaded, so the row stays
			// tappable for a retry.
			if (downloadFile != null && downloadFile.exists()
					&& item.getFileSize() == downloadFile.length()) {
				statusView.setText(new StringBuilder().append(sizeText)
						.append("(已下载完成)").toString());
				state = STATE_DONE;
			} else {
				state = STATE_IDLE;
				statusView.setText(new StringBuilder().append(sizeText)
						.append("(点击下载)").toString());
			}
		}
	}

	@Override
	public void onTaskStart(DownloadTask task) {

	}

	@Override
	public void onProgress(Integer progress) {
		statusView.setText(new StringBuilder().append(sizeText).append("下载中 ")
				.append(progress).append("%").toString());

	}

	@Override
	public void onFinish(Integer result) {
		try {
			// Any exception from the removal is swallowed, so the status text below is still
			// updated.
			activity.getDownloadTasks().remove(fileName);
		} catch (Exception e) {
		}
		if (result > 0) {// 返回大于0的值视为下载成功
			state = STATE_DONE;
			statusView.setText(new StringBuilder().append(sizeText)
					.append("(已下载完成)").toString());
		} else {
			state = STATE_IDLE;
			statusView.setText(new StringBuilder().append(sizeText)
					.append("(下载失败,点击重试)").toString());
			System.out.println("下载失败或终止：" + filePath);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == this) {
			if (STATE_IDLE.equals(state)) {
				// At least 20 MB of free space, as reported by AppUtils, is required before a
				// download starts.
				if (AppUtils.getSdcardAvailableMb() < 20) {
					activity.showToast("存储卡已满，无法继续下载");
				} else {
					// The state is set to loading before the task starts, so further taps during
					// the download fall through to the empty loading branch.
					state = STATE_LOADING;
					activity.setSwipeBackEnable(false);
					DownloadTask task = new DownloadTask();
					task.setListener(this);
					task.startDownload(filePath, item.getUrl());
					statusView.setText(new StringBuilder().append(sizeText)
							.append("(等待下载……)").toString());
					activity.getDownloadTasks().put(fileName, task);
				}
			} else if (STATE_DONE.equals(state)) {
				AppUtils.openFile(activity, filePath);
			} else if (STATE_LOADING.equals(state)) {
			}
		}
	}
}
