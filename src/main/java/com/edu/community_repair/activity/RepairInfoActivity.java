/*
 * Shows one repair order. It reads the order summary passed in the intent, fetches the full detail
 * from the server, then fills the text fields, a four-column photo grid and a parts list, and
 * decides which sections and bottom buttons to show. The role flag isZg is read from shared
 * preferences and splits the behaviour: with 1, the bottom buttons lead to dispatching or
 * re-dispatching; otherwise they accept the order or open handling. Section visibility follows the
 * intent summary's state, while the status label follows the fetched detail's state. An EventBus
 * registration, held until onDestroy, lets any poster of CloseRepairInfoActivity close this
 * screen.
 */
package com.edu.community_repair.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.GlideApp;
import com.edu.community_repair.MyApplication;
import com.edu.community_repair.R;
import com.edu.community_repair.adapter.InfoPartsAdapter;
import com.edu.community_repair.adapter.TenantPhotoAdapter;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.BaseBackBean;
import com.edu.community_repair.bean.RepairBean;
import com.edu.community_repair.bean.RepairDetailBackBean;
import com.edu.community_repair.bean.RepairDetailBean;
import com.edu.community_repair.constant.GridSpacingItemDecoration;
import com.joooonho.SelectableRoundedImageView;
import com.edu.community_repair.customview.alertview.AlertView;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.MessageEvent;
import com.edu.community_repair.util.SharedPreferencesHelper;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairInfoActivity extends BaseActivity {
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewStatus)
    TextView textViewStatus;
    @BindView(R.id.textViewAddress)
    TextView textViewAddress;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDesc)
    TextView textViewDesc;
    @BindView(R.id.recyclerViewImage)
    RecyclerView recyclerViewImage;
    @BindView(R.id.recyclerViewRepairItem)
    RecyclerView recyclerViewRepairItem;
    @BindView(R.id.layoutRepairItem)
    LinearLayout layoutRepairItem;
    @BindView(R.id.buttonRepair)
    Button buttonRepair;
    @BindView(R.id.buttonReDispatch)
    Button buttonReDispatch;
    @BindView(R.id.buttonDispatch)
    Button buttonDispatch;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.textViewNo)
    TextView textViewNo;
    @BindView(R.id.imageViewHead)
    SelectableRoundedImageView imageViewHead;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.layoutRepairer)
    LinearLayout layoutRepairer;
    @BindView(R.id.textViewAcceptTime)
    TextView textViewAcceptTime;
    @BindView(R.id.textViewCompleteTime)
    TextView textViewCompleteTime;
    @BindView(R.id.textViewProcessFeedback)
    TextView textViewProcessFeedback;
    @BindView(R.id.layoutRepairResult)
    LinearLayout layoutRepairResult;
    @BindView(R.id.textViewComeFrom)
    TextView textViewComeFrom;
    @BindView(R.id.textViewDispatchMan)
    TextView textViewDispatchMan;
    @BindView(R.id.textViewDispatchTime)
    TextView textViewDispatchTime;
    @BindView(R.id.layoutDispatchInfo)
    LinearLayout layoutDispatchInfo;
    @BindView(R.id.layoutStatusBar)
    RelativeLayout layoutStatusBar;

    /**
     * Built only when the fetched detail has at least one photo; otherwise the photo grid is
     * hidden and this stays null.
     */
    private TenantPhotoAdapter tenantPhotoAdapter;
    /**
     * Created with an empty list in initView so the RecyclerView has an adapter before data
     * arrives; setData later swaps in the real parts list.
     */
    private InfoPartsAdapter infoPartsAdapter;

    /**
     * Summary taken from the intent extra "repairBean". Its state chooses the detail endpoint, the
     * visible sections and what buttonDispatch does, so it must be present before getRepairDetail
     * runs.
     */
    private RepairBean repairBean;
    /**
     * Stays null until the first successful fetch, and the button handlers forward whatever it
     * holds at click time.
     */
    private RepairDetailBean repairDetailBean;
    /**
     * Indexed directly by the detail state, so a state must lie in 0..11 or setData throws
     * ArrayIndexOutOfBoundsException. The two arrays differ only at index 1; zgStateNames is used
     * when isZg is 1, staffStateNames otherwise.
     */
    private String[] zgStateNames = {"未派单", "已派单", "正在处理", "已上门", "检测", "生成金额报价单", "住户已同意", "维修结束", "已支付", "已评价", "已完成", "已取消"};
    private String[] staffStateNames = {"未派单", "待接单", "正在处理", "已上门", "检测", "生成金额报价单", "住户已同意", "维修结束", "已支付", "已评价", "已完成", "已取消"};
    /**
     * Defaults to 0, so a missing preference behaves like any value other than 1 and takes the
     * accept/handle branch.
     */
    private int isZg = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_repair_info;
    }

    @Override
    protected void initView() {
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without that call the bus would keep delivering
        // to a finished activity.
        EventBus.getDefault().register(this);
        AndroidUtil.setRelativeLayoutStatusBarViewHeight(this, layoutStatusBar);
        // Read before getRepairDetail, which dereferences it immediately.
        repairBean = getIntent().getParcelableExtra("repairBean");
        // Read before the fetch is started, so setData and the click handlers see the final role.
        isZg = (int) new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES").getSharedPreference("isZg", 0);
        infoPartsAdapter = new InfoPartsAdapter(R.layout.adapter_parts_select, new ArrayList<>());
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        infoPartsAdapter.openLoadAnimation();
        recyclerViewRepairItem.setLayoutManager(manager2);
        recyclerViewRepairItem.setNestedScrollingEnabled(true);
        recyclerViewRepairItem.setAdapter(infoPartsAdapter);
        // Stored in the inherited svProgressHUD field so that both fetch callbacks can dismiss it.
        svProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        // Started last, after the adapters and role are ready, because its callback calls setData.
        getRepairDetail();
    }

    /**
     * Routes the four bound views. buttonDispatch depends on role and summary state: with isZg 1
     * it opens DispatchActivity for a first dispatch. Otherwise, state 1 asks for confirmation and
     * accepts the order, state 2 opens HandleActivity, and any other state does nothing.
     */
    @OnClick({R.id.imageViewBack, R.id.buttonRepair, R.id.buttonReDispatch, R.id.buttonDispatch})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.buttonRepair:
                intent = new Intent(this, HandleActivity.class);
                intent.putExtra("repairDetailBean", repairDetailBean);
                startActivity(intent);
                break;
            case R.id.buttonReDispatch:
                intent = new Intent(this, DispatchActivity.class);
                intent.putExtra("repairDetailBean", repairDetailBean);
                // The isReDispatch flag separates this path from the first dispatch under
                // buttonDispatch, which sends no such extra.
                intent.putExtra("isReDispatch", true);
                startActivity(intent);
                break;
            case R.id.buttonDispatch:
                if (isZg == 1) {
                    intent = new Intent(this, DispatchActivity.class);
                    intent.putExtra("repairDetailBean", repairDetailBean);
                    startActivity(intent);
                } else {
                    if(repairBean.getState() == 1) {
                        new AlertView("提示", "确定接受当前派单？", "取消", new String[]{"确定"},
                                null, this, AlertView.Style.Alert, (o, i) -> {
                            // Only callback position 0 starts the request; any other position
                            // closes the dialog without contacting the server.
                            if (i == 0) {
                                // A fresh HUD goes into the shared field so that receiveRepair's
                                // callbacks dismiss this instance.
                                svProgressHUD = KProgressHUD.create(RepairInfoActivity.this)
                                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                                receiveRepair();
                            }
                        })
                                .setCancelable(false)
                                .show();
                    } else if(repairBean.getState() == 2) {
                        intent = new Intent(this, HandleActivity.class);
                        intent.putExtra("repairDetailBean", repairDetailBean);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    //获取报修详细信息
    private void getRepairDetail() {
        // Summary states 0 and 11 use getRepairDetail and every other state uses
        // getRepairDetailAfterDispatch. For example, state 3 takes the second endpoint.
        Call<RepairDetailBackBean> call;
        if(repairBean.getState() == 0 || repairBean.getState() == 11)
            call = RetrofitFactory.getInstance().getService().getRepairDetail(repairBean.getRepairId());
        else
            call = RetrofitFactory.getInstance().getService().getRepairDetailAfterDispatch(repairBean.getRepairId());
        call.enqueue(new Callback<RepairDetailBackBean>() {
            @Override
            public void onResponse(Call<RepairDetailBackBean> call, Response<RepairDetailBackBean> response) {
                // The response is checked in two layers: first the HTTP status against
                // SUCCESS_CODE, then the body's string code. "200" loads the data,
                // TOKEN_INVALID_CODE prompts a re-login, and any other code shows the server
                // message as a toast.
                if (response.code() == SUCCESS_CODE) {
                    svProgressHUD.dismiss();
                    RepairDetailBackBean bean = response.body();
                    if (bean.getCode().equals("200")) {
                        // Stored before setData because setData reads only this field.
                        repairDetailBean = response.body().getData();
                        setData();
                    } else if(bean.getCode().equals(TOKEN_INVALID_CODE)) {
                        AndroidUtil.showReLoginAlertView(RepairInfoActivity.this);
                    } else {
                        EToastUtils.show(bean.getMessage());
                    }
                } else {
                    EToastUtils.show(response.message());
                }
            }

            @Override
            public void onFailure(Call<RepairDetailBackBean> call, Throwable e) {
                // On a network failure the HUD is dismissed and nothing is shown to the user.
                e.printStackTrace();
                svProgressHUD.dismiss();
            }
        });
    }
    //接单
    private void receiveRepair() {
        // Accepts the order on the server. On a "200" body it posts RefreshRepairList so that
        // subscribers reload, then closes this screen. Token-invalid and other codes are handled
        // the same way as in getRepairDetail.
        RetrofitFactory.getInstance().getService().receiveRepair(repairBean.getRepairId())
                .enqueue(new Callback<BaseBackBean>() {
                    @Override
                    public void onResponse(Call<BaseBackBean> call, Response<BaseBackBean> response) {
                        // Dismissed before anything is checked, so the spinner stops on every HTTP
                        // response.
                        svProgressHUD.dismiss();
                        if(response.code() == SUCCESS_CODE) {
                            BaseBackBean bean = response.body();
                            if (bean.getCode().equals("200")) {
                                Logger.d("~~ 接单成功");
                                EventBus.getDefault().post(new MessageEvent.RefreshRepairList());
                                finish();
                            } else if (bean.getCode().equals(TOKEN_INVALID_CODE)) {
                                AndroidUtil.showReLoginAlertView(RepairInfoActivity.this);
                            } else {
                                EToastUtils.show(bean.getMessage());
                            }
                        } else {
                            EToastUtils.show(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBackBean> call, Throwable t) {
                        svProgressHUD.dismiss();
                        EToastUtils.show("网络连接失败");
                    }
                });
    }
    //对数据界面更新
    private void setData() {
        // Visibility follows repairBean's state, not the fetched one. With isZg 0 and state 1, the
        // dispatch info and bottom bar appear and only buttonDispatch remains, labelled 接单; with
        // state 2 the repairer block shows and the same button reads 处理. In both roles, states
        // above 2 other than 11 show the repairer, result and parts sections. State 11, and state
        // 0 when isZg is not 1, change no visibility here.
        if (isZg == 1) {
            if (repairBean.getState() == 0) {
                //未派单
                layoutBottom.setVisibility(View.VISIBLE);
                buttonReDispatch.setVisibility(View.GONE);
            } else if (repairBean.getState() == 1) {
                //已派单
                layoutRepairer.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                buttonRepair.setVisibility(View.GONE);
                buttonDispatch.setVisibility(View.GONE);
            } else if (repairBean.getState() == 2) {
                //正在处理
                layoutRepairer.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                buttonDispatch.setVisibility(View.GONE);
                buttonReDispatch.setVisibility(View.GONE);
                buttonRepair.setVisibility(View.GONE);
            } else if (repairBean.getState() > 2 && repairBean.getState() != 11) {
                //已上门及之后
                layoutRepairer.setVisibility(View.VISIBLE);
                layoutRepairResult.setVisibility(View.VISIBLE);
                layoutRepairItem.setVisibility(View.VISIBLE);
            }
        } else {
            if (repairBean.getState() == 1) {
                //已派单
                layoutDispatchInfo.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                buttonRepair.setVisibility(View.GONE);
                buttonReDispatch.setVisibility(View.GONE);
                buttonDispatch.setText("接单");
            } else if (repairBean.getState() == 2) {
                //正在处理
                layoutRepairer.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                buttonRepair.setVisibility(View.GONE);
                buttonReDispatch.setVisibility(View.GONE);
                buttonDispatch.setText("处理");
            } else if (repairBean.getState() > 2 && repairBean.getState() != 11) {
                //已上门及之后
                layoutRepairer.setVisibility(View.VISIBLE);
                layoutRepairResult.setVisibility(View.VISIBLE);
                layoutRepairItem.setVisibility(View.VISIBLE);
            }
        }
        textViewNo.setText(repairDetailBean.getRepairSn());
        // The label is indexed by the detail's own state, so detail state 3 gives 已上门 whichever
        // array is chosen.
        if (isZg == 1)
            textViewStatus.setText(zgStateNames[repairDetailBean.getState()]);
        else
            textViewStatus.setText(staffStateNames[repairDetailBean.getState()]);
        textViewAddress.setText(repairDetailBean.getRepairAddress());
        textViewName.setText(repairDetailBean.getRepairName());
        textViewPhone.setText(repairDetailBean.getRepairTel());
        textViewTitle.setText(repairDetailBean.getRepairTitle());
        textViewDesc.setText(repairDetailBean.getRepairDes());
        // A null or empty picture list hides the grid. Otherwise the grid gets four columns with
        // 10dp spacing, converted to pixels for the decoration.
        if (repairDetailBean.getRepairPicList() == null || repairDetailBean.getRepairPicList().size() <= 0) {
            recyclerViewImage.setVisibility(View.GONE);
        } else {
            recyclerViewImage.setVisibility(View.VISIBLE);
            tenantPhotoAdapter = new TenantPhotoAdapter(R.layout.adapter_photo, repairDetailBean.getRepairPicList());
            GridLayoutManager manager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
            tenantPhotoAdapter.openLoadAnimation();
            recyclerViewImage.setLayoutManager(manager);
            recyclerViewImage.addItemDecoration(new GridSpacingItemDecoration(4, AndroidUtil.dip2px(this, 10), false));
            recyclerViewImage.setNestedScrollingEnabled(false);
            recyclerViewImage.setAdapter(tenantPhotoAdapter);
        }
        RepairDetailBean.ReceiverInfoBean receiverInfoBean = repairDetailBean.getReceiverInfo();
        // Receiver, result and send info are each optional; when one is null, its views keep
        // whatever the layout gave them.
        if (receiverInfoBean != null) {
            GlideApp.with(this).load(receiverInfoBean.getAvatar()).placeholder(R.drawable.placeholder).into(imageViewHead);
            textName.setText("姓名：" + receiverInfoBean.getName());
            textPhone.setText("电话：" + receiverInfoBean.getTel());
        }
        if (repairDetailBean.getRepairResult() != null) {
            textViewAcceptTime.setText(repairDetailBean.getRepairResult().getReceiverRepairTime());
            textViewCompleteTime.setText(repairDetailBean.getRepairResult().getFinishTime());
        }
        // Replaces the empty list given in initView with the parts listed in the detail.
        infoPartsAdapter.setNewData(repairDetailBean.getRepairMaterielList());
        RepairDetailBean.SendInfoBean sendInfoBean = repairDetailBean.getSendInfo();
        if (sendInfoBean != null) {
            textViewComeFrom.setText(sendInfoBean.getSource());
            textViewDispatchMan.setText(sendInfoBean.getContent());
            textViewDispatchTime.setText(sendInfoBean.getSentTime());
            // The same send time appears in the dispatch section and, with a prefix, in the
            // repairer block.
            textTime.setText("派单时间：" + sendInfoBean.getSentTime());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, matching the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because finish must be called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.CloseRepairInfoActivity closeRepairInfoActivity) {
        finish();
    }
}
