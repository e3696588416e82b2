// Stands in for the Banner library's Banner (com.ms.banner): a small replacement written from this
// app's calls. Pages swipe in a support ViewPager, with a row of dots at the bottom.
package com.ms.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private int selectedRes;
    private int unselectedRes;
    private List<?> pages = new ArrayList<>();
    private BannerViewHolder holder;
    private OnBannerClickListener onBannerClickListener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setIndicatorRes(int selectedRes, int unselectedRes) {
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
        return this;
    }

    /**
     * 自动翻页和循环这里不实现（引导页两者都关）
     */
    public Banner setAutoPlay(boolean autoPlay) {
        // No timer is ever started, so pages move only when swiped; in the library, true makes the
        // banner turn pages on its own.
        return this;
    }

    public Banner setLoop(boolean loop) {
        return this;
    }

    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        this.pages = pages;
        this.holder = holder;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    /**
     * 建出翻页控件和指示点
     */
    public Banner start() {
        removeAllViews();
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = holder.createView(getContext(), position, pages.get(position));
                // 点击时才取监听，start() 之后再设也有效
                view.setOnClickListener(v -> {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onBannerClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 底部一排小点，当前页用 selectedRes
        LinearLayout indicator = new LinearLayout(getContext());
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setBackgroundResource(i == 0 ? selectedRes : unselectedRes);
            indicator.addView(dot, params);
        }
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = size * 2;
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setBackgroundResource(i == position ? selectedRes : unselectedRes);
                }
            }
        });
        return this;
    }
}
