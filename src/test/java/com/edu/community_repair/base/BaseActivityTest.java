package com.edu.community_repair.base;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.edu.community_repair.AppHarness;
import com.edu.community_repair.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends AppHarness {

    private static void drag(View decor, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        for (int i = 1; i <= 10; i++) {
            time += 100;
            decor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 200, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, toX, 200, 0));
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void swipeFromTheLeftEdgePastTheThresholdClosesTheScreen() {
        AboutActivity about = open(AboutActivity.class);
        View decor = about.getWindow().getDecorView();

        drag(decor, 100, 300);
        assertFalse(about.isFinishing());
        drag(decor, 5, 60);
        assertFalse(about.isFinishing());
        drag(decor, 5, 250);
        assertTrue(about.isFinishing());
    }
}
