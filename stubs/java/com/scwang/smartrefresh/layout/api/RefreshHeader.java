// Stands in for SmartRefreshLayout's api.RefreshHeader (com.scwang.smartrefresh): a small
// replacement written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 下拉刷新的头部
 */
public interface RefreshHeader {
}
