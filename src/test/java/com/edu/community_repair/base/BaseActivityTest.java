/*
 * Robolectric tests of three shared screen behaviors: a left-edge swipe closes a screen only when
 * it starts at the edge and travels far enough, the back arrow and the back key finish each of
 * seven screens, and a tap outside a focused text field hides the soft keyboard. Screens are
 * logged into, opened, clicked and followed through helpers inherited from AppHarness. The private
 * helpers drag and tap build raw MotionEvent sequences by hand and dispatch them, so the gesture
 * code under test sees real down, move and up events rather than view clicks.
 */
package com.edu.community_repair.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.edu.community_repair.AppHarness;
import com.edu.community_repair.R;
import com.edu.community_repair.activity.AboutActivity;
import com.edu.community_repair.activity.ChangePasswordActivity;
import com.edu.community_repair.activity.DispatchActivity;
import com.edu.community_repair.activity.FeedbackActivity;
import com.edu.community_repair.activity.HandleActivity;
import com.edu.community_repair.activity.MainActivity;
import com.edu.community_repair.activity.PartsActivity;
import com.edu.community_repair.activity.RepairInfoActivity;
import com.edu.community_repair.bean.RepairBean;
import com.edu.community_repair.bean.RepairDetailBean;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.retrofitUtil.RetrofitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends AppHarness {

    /**
     * Sends a down at fromX, ten evenly spaced moves 100 ms apart and an up at toX, all at y 200;
     * for 5 to 250 the moves land at 29.5, 54, 78.5 and so on up to 250. The 100 idle steps of 16
     * ms then run about 1.6 s of main-looper time, so whatever the release posts or animates has
     * run before the caller checks isFinishing.
     */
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

    /**
     * A down and an up at one point, 50 ms apart, sent through the Activity's own
     * dispatchTouchEvent so its touch handling sees the tap before any view does.
     */
    private static void tap(Activity activity, float x, float y) {
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void swipeFromTheLeftEdgePastTheThresholdClosesTheScreen() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.layoutAbout));
        AboutActivity about = follow(main, AboutActivity.class);
        View decor = about.getWindow().getDecorView();

        // A long drag that starts 100 px from the left edge must not close the screen.
        drag(decor, 100, 300);
        assertFalse(about.isFinishing());
        // Starts at the edge but travels only 55 px, so it must still not close it.
        drag(decor, 5, 60);
        assertFalse(about.isFinishing());
        // Edge start and 245 px of travel: only this drag may finish the activity.
        drag(decor, 5, 250);
        assertTrue(about.isFinishing());
    }

    @Test
    public void backArrowAndBackKeyCloseEveryScreen() throws Exception {
        loginAs("admin");
        RetrofitService service = RetrofitFactory.getInstance().getService();
        // Fetches a repair and its detail through the app's Retrofit service so the detail screens
        // get the extras they read; get(0) needs at least one repair visible to admin.
        RepairBean repair = service.getRepairList(1, 1000, null, "").execute().body().getData().get(0);
        RepairDetailBean detail = service.getRepairDetail(repair.getRepairId()).execute().body().getData();
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> intents = Arrays.asList(new Intent(app, AboutActivity.class),
                new Intent(app, ChangePasswordActivity.class), new Intent(app, FeedbackActivity.class),
                new Intent(app, PartsActivity.class),
                new Intent(app, DispatchActivity.class).putExtra("repairDetailBean", detail),
                new Intent(app, HandleActivity.class).putExtra("repairDetailBean", detail),
                new Intent(app, RepairInfoActivity.class).putExtra("repairBean", repair));

        for (Intent intent : intents) {
            // Recovers each screen's class from its intent's component so one loop covers all
            // seven intents.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity arrow = open(type, intent);
            click(arrow.findViewById(R.id.imageViewBack));
            // The class name is the assertion message, so a failure names the screen.
            assertTrue(type.getSimpleName(), arrow.isFinishing());

            // A fresh instance is opened for the back key, since the first one is already
            // finishing.
            Activity key = open(type, intent);
            key.onBackPressed();
            assertTrue(type.getSimpleName(), key.isFinishing());
        }
    }

    @Test
    public void tapOutsideTheFocusedTextFieldHidesTheKeyboard() {
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        EditText field = change.findViewById(R.id.editTextOldPassword);
        field.requestFocus();
        // Robolectric's activity reports as focused the view that it is told.
        shadowOf(change).setCurrentFocus(field);
        InputMethodManager keyboard = (InputMethodManager) change.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shown first, so the later hidden check proves the tap did the hiding.
        keyboard.showSoftInput(field, 0);
        int[] at = new int[2];
        // Window coordinates match those the Activity-level dispatchTouchEvent receives, so at[0]
        // + 10, at[1] + 10 falls inside the field.
        field.getLocationInWindow(at);

        // A tap inside the focused field itself must leave the keyboard up.
        tap(change, at[0] + 10, at[1] + 10);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Same x, but 10 px above the bottom of the window, outside the field, so the keyboard
        // must hide.
        tap(change, at[0] + 10, change.getWindow().getDecorView().getHeight() - 10);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
