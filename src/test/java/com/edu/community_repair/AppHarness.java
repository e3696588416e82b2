package com.edu.community_repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.community_repair.adapter.RepairAdapter;
import com.edu.community_repair.bean.LoginBackBean;
import com.edu.community_repair.bean.RepairBean;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the stand-in server runs on the port of the app's setting for each
 * test, and the screens a test opens are closed after it, so that none stays subscribed to EventBus.
 */
public abstract class AppHarness {

    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_base_url)).getPort());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    protected static SharedPreferencesHelper prefs() {
        return new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES");
    }

    /**
     * Logs in through the app's service and stores what LoginActivity stores.
     */
    protected static void loginAs(String account) throws IOException {
        LoginBackBean bean = RetrofitFactory.getInstance().getService().login(account, "123456").execute().body();
        prefs().put("ISFIRSTIN", false);
        prefs().put("token", bean.getData().getToken());
        prefs().put("isZg", bean.getData().getIsZg());
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Opens the screen that the given one started last, with the intent it started it with.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, as the answers of the server arrive there.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Clicks, then runs the main looper: ButterKnife's click listeners take no second click until
     * it has run.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The view with this text in the dialog shown last, or null when there is none.
     */
    protected static TextView inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            for (TextView view : findAll(dialog.getWindow().getDecorView(), TextView.class)) {
                if (view.getText().toString().equals(text)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the button with this text in the dialog shown last.
     */
    protected static void clickInDialog(String text) {
        TextView view = inDialog(text);
        if (view == null) {
            fail("no " + text + " in the dialog");
        }
        click(view);
    }

    /**
     * Lays the list out at a size that holds every row, and gives the row at this position.
     */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The list of that tab of the main screen.
     */
    protected static RecyclerView list(Activity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewPagerOrder);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /**
     * The ids of the repairs that tab of the main screen lists.
     */
    protected static List<Integer> ids(Activity main, int tab) {
        List<Integer> ids = new ArrayList<>();
        for (RepairBean bean : ((RepairAdapter) list(main, tab).getAdapter()).getData()) {
            ids.add(bean.getRepairId());
        }
        return ids;
    }

    protected static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
