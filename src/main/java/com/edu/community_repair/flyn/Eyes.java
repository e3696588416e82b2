/*
 * Makes the status bar see-through and lets the Activity's root layout draw beneath it. On
 * Lollipop and newer, the window draws its own status bar in either a transparent or a translucent
 * black colour, and the layout flags extend the content under the bar. Older versions fall back to
 * the system translucent status flag.
 */
package com.edu.community_repair.flyn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class Eyes {

    /**
     * 透明状态栏，内容布局延伸到状态栏下面
     *
     * @param hideStatusBarBackground true: 完全透明，false: 半透明黑色背景
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 0x33000000 is black at alpha 0x33, about 20 percent opacity.
            window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // 4.4 只能用系统的半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 根布局不再为状态栏留出空间
        ViewGroup contentView = window.findViewById(android.R.id.content);
        // Needs the content to already have a child, so setContentView must have run first.
        contentView.getChildAt(0).setFitsSystemWindows(false);
    }
}
