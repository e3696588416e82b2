// Stands in for SmartRefreshLayout's header.ClassicsHeader (com.scwang.smartrefresh): a small
// replacement written from this app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 只记下颜色，由 SmartRefreshLayout 用到转圈上：主色作底色，强调色作圈的颜色
 */
public class ClassicsHeader implements RefreshHeader {
    private int primaryColorId;
    private int accentColorId;

    public ClassicsHeader(Context context) {
    }

    public ClassicsHeader setPrimaryColorId(int colorId) {
        this.primaryColorId = colorId;
        return this;
    }

    public ClassicsHeader setAccentColorId(int colorId) {
        this.accentColorId = colorId;
        return this;
    }

    public int getPrimaryColorId() {
        return primaryColorId;
    }

    public int getAccentColorId() {
        return accentColorId;
    }
}
