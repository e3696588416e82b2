// Stands in for SmartRefreshLayout's listener.OnRefreshListener (com.scwang.smartrefresh): a small
// replacement written from this app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
