package com.edu.community_repair.customview.custompicker.util;

import android.content.Context;

public class ConvertUtils {

    /**
     * dp 转 px
     */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
