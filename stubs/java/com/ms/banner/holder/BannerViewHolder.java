// Stands in for the Banner library's holder.BannerViewHolder (com.ms.banner): a small replacement
// written from this app's calls.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    /**
     * 为第 position 页的数据建一个页面
     */
    View createView(Context context, int position, T data);
}
