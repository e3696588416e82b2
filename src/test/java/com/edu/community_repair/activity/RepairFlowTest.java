/*
 * Follows repairs through dispatch, accepting and handling, logged in as admin or as zhangsan.
 * info() opens a repair from its row in the main screen's first tab and keeps that MainActivity in
 * the field main, so tests can check its lists after a later screen finishes. The harness closes
 * every screen it opened after each test. Checks read both the screens and StubServer's records of
 * each repair's state, receiver, amount and parts.
 */
package com.edu.community_repair.activity;

import android.content.Intent;
import android.view.View;

import com.edu.community_repair.AppHarness;
import com.edu.community_repair.R;
import com.edu.community_repair.bean.PartsBean;
import com.edu.community_repair.customview.AmountView;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.retrofitUtil.RetrofitService;
import com.edu.community_repair.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairFlowTest extends AppHarness {

    /**
     * Calls the app's Retrofit service synchronously to fetch data for building intents and events
     * without going through a screen.
     */
    private static RetrofitService service() {
        return RetrofitFactory.getInstance().getService();
    }

    /**
     * Set only by info(), so it is null in tests that open screens directly.
     */
    private MainActivity main;

    /**
     * Opens the repair from its row in the main screen's first tab, and waits for its detail.
     */
    private RepairInfoActivity info(int repairId) throws Exception {
        main = open(MainActivity.class);
        // The row index comes from the listed ids, so the test does not depend on the order the
        // server returns.
        waitUntil(() -> ids(main, 0).contains(repairId));
        click(row(list(main, 0), ids(main, 0).indexOf(repairId)));
        RepairInfoActivity info = follow(main, RepairInfoActivity.class);
        // The detail arrives after the screen opens; a non-empty order number shows it has been
        // bound.
        waitUntil(() -> info.textViewNo.getText().length() > 0);
        return info;
    }

    /**
     * Picks a time and the staff member in that row, then dispatches.
     */
    private void dispatch(DispatchActivity dispatch, int staffRow) throws Exception {
        // Both staff rows must be listed before a row can be clicked.
        waitUntil(() -> dispatch.recyclerViewRepairer.getAdapter().getItemCount() == 2);
        click(dispatch.textStartTime);
        // Confirming the time picker sets a start time.
        clickInDialog("确定");
        click(row(dispatch.recyclerViewRepairer, staffRow));
        click(dispatch.buttonDispatch);
        // A dispatch that goes through finishes the screen.
        waitUntil(dispatch::isFinishing);
    }

    @Test
    public void undispatchedRepairShowsItsDetailAndBothActions() throws Exception {
        loginAs("admin");
        RepairInfoActivity info = info(1);

        assertEquals("未派单", info.textViewStatus.getText().toString());
        assertEquals("BX202405010001", info.textViewNo.getText().toString());
        assertEquals("1栋2单元301", info.textViewAddress.getText().toString());
        assertEquals("陈先生", info.textViewName.getText().toString());
        assertEquals("13900000001", info.textViewPhone.getText().toString());
        assertEquals("厨房水管漏水", info.textViewTitle.getText().toString());
        assertEquals("厨房水槽下方水管接口漏水，地面有积水", info.textViewDesc.getText().toString());
        assertEquals(2, info.recyclerViewImage.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, info.layoutBottom.getVisibility());
        assertEquals(View.VISIBLE, info.buttonDispatch.getVisibility());
        assertEquals(View.VISIBLE, info.buttonRepair.getVisibility());
        // For an undispatched repair, dispatch and direct repair are offered, while re-dispatch
        // and the assigned-staff section stay hidden.
        assertEquals(View.GONE, info.buttonReDispatch.getVisibility());
        assertEquals(View.GONE, info.layoutRepairer.getVisibility());
    }

    @Test
    public void dispatchNeedsTimeAndStaffThenAssignsThem() throws Exception {
        loginAs("admin");
        RepairInfoActivity info = info(2);
        click(info.buttonDispatch);
        DispatchActivity dispatch = follow(info, DispatchActivity.class);
        waitUntil(() -> dispatch.recyclerViewRepairer.getAdapter().getItemCount() == 2);

        // Without a time and a staff member, the button only shows a toast and the screen stays
        // open.
        click(dispatch.buttonDispatch);
        assertEquals("请选择维修时间和维修人员", ShadowToast.getTextOfLatestToast());
        assertFalse(dispatch.isFinishing());

        dispatch(dispatch, 1);
        StubData.Repair repair = server.data.repair(2);
        // Row 1 of the staff list is lisi, and the dispatch records state 1 with that receiver.
        assertEquals(1, repair.state);
        assertEquals("lisi", repair.receiver.account);
        // The detail screen closes too, and the main screen's third tab now lists repair 2.
        assertTrue(info.isFinishing());
        waitUntil(() -> ids(main, 2).contains(2));
    }

    @Test
    public void reDispatchChangesTheReceiver() throws Exception {
        loginAs("admin");
        RepairInfoActivity info = info(3);
        assertEquals(View.VISIBLE, info.buttonReDispatch.getVisibility());
        assertEquals(View.GONE, info.buttonDispatch.getVisibility());
        // A dispatched repair shows its receiver's name with a label.
        assertEquals("姓名：张三", info.textName.getText().toString());

        click(info.buttonReDispatch);
        dispatch(follow(info, DispatchActivity.class), 1);
        assertEquals("lisi", server.data.repair(3).receiver.account);
        assertEquals(1, server.data.repair(3).state);
    }

    @Test
    public void staffAcceptsADispatchedRepair() throws Exception {
        loginAs("zhangsan");
        RepairInfoActivity info = info(3);
        // For staff the same button reads 接单 on a dispatched repair and 处理 on repair 4.
        assertEquals("接单", info.buttonDispatch.getText().toString());
        assertEquals(View.VISIBLE, info.layoutDispatchInfo.getVisibility());

        click(info.buttonDispatch);
        clickInDialog("确定");
        waitUntil(info::isFinishing);
        assertEquals(2, server.data.repair(3).state);
        // Accepting records state 2 and a receive time.
        assertNotNull(server.data.repair(3).receiveTime);
        waitUntil(() -> ids(main, 2).contains(3));
    }

    @Test
    public void acceptRefusedByTheServerShowsItsMessage() throws Exception {
        loginAs("zhangsan");
        RepairInfoActivity info = info(3);
        // The state changes behind the screen, so the server refuses the accept with its own
        // message and the screen stays open.
        server.data.repair(3).state = 2;

        click(info.buttonDispatch);
        clickInDialog("确定");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("维修单当前状态为正在处理，不能接单", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void handlingWithChosenPartsFinishesTheRepair() throws Exception {
        loginAs("zhangsan");
        RepairInfoActivity info = info(4);
        assertEquals("处理", info.buttonDispatch.getText().toString());
        click(info.buttonDispatch);
        HandleActivity handle = follow(info, HandleActivity.class);

        click(handle.imageAdd);
        PartsActivity parts = follow(handle, PartsActivity.class);
        waitUntil(() -> parts.recyclerViewParts.getAdapter().getItemCount() == 4);
        // Checks rows 0 and 1, then the third child of row 1's AmountView raises its quantity to
        // 2.
        click(row(parts.recyclerViewParts, 0).findViewById(R.id.imageViewSelect));
        click(row(parts.recyclerViewParts, 1).findViewById(R.id.imageViewSelect));
        click(((AmountView) row(parts.recyclerViewParts, 1).findViewById(R.id.amountView)).getChildAt(2));
        // Part 0 costs 35.00 (73.50 - 38.50 in the select-all test) and part 1 costs 12.50, so
        // 35.00 + 2 × 12.50 = 60.00.
        assertEquals("60.00", parts.textViewPrice1.getText().toString());
        // The selection goes back to HandleActivity, which lists the two parts with the same
        // total.
        click(parts.buttonSelect);

        assertEquals(2, handle.recyclerViewParts.getAdapter().getItemCount());
        assertEquals("60.00", handle.textViewPrice1.getText().toString());
        handle.editProblem.setText("插座烧坏，已更换");
        click(handle.buttonOrder);
        clickInDialog("确定");
        waitUntil(handle::isFinishing);

        StubData.Repair repair = server.data.repair(4);
        // Handling records state 10, the 60.00 total and the problem text, and index 1 is the part
        // at quantity 2.
        assertEquals(10, repair.state);
        assertEquals(60.0, repair.amount, 0.001);
        assertEquals("插座烧坏，已更换", repair.problem);
        assertEquals(2, repair.materiels.get(1).quantity);
        assertTrue(info.isFinishing());
        // After handling, the main screen's fourth tab lists repair 4.
        waitUntil(() -> ids(main, 3).contains(4));
    }

    @Test
    public void partsTotalFollowsSelectAllAndAmounts() throws Exception {
        loginAs("zhangsan");
        PartsActivity parts = open(PartsActivity.class);
        waitUntil(() -> parts.recyclerViewParts.getAdapter().getItemCount() == 4);

        // Select all checks all four rows: the total is 73.50 and the select-all icon uses the
        // select drawable.
        click(parts.layoutSelectAll);
        assertEquals("73.50", parts.textViewPrice1.getText().toString());
        assertEquals(R.drawable.select, shadowOf(parts.imageViewSelectAll.getDrawable()).getCreatedFromResId());

        // Unchecking row 0 removes its 35.00 and switches the select-all icon to unselect.
        click(row(parts.recyclerViewParts, 0).findViewById(R.id.imageViewSelect));
        assertEquals("38.50", parts.textViewPrice1.getText().toString());
        assertEquals(R.drawable.unselect, shadowOf(parts.imageViewSelectAll.getDrawable()).getCreatedFromResId());

        // The amount stays at 1 or more.
        click(((AmountView) row(parts.recyclerViewParts, 1).findViewById(R.id.amountView)).getChildAt(0));
        assertEquals("38.50", parts.textViewPrice1.getText().toString());

        // Select all checks row 0 again, restoring 73.50.
        click(parts.layoutSelectAll);
        assertEquals("73.50", parts.textViewPrice1.getText().toString());
    }

    @Test
    public void handleAddsUpTheSamePartAndLongPressRemovesIt() throws Exception {
        loginAs("zhangsan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandleActivity.class)
                .putExtra("repairDetailBean", service().getRepairDetailAfterDispatch(4).execute().body().getData());
        HandleActivity handle = open(HandleActivity.class, intent);
        for (int i = 0; i < 2; i++) {
            // The same first part is posted twice in SelectParts events, and the screen merges it
            // into one row: 2 × 35.00 = 70.00.
            List<PartsBean> picked = service().getListMateriel(1, 1000).execute().body().getData().subList(0, 1);
            EventBus.getDefault().post(new MessageEvent.SelectParts(new ArrayList<>(picked)));
        }
        assertEquals(1, handle.recyclerViewParts.getAdapter().getItemCount());
        assertEquals("70.00", handle.textViewPrice1.getText().toString());

        // A long press and a confirmation remove the row, and the total drops to 0.00.
        row(handle.recyclerViewParts, 0).performLongClick();
        clickInDialog("确定");
        assertEquals(0, handle.recyclerViewParts.getAdapter().getItemCount());
        assertEquals("0.00", handle.textViewPrice1.getText().toString());
    }

    @Test
    public void supervisorHandlesAnUndispatchedRepairDirectly() throws Exception {
        loginAs("admin");
        RepairInfoActivity info = info(1);
        click(info.buttonRepair);
        HandleActivity handle = follow(info, HandleActivity.class);

        // The supervisor can finish with no parts or problem text; the repair gets state 10 and
        // admin as its receiver.
        click(handle.buttonOrder);
        clickInDialog("确定");
        waitUntil(handle::isFinishing);
        assertEquals(10, server.data.repair(1).state);
        assertEquals("admin", server.data.repair(1).receiver.account);
    }

    @Test
    public void finishedRepairShowsItsResultAndParts() throws Exception {
        loginAs("admin");
        RepairInfoActivity info = info(5);

        assertEquals("已完成", info.textViewStatus.getText().toString());
        assertEquals(View.VISIBLE, info.layoutRepairResult.getVisibility());
        assertEquals(View.VISIBLE, info.layoutRepairItem.getVisibility());
        // A finished repair hides the action bar and shows its result, completion time and two
        // parts.
        assertEquals(View.GONE, info.layoutBottom.getVisibility());
        assertEquals("2024-05-01 16:00:00", info.textViewCompleteTime.getText().toString());
        assertEquals(2, info.recyclerViewRepairItem.getAdapter().getItemCount());
    }
}
