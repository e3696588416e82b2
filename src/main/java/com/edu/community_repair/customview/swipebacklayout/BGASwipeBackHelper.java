/*
 * Adds swipe-to-go-back to one Activity by moving the DecorView's content view into a
 * SwipeBackLayout, which a ViewDragHelper drags sideways. Touch events reach the drag helper only
 * while swiping is switched on and the Delegate agrees. Each position change reports a 0 to 1
 * offset through onSwipeBackLayoutSlide. When a drag settles, the Delegate learns whether the
 * content left the screen (executed) or came back (cancel). The setters only change fields that
 * later touches and draws read, so they can be called at any time after construction.
 */
package com.edu.community_repair.customview.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 滑动返回：把 Activity 的内容包进一个跟随手指从左边缘拖动的布局。松手时超过阈值（或快速右滑）
 * 内容滑出屏幕并回调 onSwipeBackLayoutExecuted，否则弹回并回调 onSwipeBackLayoutCancel。
 * 想在滑动时看到上一个界面，Activity 的主题需要 windowIsTranslucent。
 */
public class BGASwipeBackHelper {

    private final Activity mActivity;
    private final Delegate mDelegate;
    private final SwipeBackLayout mSwipeBackLayout;

    /**
     * Read on every touch event through canSwipe, so switching it off mid-gesture keeps the
     * gesture's later events away from the drag helper.
     */
    private boolean mSwipeBackEnable = true;
    /**
     * When true, a drag is captured only if the pointer touched the left edge; when false, the
     * content can be grabbed anywhere.
     */
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    /**
     * Fraction of the layout width the content must pass at release to close; with 0.3 on a 1080
     * px wide layout, a release past 324 px closes.
     */
    private float mSwipeBackThreshold = 0.3f;
    /**
     * Null until setShadowResId is called; with no drawable no shadow is drawn, even when
     * mIsNeedShowShadow is true.
     */
    private Drawable mShadow;

    /**
     * 每个 Activity 各自由自己的 helper 处理，这里没有需要全局准备的东西
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        // 用 SwipeBackLayout 替换 DecorView 的内容子 View，窗口背景移到内容上跟着滑动
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Child 0 of the DecorView is taken as the content to wrap.
        View content = decorView.getChildAt(0);
        // Only when the content has no background of its own: the window background moves onto the
        // content and the window turns transparent, so the area uncovered behind the sliding
        // content is see-through.
        if (content.getBackground() == null) {
            Drawable windowBackground = decorView.getBackground();
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            content.setBackground(windowBackground);
        }
        // The content must leave the DecorView before SwipeBackLayout adds it, because a view can
        // have only one parent; the layout goes in at index 0 to take the content's place.
        decorView.removeView(content);
        mSwipeBackLayout = new SwipeBackLayout(activity, content);
        decorView.addView(mSwipeBackLayout, 0);
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    /**
     * 上一个界面始终不动，只有当前界面滑动，两种样式在这里没有区别
     */
    public void setIsWeChatStyle(boolean isWeChatStyle) {
    }

    public void setShadowResId(int shadowResId) {
        mShadow = ContextCompat.getDrawable(mActivity, shadowResId);
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
    }

