/*
 * Checks the main screen after a login. The tab titles and the repairs in each tab depend on the
 * role stored by loginAs. Searching and pulling down reload every tab from StubServer. The drawer
 * items clear the cache, log out and upload an avatar. Tabs are compared as lists of repair ids
 * and polled with waitUntil, since each list is filled when its reply reaches the main looper.
 */
package com.edu.community_repair.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.community_repair.AppHarness;
import com.edu.community_repair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {

    /**
     * Reads the titles in tab order, for comparing the whole tab bar in one assert.
     */
    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (int tab = 0; tab < main.tabLayoutSlidingTabs.getTabCount(); tab++) {
            titles.add(main.tabLayoutSlidingTabs.getTabAt(tab).getText().toString());
        }
        return titles;
    }

    /**
     * Gathers each tab's ids in tab order, so one equals call checks every tab at once.
     */
    private static List<List<Integer>> ids(MainActivity main) {
        List<List<Integer>> tabs = new ArrayList<>();
        for (int tab = 0; tab < main.tabLayoutSlidingTabs.getTabCount(); tab++) {
            tabs.add(ids(main, tab));
        }
        return tabs;
    }

    @Test
    public void supervisorSeesEveryRepairInTheTabOfItsState() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);
        // 全部, 未派单, 已派单, 正在处理, 已完成, 已取消
        List<List<Integer>> tabs = Arrays.asList(Arrays.asList(1, 2, 3, 4, 5, 6, 7), Arrays.asList(1, 2),
                Arrays.asList(3, 7), Arrays.asList(4), Arrays.asList(5), Arrays.asList(6));
        // The nested equals passes only when every tab holds exactly these ids in this order,
        // which also waits out tabs that load later than others.
        waitUntil(() -> tabs.equals(ids(main)));

        assertEquals(Arrays.asList("全部", "未派单", "已派单", "正在处理", "已完成", "已取消"), titles(main));
        // Row 2 of the first tab is repair 3, which the third tab lists, and its status label
        // reads that tab's title.
        assertEquals("已派单", ((TextView) row(list(main, 0), 2).findViewById(R.id.textViewRepairStatus)).getText());
        assertEquals("王主管", main.textViewName.getText().toString());
        assertEquals("13800000001", main.textViewPhone.getText().toString());
    }

    @Test
    public void staffSeesOnlyTheRepairsDispatchedToThem() throws Exception {
        loginAs("zhangsan");
        MainActivity main = open(MainActivity.class);
        // 全部, 待接单, 正在处理, 已完成, 已取消
        List<List<Integer>> tabs = Arrays.asList(Arrays.asList(3, 4), Arrays.asList(3), Arrays.asList(4),
                Arrays.<Integer>asList(), Arrays.<Integer>asList());
        // zhangsan gets five tabs, and only repairs 3 and 4 reach them.
        waitUntil(() -> tabs.equals(ids(main)));

        assertEquals(Arrays.asList("全部", "待接单", "正在处理", "已完成", "已取消"), titles(main));
        assertEquals("待接单", ((TextView) row(list(main, 0), 0).findViewById(R.id.textViewRepairStatus)).getText());
    }

    @Test
    public void searchNarrowsEveryTabAndNoMatchEmptiesIt() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> ids(main, 0).size() == 7);

        main.editTextSearch.setText("2栋");
        // The search action is sent as the keyboard's search key would send it, after the text is
        // set.
        main.editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits on both tabs together, since each tab's list can arrive separately.
        waitUntil(() -> ids(main, 0).size() == 2 && ids(main, 1).size() == 1);
        assertEquals(Arrays.asList(2, 5), ids(main, 0));
        assertEquals(Arrays.asList(2), ids(main, 1));

        main.editTextSearch.setText("电梯");
        main.editTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ids(main, 0).isEmpty() && ids(main, 1).isEmpty());
    }

    @Test
    public void pullingDownReloadsTheListsAndStopsTheSpinner() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);
        waitUntil(() -> ids(main, 1).size() == 2);
        // Only the server's copy changes, so the screen keeps showing the old state until it
        // reloads.
        server.data.repair(1).state = 11;

        long time = SystemClock.uptimeMillis();
        // A drag from y 100 down to 900 in 50-pixel steps, 20 ms apart, pulls far enough to start
        // refreshing.
        main.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 240, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            main.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        main.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 240, 900, 0));
        assertTrue(main.refreshLayout.isRefreshing());
        // The reload starts when the spinner's animation ends. Robolectric draws no frames, so
        // that end is called here.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        // The first ImageView inside refreshLayout is the view whose animation end starts the
        // reload.
        onAnimationEnd.invoke(findAll(main.refreshLayout, ImageView.class).get(0));
        // After the reload, repair 1 has left the second tab, and the last tab lists it with
        // repair 6.
        waitUntil(() -> ids(main, 1).size() == 1 && !main.refreshLayout.isRefreshing());
        assertEquals(Arrays.asList(1, 6), ids(main, 5));
    }

    @Test
    public void clearingTheCacheEmptiesItAfterConfirming() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);
        // An empty file in the cache folder; whether it still exists shows whether the cache was
        // cleared.
        File cached = new File(main.getCacheDir(), "image.jpg");
        new FileOutputStream(cached).close();

        click(main.layoutDeleteCache);
        // Cancelling leaves the file in place, and only confirming deletes it.
        clickInDialog("取消");
        assertTrue(cached.exists());

        click(main.layoutDeleteCache);
        clickInDialog("确定");
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutForgetsTheTokenAndOpensLogin() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);

        click(main.textViewLogout);
        clickInDialog("确定");
        assertEquals("", prefs().getSharedPreference("token", ""));
        // Logout clears only the token, and the stored role stays 1 for admin.
        assertEquals(1, (int) prefs().getSharedPreference("isZg", 0));
        assertTrue(main.isFinishing());
        follow(main, LoginActivity.class);
    }

    @Test
    public void pickedAvatarIsUploadedStoredAndShown() throws Exception {
        loginAs("admin");
        MainActivity main = open(MainActivity.class);
        File picked = new File(main.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }

        click(main.imageViewHead);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The reply below is delivered for this same request, so the screen handles it under
        // request code 188.
        assertEquals(188, request.requestCode);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits for the upload's URL to be saved on the admin account.
        waitUntil(() -> server.data.accounts.get(0).avatar != null);
        assertTrue(server.data.accounts.get(0).avatar.matches("http://127\\.0\\.0\\.1:\\d+/files/feedback_\\d+\\.jpg"));
        // The picked image, cropped to the head's size, replaces the 48-pixel placeholder.
        waitUntil(() -> main.imageViewHead.getDrawable().getIntrinsicWidth() == main.imageViewHead.getWidth());
        // A compressed copy is sent; the picked file stays as it was.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void invalidTokenAsksToLogInAgain() throws Exception {
        prefs().put("ISFIRSTIN", false);
        prefs().put("token", "expired");
        MainActivity main = open(MainActivity.class);
        // A refused token leaves the name empty and opens a dialog asking to log in again, while
        // the screen stays open until it is confirmed.
        waitUntil(() -> main.textViewName.getText().length() == 0 && !main.isFinishing() && ShadowDialog.getLatestDialog() != null);

        clickInDialog("确定");
        assertEquals("", prefs().getSharedPreference("token", ""));
        assertTrue(main.isFinishing());
        follow(main, LoginActivity.class);
    }
}
