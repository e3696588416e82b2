// Stands in for SmartRefreshLayout (com.scwang.smartrefresh): a small replacement written from
// this app's calls. The pull-down gesture and the spinner come from the support library's
// SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // 转圈默认停下的位置
    private final int defaultEndOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultEndOffset = getProgressViewEndOffset();
    }

    /**
     * 上拉加载在这里没有，只能关掉
     */
    public void setEnableLoadMore(boolean enabled) {
    }

    /**
     * 头部高度（像素）：转圈停在这段高度之下
     */
    public void setHeaderHeight(float height) {
        // Adds the value as pixels to the default end offset, where the library's setHeaderHeight
        // takes dp; 60 puts the spinner 60 px below its default stop.
        setProgressViewEndTarget(false, defaultEndOffset + (int) height);
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (header instanceof ClassicsHeader) {
            ClassicsHeader classicsHeader = (ClassicsHeader) header;
            if (classicsHeader.getPrimaryColorId() != 0) {
                setProgressBackgroundColorSchemeResource(classicsHeader.getPrimaryColorId());
            }
            if (classicsHeader.getAccentColorId() != 0) {
                setColorSchemeResources(classicsHeader.getAccentColorId());
            }
        }
    }

    /**
     * 下拉松手后回调。参数类型写全名：类里的 OnRefreshListener 指的是 SwipeRefreshLayout 继承来的那个
     */
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    /**
     * 收起转圈
     */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
