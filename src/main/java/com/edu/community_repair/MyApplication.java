/*
 * Sets up process-wide services once when the application starts: swipe-back support, the toast
 * helper's activity tracking, logging and the LitePal database. It also exposes the running
 * instance through a static field, which other classes use wherever they need an application
 * Context.
 */
package com.edu.community_repair;

import android.annotation.TargetApi;
import android.app.Application;

import com.edu.community_repair.customview.swipebacklayout.BGASwipeBackHelper;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.litepal.LitePal;

public class MyApplication extends Application {

    public static MyApplication myApplication;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static instance is ready before any later setup step or activity
        // reads it.
        myApplication = this;

        BGASwipeBackHelper.init(this, null);

        // EToastUtils.init returns lifecycle callbacks; registering them lets the toast helper
        // follow which activity is showing.
        registerActivityLifecycleCallbacks(EToastUtils.init());

        initLogger();

        LitePal.initialize(this);
    }

    @TargetApi(14)
    void registerActivityLifecycleCallback(ActivityLifecycleCallbacks callbacks){
        registerActivityLifecycleCallbacks(callbacks);
    }

    private void initLogger(){
        //日志打印自定义配置
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 是否显示线程信息
                .methodCount(0)         // 显示函数的次数
                .methodOffset(7)        // 扩展函数开始的偏移量
                .tag("~~EDU Log")  // 全局Tag
                .build();

        // From now on every Logger call goes through this adapter and uses the format above.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }
}