    public void setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
    }

    /**
     * 布局包住的是 DecorView 的整个内容，不需要为底部导航条做矫正
     */
    public void setIsNavigationBarOverlap(boolean overlap) {
    }

    /**
     * True both while dragging and during the settle animation after release, since both are
     * non-idle drag states.
     */
    public boolean isSliding() {
        return mSwipeBackLayout.mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }

    /**
     * Finishes with the Activity's normal exit transition, unlike swipeBackward.
     */
    public void backward() {
        mActivity.finish();
    }

    /**
     * 滑动返回完成后关闭界面，界面已经滑出，不再播放切换动画
     */
    public void swipeBackward() {
        mActivity.finish();
        // Called right after finish so that the default exit animation is replaced by none.
        mActivity.overridePendingTransition(0, 0);
    }

    /**
     * isSupportSwipeBack is asked on every touch event; onSwipeBackLayoutSlide gets left divided
     * by width, 0 in place and 1 fully out; either cancel or executed comes once for each drag
     * that ends idle.
     */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    /**
     * Holds the content as its child and moves it with ViewDragHelper; mLeft mirrors the content's
     * last left offset and is used at release, layout and shadow drawing.
     */
    private class SwipeBackLayout extends FrameLayout {
        private final ViewDragHelper mDragHelper;
        private final View mContent;
        /**
         * 1000 dp per second expressed in px per second; on a density 3 screen that is 3000 px/s.
         */
        private final float mFlingVelocity;
        private int mLeft = 0;
        /**
         * Set only when a real drag starts, so that reaching idle without a drag reports neither
         * cancel nor executed.
         */
        private boolean mDragged = false;
        // 松手后逐帧移动内容，直到滑出或弹回
        private final Runnable mSettleRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself each frame while the view is still moving; passing false lets the
                // final change to idle fire inside this call, which triggers the executed or
                // cancel report.
                if (mDragHelper.continueSettling(false)) {
                    ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
                }
            }
        };

        SwipeBackLayout(Context context, View content) {
            super(context);
            mContent = content;
            addView(content);
            mFlingVelocity = 1000 * context.getResources().getDisplayMetrics().density;
            mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Only the content can be captured; edge tracking is switched on at the end of
                    // the constructor, so isEdgeTouched can report left-edge touches.
                    return child == mContent
                            && (!mIsOnlyTrackingLeftEdge || mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    // A nonzero range lets the drag helper treat horizontal movement as the start
                    // of a drag.
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Keeps the content between 0 and the full width, so it moves only to the
                    // right and at most fully off screen.
                    return Math.min(getWidth(), Math.max(0, left));
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    mLeft = left;
                    // Left 540 on a 1080 px wide layout reports 0.5.
                    mDelegate.onSwipeBackLayoutSlide((float) left / getWidth());
                    invalidate();
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    // 快速右滑，或者不往左甩且超过阈值，就滑出屏幕
                    boolean close = xvel > mFlingVelocity || (xvel >= 0 && mLeft > mSwipeBackThreshold * getWidth());
                    // Example at 1080 px wide, threshold 0.3, density 3: release at left 400 with
                    // xvel 0 closes (400 > 324); at left 600 with xvel -500 it returns; at left
                    // 100 with xvel 3500 it closes (above 3000). The runnable is posted only when
                    // settleCapturedViewAt says movement remains.
                    if (mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0)) {
                        ViewCompat.postOnAnimation(SwipeBackLayout.this, mSettleRunnable);
                    }
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    if (state == ViewDragHelper.STATE_DRAGGING) {
                        mDragged = true;
                    } else if (state == ViewDragHelper.STATE_IDLE && mDragged) {
                        mDragged = false;
                        // Settling to getWidth() leaves mLeft equal to the width, which marks a
                        // finished swipe; any smaller position counts as cancel.
                        if (mLeft >= getWidth()) {
                            mDelegate.onSwipeBackLayoutExecuted();
                        } else {
                            mDelegate.onSwipeBackLayoutCancel();
                        }
                    }
                }
            });
            mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        private boolean canSwipe() {
            // Both the local switch and the Delegate must allow swiping, and this is checked again
            // for each event.
            return mSwipeBackEnable && mDelegate.isSupportSwipeBack();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With swiping off, touches pass to the children as in a plain FrameLayout.
            return canSwipe() ? mDragHelper.shouldInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!canSwipe()) {
                return super.onTouchEvent(event);
            }
            mDragHelper.processTouchEvent(event);
            // Returns true so the layout keeps receiving the rest of the gesture.
            return true;
        }


        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // super.onLayout puts the content back at its unshifted position, so the offset is
            // applied again after it.
            super.onLayout(changed, left, top, right, bottom);
            // 滑动中重新布局时保持内容的位置
            mContent.offsetLeftAndRight(mLeft);
        }

        @Override
        protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
            boolean result = super.drawChild(canvas, child, drawingTime);
            // 内容左边缘画阴影
            if (child == mContent && mIsNeedShowShadow && mShadow != null && mLeft > 0) {
                // The shadow sits just left of the content, as wide as its intrinsic width and as
                // tall as the content.
                mShadow.setBounds(child.getLeft() - mShadow.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
                if (mIsShadowAlphaGradient) {
                    // Fades as the content moves away: left 540 on 1080 gives (int) (255 * 0.5) =
                    // 127.
                    mShadow.setAlpha((int) (255 * (1 - (float) mLeft / getWidth())));
                }
                mShadow.draw(canvas);
            }
            return result;
        }
    }
}
