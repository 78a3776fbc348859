/*
 * Shows a paged banner of MessageLink images with a row of indicator dots and timed auto-advance.
 * setData rebuilds the dots and one MMAsynDownLoadcImageView per item, tagging each view with its
 * index, and hands them to a new ImagePagerAdapter built from this view. PagerPageListener
 * observes page changes and PagerHandler receives the delayed autoPlayWhat message.
 * dispatchTouchEvent pauses auto-play while a finger is down and restarts it on release, and a
 * click opens MMWebviewActivity for the tapped item.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.MMWebviewActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.MessageLink;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片自动轮播
 */
public class MMImagePagerView extends RelativeLayout implements View.OnClickListener {
    Context context;
    private LinearLayout indicatorLayout; // 指示点布局
    List<ImageView> dotViews; // 指示点图片列表
    ViewPager viewPager; // 图片
    private ImagePagerAdapter adapter;
    List<MMAsynDownLoadcImageView> imageViews; // 图片View
    List<MessageLink> items;
    int currentIndex = 0; // 记录当前position
    /**
     * Message code shared by startAutoPlay and stopAutoPlay, so removeMessages cancels exactly the
     * pending tick.
     */
    int autoPlayWhat = 1000; // 自动播放
    private boolean playing = false; // 是否正在播放
    Handler handler = new PagerHandler(this); // 消息循环

    public MMImagePagerView(Context context) {
        this(context, null);
    }

    public MMImagePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 开始播放
     */
    public void startAutoPlay() {
        // The playing guard keeps repeated releases from queuing more than one message; the first
        // tick comes 5000 ms after the call.
        if (!playing) {
            playing = true;
            handler.sendMessageDelayed(handler.obtainMessage(autoPlayWhat, ""), 5000);
            System.out.println("start");
        }
    }

    /**
     * 初始化控件
     */
    public void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.mm_layout_image_pager, this);
        viewPager = (ViewPager) view.findViewById(R.id.image_pager_view);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.images_indicator_layout);
        viewPager.setOnPageChangeListener(new PagerPageListener(this));
    }

    /**
     * 设置数据
     * 
     * @param items
     *            item
     */
    public void setData(List<MessageLink> items) {
        // setData leaves auto-play stopped; the caller or a later touch release must start it
        // again.
        stopAutoPlay(); // 停止播放
        currentIndex = 0;
        dotViews = new ArrayList<ImageView>();
        this.items = items;
        indicatorLayout.removeAllViews();
        imageViews = new ArrayList<MMAsynDownLoadcImageView>();
        // Dots are 14x14 pixels with 5-pixel margins; the first starts dark, matching currentIndex
        // 0.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(14, 14);
        mParams.topMargin = 5;
        mParams.leftMargin = 5;
        mParams.rightMargin = 5;
        mParams.bottomMargin = 5;
        for (int i = 0; i < items.size(); i++) {
            // 指示点
            ImageView ivDot = new ImageView(context);
            ivDot.setLayoutParams(mParams);
            if (i == 0) {
                ivDot.setImageResource(R.drawable.mm_dot_dark);
            } else {
                ivDot.setImageResource(R.drawable.mm_dot_light);
            }
            indicatorLayout.addView(ivDot);
            dotViews.add(ivDot);
            // 配图
            MMAsynDownLoadcImageView iv = new MMAsynDownLoadcImageView(context);
            // The default image must be set before setImageUrl, which reads it while loading.
            iv.setDefaultImage(R.drawable.mm_bg_image); // 默认图
            iv.setImageUrl(items.get(i).getUrl());
            // The tag is the item index that onClick uses to look up the address and title.
            iv.setTag(i);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setOnClickListener(this);
            imageViews.add(iv);
        }
        adapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(adapter);
    }

    /**
     * 停止播放
     */
    public void stopAutoPlay() {
        if (playing) {
            playing = false;
            handler.removeMessages(autoPlayWhat);// 停止
            System.out.println("stop");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Runs before the pager or any child sees the event: DOWN and MOVE pause, UP and CANCEL
        // restart the timer, so no pending automatic page change fires during a swipe.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before an activity is started.
        if (AppUtils.isClickTooFast()) {
            return;
        }
        int index = (Integer) v.getTag();
        Intent intent = new Intent(context, MMWebviewActivity.class);
        // The item's content, not its image URL, is passed as the page address.
        intent.putExtra("url", items.get(index).getContent());
        intent.putExtra("title", items.get(index).getTitle());
        context.startActivity(intent);
        MMApplication.getInstance().getLiveActivity().overrideEnterAnimation();
    }
}
