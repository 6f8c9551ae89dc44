/*
 * Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): the pages of a
 * BaseBannerAdapter in a ViewPager2, turned every interval while its lifecycle is resumed.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private OnPageClickListener pageClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay, smoothly;
    private int interval = 3000;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            // Past the last page this stub jumps back to page 0, scrolling back over every page
            // when smooth, whereas the library's banner loops forward endlessly by default.
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, smoothly);
            handler.postDelayed(this, interval);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    if (pageClickListener != null) pageClickListener.onPageClick(v, pages.getChildAdapterPosition(v));
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Shows one page for each item of [data]. */
    public void create(List<T> data) {
        this.data = data;
        adapter.setData(data);
        viewPager.setAdapter(adapter);
    }

    public void refreshData(List<T> data) {
        this.data = data;
        adapter.setData(data);
    }

    public List<T> getData() {
        return data;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    /** The stand-in draws no indicator, so every style looks the same. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setAutoPlaySmoothly(boolean smoothly) {
        this.smoothly = smoothly;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Pages turn while the lifecycle is resumed. */
    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            handler.removeCallbacks(loop);
            if (event == Lifecycle.Event.ON_RESUME && autoPlay) handler.postDelayed(loop, interval);
        });
        return this;
    }
}
