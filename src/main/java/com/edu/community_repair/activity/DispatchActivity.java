/*
 * Lets a user assign a repair order to a staff member. initView reads the order from the intent,
 * shows its number and loads the staff list into a selectable list. onViewClicked opens a
 * date-time picker and, once both a staff member and a time are chosen, sends the dispatch
 * request. staffId and the text of textStartTime carry the user's choices between these steps, and
 * svProgressHUD is shared by both network callbacks. A successful dispatch posts two EventBus
 * events and closes the screen, and the isReDispatch extra picks which of two service calls is
 * made.
 */
package com.edu.community_repair.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.R;
import com.edu.community_repair.adapter.RepairerAdapter;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.BaseBackBean;
import com.edu.community_repair.bean.RepairDetailBean;
import com.edu.community_repair.bean.RepairStaffBackBean;
import com.edu.community_repair.customview.custompicker.picker.DateTimePicker;
import com.edu.community_repair.customview.custompicker.util.ConvertUtils;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.DateUtil;
import com.edu.community_repair.util.MessageEvent;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DispatchActivity extends BaseActivity {
    @BindView(R.id.layoutStatusBar)
    RelativeLayout layoutStatusBar;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textNo)
    TextView textNo;
    @BindView(R.id.textStartTime)
    TextView textStartTime;
    @BindView(R.id.textRemark)
    EditText textRemark;
    @BindView(R.id.recyclerViewRepairer)
    RecyclerView recyclerViewRepairer;
    @BindView(R.id.buttonDispatch)
    Button buttonDispatch;

    private RepairerAdapter repairerAdapter;
    private RepairDetailBean repairDetailBean;
    /**
     * Holds the staff id of the last tapped row; -1 means nothing has been picked yet and blocks
     * the dispatch button.
     */
    private int staffId = -1;
    /**
     * Read from the intent; when true, dispatchRepair calls reDispatchRepair instead of
     * dispatchRepair.
     */
    private boolean isReDispatch = false;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        AndroidUtil.setRelativeLayoutStatusBarViewHeight(this, layoutStatusBar);
        textViewTitle.setText("派单");
        // The order must be passed as the "repairDetailBean" extra; the next line reads its number
        // directly, so a missing extra fails there.
        repairDetailBean = getIntent().getParcelableExtra("repairDetailBean");
        isReDispatch = getIntent().getBooleanExtra("isReDispatch", false);

        textNo.setText(repairDetailBean.getRepairSn());

        repairerAdapter = new RepairerAdapter(R.layout.adapter_repairer, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        repairerAdapter.openLoadAnimation();
        recyclerViewRepairer.setLayoutManager(layoutManager);
        recyclerViewRepairer.setNestedScrollingEnabled(true);
        recyclerViewRepairer.setAdapter(repairerAdapter);
        // Tapping a row both highlights it in the adapter and stores that row's staff id, so the
        // highlighted row and staffId stay in step.
        repairerAdapter.setOnItemClickListener((adapter, view, position) -> {
            repairerAdapter.setSelectPosition(position);
            staffId = ((RepairStaffBackBean.RepairStaffBean) adapter.getData().get(position)).getStaffId();
        });
        // Created but not shown so that getList's callbacks have an object to dismiss; dispatching
        // later replaces it with one that is shown.
        svProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        getList();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_dispatch;
    }

    @OnClick({R.id.imageViewBack, R.id.textStartTime, R.id.buttonDispatch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.textStartTime:
                dateTimePicker();
                break;
            case R.id.buttonDispatch:
                // Both choices are required: staffId stays -1 until a row is tapped, and the time
                // text only changes from 请选择时间 once the picker's listener has run.
                if (staffId == -1 || textStartTime.getText().toString().equals("请选择时间")) {
                    EToastUtils.show("请选择维修时间和维修人员");
                } else {
                    svProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                    dispatchRepair();
                }
                break;
        }
    }

    // 获取维修人员
    private void getList() {
        // Requests the staff list with the fixed arguments 1 and 1000; the result fills the
        // adapter asynchronously.
        retrofit2.Call<RepairStaffBackBean> call = RetrofitFactory.getInstance().getService().getRepairStaffList(1, 1000);
        call.enqueue(new retrofit2.Callback<RepairStaffBackBean>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<RepairStaffBackBean> call, @NonNull retrofit2.Response<RepairStaffBackBean> response) {
                svProgressHUD.dismiss();
                // Only an HTTP success with body code "200" fills the list; a NO_DATA code is
                // ignored silently, an invalid token opens the re-login dialog, and any other code
                // shows the server message. A non-success HTTP status shows nothing.
                if (response.code() == SUCCESS_CODE) {
                    RepairStaffBackBean backBean = response.body();
                    if (backBean.getCode().equals("200")) {
                        repairerAdapter.setNewData(backBean.getData());
                    } else
                    if (!backBean.getCode().equals(NO_DATA)) {
                        if (backBean.getCode().equals(TOKEN_INVALID_CODE)) {
                            AndroidUtil.showReLoginAlertView(DispatchActivity.this);
                        } else {
                            EToastUtils.show(backBean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<RepairStaffBackBean> call, @NonNull Throwable t) {
                // A network failure here only hides the progress indicator; the list stays empty
                // and no message is shown.
                svProgressHUD.dismiss();
            }
        });
    }

    // 派单
    private void dispatchRepair() {
        retrofit2.Call<BaseBackBean> call;
        // Both calls send the same picked time text twice, plus the remark and staffId; the
        // re-dispatch call adds a leading 0.
        if (isReDispatch) {
            call = RetrofitFactory.getInstance().getService().reDispatchRepair(0, repairDetailBean.getRepairId(), textStartTime.getText().toString(),
                    textStartTime.getText().toString(), textRemark.getText().toString(), staffId);
        } else {
            call = RetrofitFactory.getInstance().getService().dispatchRepair(repairDetailBean.getRepairId(), textStartTime.getText().toString(),
                    textStartTime.getText().toString(), textRemark.getText().toString(), staffId);
        }
        call.enqueue(new retrofit2.Callback<BaseBackBean>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<BaseBackBean> call, @NonNull retrofit2.Response<BaseBackBean> response) {
                svProgressHUD.dismiss();
                if (response.code() == SUCCESS_CODE) {
                    BaseBackBean backBean = response.body();
                    // The events are posted before finish, so the list screen refreshes and the
                    // repair info screen closes as this screen goes away.
                    if (backBean.getCode().equals("200")) {
                        EventBus.getDefault().post(new MessageEvent.RefreshRepairList());
                        EventBus.getDefault().post(new MessageEvent.CloseRepairInfoActivity());
                        finish();
                    } else if(!backBean.getCode().equals(NO_DATA)) {
                        if (backBean.getCode().equals(TOKEN_INVALID_CODE)) {
                            AndroidUtil.showReLoginAlertView(DispatchActivity.this);
                        } else {
                            EToastUtils.show(backBean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<BaseBackBean> call, @NonNull Throwable t) {
                svProgressHUD.dismiss();
                EToastUtils.show("网络连接失败");
            }
        });
    }

    /**
     * 选择日期时间（年月日时分）
     */
    private void dateTimePicker() {
        // The picker starts no earlier than today's date as given by DateUtil, so past days cannot
        // be chosen.
        DateTimePicker picker = new DateTimePicker(this, 0, 3);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        picker.setDateRangeStart(DateUtil.getDateYear(), DateUtil.getDateMonth(), DateUtil.getDateDay());
        picker.setResetWhileWheel(false);
        picker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
            // Parts are joined without zero padding, so month 3, day 5, hour 9, minute 7 gives
            // text ending in -3-5 9:7. This exact string is what dispatchRepair sends, and the
            // colour change marks the field as filled.
            textStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
            textStartTime.setTextColor(getResources().getColor(R.color.colorText1));
        });
        picker.show();
    }
}
