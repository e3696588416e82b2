/*
 * Keeps a static reference to the activity most recently created or resumed, and shows short
 * toasts on it. The reference is set only by the lifecycle callbacks that init() builds, so those
 * callbacks must be registered on the Application before show() can use a screen. When the tracked
 * screen is destroyed, the field is cleared and show() falls back to the Application context.
 */
package com.edu.community_repair.util.etoast2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.edu.community_repair.MyApplication;

/**
 * 提示工具：记住当前界面，在其上显示 Toast
 */
public class EToastUtils {

    // 当前界面，界面销毁后清空
    private static Activity currentActivity;

    /**
     * 返回记录当前界面的生命周期回调，由 MyApplication 注册
     */
    public static Application.ActivityLifecycleCallbacks init() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming also sets the field, so going back to an earlier screen makes it
                // current again.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked screen clears the field; destroying an older screen leaves the
                // current one in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        };
    }

    /**
     * 显示短提示，没有当前界面时用 Application
     */
    public static void show(String text) {
        Context context = currentActivity != null ? currentActivity : MyApplication.myApplication;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
