/*
 * Extends ListView with a pull-down header and a load-more footer, both inflated in initView and
 * reported to one ImageLoadCallback. onScroll records the first visible position, so onTouchEvent
 * tracks only drags that begin with the header at the top. A third of the vertical drag distance
 * moves the header's top padding and drives the state field through updateState. Releasing in
 * PULL_TO_REFRESH calls listener.onLoadFailed, and an idle scroll that reaches the last row with
 * the footer visible calls listener.onLoadSuccess through loadMore. Both set the loading flag,
 * which blocks further gestures and loads until the owner calls onLoadComplete.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.image.AppUtils;

public class MMCustomListView extends ListView implements AbsListView.OnScrollListener {
    private static final int NONE = 51;// 正常状态
    private static final int PULL_TO_REFRESH = 48;// 下拉、刷新状态
    private static final int RELEASE_TO_REFRESH = 49;// 松开刷新状态
    private static final int REFRESHING = 50;// 刷新状态

    /**
     * Natural height of the header, measured once in initView; it is both the hidden padding
     * offset and the drag threshold in onTouchEvent.
     */
    private int headerHeight;

    private LinearLayout headerLayout;// HeaderView的布局
    private LinearLayout footerLayout;// FooterView的布局

    /**
     * Updated by onScroll; drags are tracked only while it is 0, that is, while the header row is
     * the first visible item.
     */
    private int firstVisibleItem;
    /**
     * Set when a drag starts at the top and cleared on ACTION_UP or ACTION_CANCEL, so touchStartY
     * is captured once per gesture.
     */
    private boolean touchStarted; // 判断第一次触屏

    private RotateAnimation rotateUpAnim;// 向上时旋转动画
    private RotateAnimation rotateDownAnim;// 向下时旋转动画

    private int state; // 用于控制滑动状态
    /**
     * Set when a drag moves from RELEASE_TO_REFRESH into PULL_TO_REFRESH, so the next return to
     * RELEASE_TO_REFRESH plays rotateDownAnim once; the first entry from NONE does not animate.
     */
    private boolean needRotate;// 是否需要执行下箭头旋转动画

    /**
     * True from loadMore or a refresh until onLoadComplete; while set, onTouchEvent skips all
     * header handling and loadMore does nothing.
     */
    private boolean loading; // 是否正在加载
    private int touchStartY; // 触屏开始的位置

    // 刷新
    private ProgressBar progressView; // 刷新中旋转的进度条
    private TextView hintView; // 刷新显示的文字
    private ImageView arrowView; // 刷新的箭头
    private String releaseText; // 松开刷新的文字
    private String pullText; // 下拉刷新的文字
    private String loadingText; // 正在刷新的文字

    /**
     * 加载更多/获取刷新,监听事件
     */
    private ImageLoadCallback listener;
    private boolean editStatus;// 用于判断是否是编辑状态

    public MMCustomListView(Context context) {
        super(context);
        initView(context);
    }

    public MMCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        pullText = context.getString(R.string.mm_list_load_more_pull);
        releaseText = context.getString(R.string.mm_list_load_more_release);
        loadingText = context.getString(R.string.mm_list_load_more_loading);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // HeaderView
        headerLayout = (LinearLayout) layoutInflater.inflate(R.layout.mm_layout_header_view, null);
        arrowView = (ImageView) headerLayout.findViewById(R.id.head_arrowImageView);
        arrowView.setMinimumWidth(100);
        arrowView.setMinimumHeight(50);
        progressView = (ProgressBar) headerLayout.findViewById(R.id.head_progressBar);
        hintView = (TextView) headerLayout.findViewById(R.id.head_tipsTextView);
        // The header is measured before it is attached so its height is known now; a top padding
        // of minus that height pushes it fully above the list's top edge.
        measureView(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
        addHeaderView(headerLayout);
        // FooterView
        footerLayout = (LinearLayout) layoutInflater.inflate(R.layout.mm_layout_footer_view, null);
        addFooterView(footerLayout);
        setOnScrollListener(this);
        // 箭头向上
        rotateUpAnim = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnim.setInterpolator(new LinearInterpolator());
        rotateUpAnim.setDuration(250);
        rotateUpAnim.setFillAfter(true);
        // 向下
        rotateDownAnim = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnim.setInterpolator(new LinearInterpolator());
        rotateDownAnim.setDuration(200);
        rotateDownAnim.setFillAfter(true);
        state = NONE;
        // Without a network at construction the footer's first child is hidden, which also stops
        // onScrollStateChanged from calling loadMore until setLoadMoreEnable(true).
        if (!AppUtils.isNetworkAvailable()) {
            // 没有网络
            footerLayout.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * 测量HeaderView的宽高
     */
    private void measureView(View child) {
        // A height given in the params is measured exactly; otherwise the height is unbounded, so
        // getMeasuredHeight returns the content's natural height.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * 根据状态更新HeaderView
     */
    private void updateState() {
        // Only NONE and REFRESHING set the padding here; in the two drag states onTouchEvent sets
        // it from the drag distance.
        switch (state) {
        case NONE:
            headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
            progressView.setVisibility(View.GONE);
            arrowView.clearAnimation();
            hintView.setText(releaseText);
            break;
        case REFRESHING:
            headerLayout.setPadding(0, 0, 0, 0);
            progressView.setVisibility(View.VISIBLE);
            arrowView.clearAnimation();
            arrowView.setVisibility(View.GONE);
            hintView.setText(loadingText);
            break;
        case PULL_TO_REFRESH:
            progressView.setVisibility(View.GONE);
            arrowView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            arrowView.clearAnimation();
            arrowView.startAnimation(rotateUpAnim);
            hintView.setText(pullText);
            break;
        case RELEASE_TO_REFRESH:
            progressView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            arrowView.clearAnimation();
            arrowView.setVisibility(View.VISIBLE);
            if (needRotate) {
                needRotate = false;
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnim);
            }
            hintView.setText(releaseText);
            break;
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // loading stays true until onLoadComplete even with no listener, so a caller that never
        // calls it stops all further loads and pull gestures.
        if (!loading) {
            footerLayout.setEnabled(false);
            loading = true;
            if (listener != null) {
                listener.onLoadSuccess();
            }
        }
    }

    /**
     * 加载完成
     */
    public void onLoadComplete() {
        // Ends both kinds of load: clears loading and hides the header again through the NONE
        // state.
        loading = false;
        state = NONE;
        updateState();
    }

    public boolean getLoadMoreEnable() {
        // isShown also needs every ancestor visible and the view attached, so this is false while
        // the list itself is hidden or detached.
        return footerLayout.getChildAt(0).isShown();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_FLING;惯性飞滚ListView状态。
        // SCROLL_STATE_TOUCH_SCROLL;手指接触状态。
        // SCROLL_STATE_IDLE;静止状态。
        if ((scrollState == SCROLL_STATE_IDLE) && !editStatus && footerLayout.getChildAt(0).getVisibility() == View.VISIBLE
                && (view.getLastVisiblePosition()) == view.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a load runs, touches go straight to ListView, so the header cannot be dragged
        // again.
        if (loading) {
            return super.onTouchEvent(event);
        }
        int touchTempY;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 在顶部时才记录初始位置
            if (firstVisibleItem == 0 && !touchStarted) {
                touchStarted = true;
                touchStartY = (int) event.getY();
            }

            break;
        case MotionEvent.ACTION_MOVE:
            touchTempY = (int) event.getY();
            // If the list reaches the top during a move, the current point becomes the start, so
            // the header begins from zero distance instead of jumping.
            if (!touchStarted && firstVisibleItem == 0) {
                touchStarted = true;
                touchStartY = touchTempY;// 修正位置
            }
            if (state != REFRESHING && touchStarted) { // 不正在刷新,并且在顶部
                if (state == PULL_TO_REFRESH) {// 下拉刷新状态
                    setSelection(0);
                    // Dropping back under the threshold with a positive distance returns to
                    // RELEASE_TO_REFRESH; with headerHeight 60, a distance of 150 gives 50 < 60.
                    if ((((touchTempY - touchStartY) / 3) < headerHeight) && (touchTempY - touchStartY) > 0) {
                        state = RELEASE_TO_REFRESH;
                        updateState();
                    }
                } else if (state == RELEASE_TO_REFRESH) {
                    setSelection(0);
                    // Crossing the threshold takes three times the header height: with
                    // headerHeight 60, a 180-pixel drag gives 180 / 3 = 60 and switches to
                    // PULL_TO_REFRESH.
                    if (((touchTempY - touchStartY) / 3) >= headerHeight) {
                        state = PULL_TO_REFRESH;
                        needRotate = true;
                        updateState();
                    } else if ((touchTempY - touchStartY) <= 0) {
                        state = NONE;
                        updateState();
                    }
                } else if (state == NONE) {
                    if ((touchTempY - touchStartY) > 0) {
                        state = RELEASE_TO_REFRESH;
                        updateState();
                    }
                }

                if (state == RELEASE_TO_REFRESH) { // 松开刷新状态
                    // The header slides down by a third of the finger distance from its hidden
                    // position: with headerHeight 60, a 90-pixel drag gives padding 30 - 60 = -30,
                    // half the header showing; at 240 pixels it is 80 - 60 = 20, leaving space
                    // above it.
                    headerLayout.setPadding(0, ((touchTempY - touchStartY) / 3) + -1 * headerHeight, 0, 0);
                } else if (state == PULL_TO_REFRESH) {
                    headerLayout.setPadding(0, ((touchTempY - touchStartY) / 3) - headerHeight, 0, 0);
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Only a release (or a gesture a parent takes over) in PULL_TO_REFRESH starts a
            // refresh, reported through onLoadFailed. Releasing in RELEASE_TO_REFRESH cancels.
            if (state != REFRESHING && state != NONE) {
                if (state == RELEASE_TO_REFRESH) {
                    state = NONE;
                    updateState();
                } else if (state == PULL_TO_REFRESH) {
                    // The header stays open in REFRESHING until onLoadComplete; without a listener
                    // the state remains REFRESHING, since moves and releases ignore that state.
                    state = REFRESHING;
                    updateState();
                    if (listener != null) {
                        loading = true;
                        // 获取数据
                        listener.onLoadFailed();
                    }
                }
            }
            // Reset on every release or cancel, whatever the state, so the next gesture records a
            // fresh start point.
            touchStarted = false;
            needRotate = false;

            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置不可加载更多
     */
    public void setEditStatus(boolean editStatus) {
        // True suppresses only the automatic loadMore in onScrollStateChanged; the pull-down
        // refresh still works.
        this.editStatus = editStatus;
    }

    public void setListLoadListener(ImageLoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Toggles the footer's first child, which is what onScrollStateChanged and getLoadMoreEnable
     * check; the footer row itself stays in the list.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        if (loadMoreEnable) {
            footerLayout.getChildAt(0).setVisibility(View.VISIBLE);
        } else {
            footerLayout.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * 设置可否下拉获取数据
     */
    public void setRefreshEnable(boolean refreshEnable) {
        // Hides only the header's first child; the padding and drag handling still run, so the
        // gesture still reaches listener.onLoadFailed.
        if (refreshEnable) {
            headerLayout.getChildAt(0).setVisibility(View.VISIBLE);
        } else {
            headerLayout.getChildAt(0).setVisibility(View.GONE);
        }
    }
}
