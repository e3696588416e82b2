/*
 * Gives every screen that extends it one shared setup. onCreate hides the action bar, locks
 * portrait, inflates the layout id from initContentView, calls Eyes.translucentStatusBar and
 * setStatusBarColor, runs the subclass's initView, and only then builds the swipe-back helper. The
 * back key and the finished-swipe callback both go through that helper, so neither may run before
 * onCreate has completed. Touch-down events are checked before dispatch so that a tap outside the
 * focused EditText closes the soft keyboard.
 */
package com.edu.community_repair.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.edu.community_repair.R;
import com.edu.community_repair.constant.Constant;
import com.edu.community_repair.customview.swipebacklayout.BGASwipeBackHelper;
import com.edu.community_repair.flyn.Eyes;
import com.edu.community_repair.util.PermissionHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate, Constant {

    /**
     * Kept for subclasses; Android passes null on a fresh start and passes a bundle only when the
     * activity is recreated after saving state.
     */
    protected Bundle mSavedInstanceState = null;
    protected KProgressHUD svProgressHUD;
    /**
     * Null until the last step of onCreate, so the back-handling methods below need onCreate to
     * have finished.
     */
    private BGASwipeBackHelper mSwipeBackHelper = null;

    /**
     * 子类必须实现此方法，作用相当于setContentView(R.layout.activity_xxx)
     *
     * @return 布局资源 id
     */
    protected abstract int initContentView();

    /**
     * 初始化界面中的控件或其他与界面相关的操作，比如网络请求配置，初始化fragment或适配器等
     */
    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保存当前的Bundle，以便子类使用
        mSavedInstanceState = savedInstanceState;

        // 隐藏标题栏
        getSupportActionBar().hide();

        // 设置竖屏显示
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 设置根布局
        setContentView(initContentView());

        // 通知状态栏是透明的
        Eyes.translucentStatusBar(this, true);

        // Any value other than 1 selects the light status bar with dark icons; see
        // setStatusBarColor.
        setStatusBarColor(2);

        // 初始化控件
        initView();

        // Built last, so subclass code running inside initView cannot yet use mSwipeBackHelper.
        initSwipeBackFinish();
    }

    /**
     * Lets the framework handle the result first, then passes it to the PermissionHelper obtained
     * for this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request Permissions
        PermissionHelper.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 当SwipeBackLayout完全关闭后回调这个方法
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    /**
     * Replaces the default back behaviour. A back press during a drag is dropped; otherwise the
     * helper's backward() runs instead of super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        // 正在滑动返回时不再处理返回键
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }

    /**
     * 正在滑动，返回滑动的偏移量
     *
     * @param slideOffset
     */
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    /**
     * 没达到滑动关闭的条件
     */
    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * 指针捕获状态变化，此处不做处理
     */
    @Override
    public void onPointerCaptureChanged(boolean isStart) {
    }

    /**
     * 键盘收起事件处理
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so moves and releases never hide the
        // keyboard. The event is then passed on in every case, so the tapped view still receives
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // 收起键盘
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
     * 因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText is tested. A null focus or a focus on any other view returns
        // false, and the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on the edge counts as outside. Example:
            // an EditText at window position (40, 100), sized 200x50, spans x 40..240 and y
            // 100..150. A tap at (100, 120) keeps the keyboard, while a tap at (100, 200) hides
            // it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS the keyboard stays up if it was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 改变状态栏的显示样式，只支持6.0之后的设备
     *
     * @param statusBarMode 模式值，1:浅色导航栏，其他:浅色状态栏（深色图标）
     */
    protected void setStatusBarColor(int statusBarMode) {
        // Below API 23 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (statusBarMode == 1) {
                // setSystemUiVisibility replaces the decor view's whole flag set, so any flag not
                // listed in the chosen branch is cleared.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    private void initSwipeBackFinish() {
        // This activity is both the host and the delegate that receives the slide callbacks above.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置是否启用了底部导航条矫正操作
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }
}
