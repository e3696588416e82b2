/*
 * Converts dp to pixels for the picker by handing the work to AndroidUtil.dip2px, which rounds to
 * the nearest pixel.
 */
package com.edu.community_repair.customview.custompicker.util;

import android.content.Context;

import com.edu.community_repair.util.AndroidUtil;

public class ConvertUtils {

    /**
     * dp 转 px
     */
    public static int toPx(Context context, float dpValue) {
        return AndroidUtil.dip2px(context, dpValue);
    }
}
