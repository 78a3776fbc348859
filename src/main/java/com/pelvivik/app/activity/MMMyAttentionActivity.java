/*
 * Shows the projects the current user follows as a paged list of 10 per request. initViews sets up
 * the list and adapter and sends the first request. handleResponse appends each page to records,
 * turns load-more on while pages remain, and toggles the empty text. onLoadFailed restarts from
 * page 0 and onLoadSuccess asks for the next page, both through requestAttentionList, which reads
 * pageIndex. Returning from a project page with RESULT_OK, or a successful delete reply, reloads
 * the whole list.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ProjectAdapter2;
import com.pelvivik.app.activity.adapter.ProjectClickListener;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMDelInvestorsResponseAnalysis;
import com.pelvivik.app.http.analysis.MMRecordResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMRecordParam;
import com.pelvivik.app.http.request.MMRecordRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.AttentionRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 我的关注界面
 */
public class MMMyAttentionActivity extends SwipeBackBaseActivity implements View.OnClickListener,
        ProjectClickListener, ImageLoadCallback {

    private MMCustomListView listView;
    private ProjectAdapter2 adapter;
    private TextView emptyView;
    public String listType = "attention";

    /**
     * Total from the latest reply; both paging checks derive page counts from it.
     */
    private int totalCount;// 总条数
    /**
     * Zero-based page requested next; it is raised only by onLoadSuccess and reset by
     * onLoadFailed.
     */
    private int pageIndex = 0;
    private List<AttentionRecord> records;


    @Override
    public void initViews() {
        // 返回
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        // 顶部title
        String tileText = this.getString(R.string.historyview_prolist_title);
        ((TextView) this.findViewById(R.id.title_text)).setText(tileText);
        // 列表控件
        listView = (MMCustomListView) this.findViewById(R.id.list_view);
        listView.setListLoadListener(this);
        // Load-more stays off until a reply shows that more pages remain.
        listView.setLoadMoreEnable(false);
        // 状态提示
        String emptyText = this.getString(R.string.myattention_projects);
        emptyView = (TextView) findViewById(R.id.empty_text);
        // The empty text is a format string filled with the title text.
        emptyView.setText(String.format(emptyText, tileText));

        // 设置列表内容
        adapter = new ProjectAdapter2(this, null, listType);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        this.showDefaultProgress();
        // 发网络请求
        this.requestAttentionList();
    }

    /**
     * 加载已关注的项目
     */
    private void requestAttentionList() {
        MMRecordRequest request = new MMRecordRequest();
        request.setRequestListener(this);
        MMRecordParam param = new MMRecordParam();
        param.setPage_size("10");// 每页显示个数
        param.setPage_index(pageIndex + "");// 页码
        // Needs a current user in the application, because its id is sent with each page request.
        param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
        getHttpClient().post(request.getUrl("attention_list"), param, request);
    }

    @Override
    public void onStartHttpRequest(HttpRequestHandler request) {
    }

    @Override
    public void onFinishHttpRequest(HttpRequestHandler request) {
        super.onFinishHttpRequest(request);
        // Ends the list's loading state once the request is over; handleResponse does the same
        // when a parsed reply arrives.
        listView.onLoadComplete();
    }

    @Override
    protected void handleResponse(HttpRequestHandler request, MMBaseResponseAnalysis response) {
        super.handleResponse(request, response);
        listView.onLoadComplete();

        // 处理 我的关注的项目信息
        if (response instanceof MMRecordResponseAnalysis) {
            if (response.isSuccess()) { // 成功

                MMRecordResponseAnalysis analysis = (MMRecordResponseAnalysis) response;
                this.totalCount = analysis.getTotal();

                // 下拉 刷新 相关
                int pageCount = 0;
                // pageCount becomes the last zero-based page index: total 25 gives 3 pages, minus
                // 1 is 2, so load-more is on for pageIndex 0 and 1 and off at 2; total 0 always
                // turns it off.
                if (totalCount % 10 == 0) {
                    pageCount = totalCount / 10;
                } else {
                    pageCount = totalCount / 10 + 1;
                }
                pageCount -= 1;
                if (pageIndex < pageCount && totalCount != 0) {
                    listView.setLoadMoreEnable(true);
                } else {
                    listView.setLoadMoreEnable(false); // 关闭继续刷新
                }

                if (records == null) {
                    records = new ArrayList<AttentionRecord>();
                }
                // Each page is appended; records is replaced with a new list on reload, so old
                // pages are dropped.
                records.addAll(analysis.getListRecord());

                // 显示新的数据
                if (records.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                adapter.updateData(records);
            } else { // 失败
                showToast(response.getMessageContent());
            }
        } else if (response instanceof MMDelInvestorsResponseAnalysis) {
            // A successful delete reply reloads the list from the first page.
            if (response.isSuccess()) {
                this.onLoadFailed();
            } else {
                showToast(response.getMessageContent());
            }
        }
    }

    @Override
    public void onItemClick(AttentionRecord record) {

        Intent intent = new Intent(MMMyAttentionActivity.this, MMProjectInfoAtivity.class);
        intent.putExtra("projectId", record.getProject().getId());
        startActivityForResult(intent, 1000);
        this.overrideEnterAnimation();
    }

    @Override
    public void onLoadFailed() {
        // Resets paging and empties the adapter while the first page is requested again; the reply
        // refills it.
        pageIndex = 0;
        listView.setLoadMoreEnable(false);
        records = new ArrayList<AttentionRecord>();
        this.requestAttentionList();
        adapter.updateData(null);
    }

    @Override
    public void onLoadSuccess() {
        // Uses total / 10 + 1 pages: with total 25 that is 3, so requests continue until pageIndex
        // reaches 2, after which the list is only marked complete.
        int pageCount = totalCount / 10 + 1;

        if (pageIndex < pageCount - 1) {
            pageIndex += 1;
            this.requestAttentionList();
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 is the project detail page opened in onItemClick; RESULT_OK from it
        // triggers a full reload.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // 刷新列表
            this.onLoadFailed();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast are ignored; back finishes with the exit animation.
        if (AppUtils.isClickTooFast()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_back: // 返回键
                finish();
                this.overrideExitAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myattentionlist);
    }

}
