/*
 * Small view helpers used across screens: dp to px conversion, the status bar height and sizing of
 * a placeholder view to it, hiding the keyboard, and the expired-login dialog. The dialog removes
 * the token from the same preferences file RetrofitFactory reads, so later requests no longer
 * carry the old token.
 */
package com.edu.community_repair.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.edu.community_repair.MyApplication;
import com.edu.community_repair.activity.LoginActivity;
import com.edu.community_repair.customview.alertview.AlertView;

import org.greenrobot.eventbus.EventBus;

/**
 * 常用界面工具
 */
public class AndroidUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28.0, giving 28 rather than 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 系统状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; an id of 0 means it was not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 父布局为 LinearLayout 的状态栏占位 view 设为状态栏高度
     */
    public static void setLinearLayoutStatusBarViewHeight(Activity activity, View view) {
        // Does the same work as the RelativeLayout variant, because changing the height on the
        // existing layout params does not depend on the parent type.
        setStatusBarViewHeight(activity, view);
    }

    /**
     * 父布局为 RelativeLayout 的状态栏占位 view 设为状态栏高度
     */
    public static void setRelativeLayoutStatusBarViewHeight(Activity activity, View view) {
        setStatusBarViewHeight(activity, view);
    }

    // 内容布局在状态栏下面，占位 view 撑出状态栏的高度
    private static void setStatusBarViewHeight(Activity activity, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Reuses the view's existing layout params, so the view must already have params from its
        // layout.
        layoutParams.height = getStatusBarHeight(activity);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 登录过期弹窗：确定后清除 token，关闭主界面，进入登录界面
     */
    public static void showReLoginAlertView(Activity activity) {
        new AlertView("提示", "登录已过期，请重新登录", null, null, new String[]{"确定"},
                activity, AlertView.Style.Alert, (o, position) -> {
            new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES").remove("token");
            // CloseMainActivity is posted so the main screen closes too, while this Activity
            // starts login and then finishes itself.
            EventBus.getDefault().post(new MessageEvent.CloseMainActivity());
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // setCancelable(false) means the dialog can only be left through its OK button.
            activity.finish();
        }).setCancelable(false).show();
    }
}
