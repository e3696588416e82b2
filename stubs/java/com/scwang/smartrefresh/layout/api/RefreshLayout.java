// Stands in for SmartRefreshLayout's api.RefreshLayout (com.scwang.smartrefresh): a small
// replacement written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新控件，作为参数交给刷新监听
 */
public interface RefreshLayout {
}
