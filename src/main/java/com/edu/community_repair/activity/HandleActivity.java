/*
 * Records how a repair order was handled: a problem description plus a list of parts whose total
 * price is shown and sent to the server. Parts join the list only through the SelectParts event,
 * which merges them with parts already listed. They leave it only through a confirmed long-press
 * delete, and both paths end in countAmount, which rebuilds the total and the request payload.
 * Submitting, after a confirmation dialog, shows a progress indicator and calls handleRepair. On
 * success it posts refresh and close events and finishes. EventBus registration in initView is
 * paired with the unregister in onDestroy.
 */
package com.edu.community_repair.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.R;
import com.edu.community_repair.adapter.PartsSelectAdapter;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.HandleBackBean;
import com.edu.community_repair.bean.PartsBean;
import com.edu.community_repair.bean.RepairDetailBean;
import com.edu.community_repair.customview.alertview.AlertView;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.MessageEvent;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HandleActivity extends BaseActivity {

    @BindView(R.id.layoutStatusBar)
    RelativeLayout layoutStatusBar;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;
    @BindView(R.id.textViewEdit)
    TextView textViewEdit;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textNo)
    TextView textNo;
    @BindView(R.id.editProblem)
    EditText editProblem;
    @BindView(R.id.imageAdd)
    ImageView imageAdd;
    @BindView(R.id.recyclerViewParts)
    RecyclerView recyclerViewParts;
    @BindView(R.id.buttonOrder)
    Button buttonOrder;
    @BindView(R.id.textViewPrice1)
    TextView textViewPrice1;
    @BindView(R.id.layoutPriceCount)
    LinearLayout layoutPriceCount;

    /*传入的数据实体类*/
    private RepairDetailBean repairDetailBean;

    private PartsSelectAdapter partsSelectAdapter;
    /**
     * This is the sum of sale price times count over the listed parts, kept in step with the
     * adapter by countAmount and sent unchanged with the request. It stays 0.0 while no parts are
     * listed.
     */
    private double amount=0.0;
    /**
     * Holds one goodsId and quantity map per listed part, in adapter order, and is serialized by
     * handleRepair.
     */
    private ArrayList<HashMap<String,Object>> partsHashList = new ArrayList<>();


    @Override
    protected int initContentView() {
        return R.layout.activity_handle;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        AndroidUtil.setRelativeLayoutStatusBarViewHeight(this,layoutStatusBar);
        textViewTitle.setText("处理结果");

        // The extra must be present, because the next line dereferences it and handleRepair later
        // reads its state and repair id.
        repairDetailBean = getIntent().getParcelableExtra("repairDetailBean");

        textNo.setText(repairDetailBean.getRepairSn());

        partsSelectAdapter = new PartsSelectAdapter(R.layout.adapter_parts_select, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        partsSelectAdapter.openLoadAnimation();
        recyclerViewParts.setLayoutManager(linearLayoutManager);
        recyclerViewParts.setNestedScrollingEnabled(true);
        recyclerViewParts.setAdapter(partsSelectAdapter);

        // Deletion asks for confirmation first. Choice 0 is taken as the confirm button, and the
        // captured position is the long-pressed row. Returning true consumes the long press.
        partsSelectAdapter.setOnItemLongClickListener((adapter,view,position)->{
            new AlertView("提示", "确定删除当前配件？", "取消",
                    new String[]{"确定"}, null, HandleActivity.this, AlertView.Style.Alert, (object, p)->{
                if (p == 0){
                    //删除当前配件
                    partsSelectAdapter.remove(position);
                    countAmount();
                }

            }).setCancelable(false).show();
            return true;
        });
    }


    //计算配件结果
    private void countAmount(){
        // Both the total and the payload restart from empty on each call, so nothing is counted
        // twice after a delete or merge. For example, parts at 12.5 times 2 and 3.0 times 1 give
        // 28.0.
        amount=0;
        partsHashList.clear();
        for (PartsBean bean : partsSelectAdapter.getData()){
            amount += bean.getMaterielSalePrice() * bean.getCount();
            HashMap<String,Object> map = new HashMap<>();
            map.put("goodsId",bean.getId());
            map.put("quantity",bean.getCount());
            partsHashList.add(map);
        }

        try{
            // The format keeps exactly two decimals, so 28.0 shows as 28.00. If formatting throws,
            // the raw double is shown instead.
            DecimalFormat format = new DecimalFormat("0.00");
            textViewPrice1.setText(format.format(amount).toString());
        }
        catch (Exception e){
            textViewPrice1.setText(""+amount);
        }
    }

    @OnClick({R.id.imageViewBack,R.id.buttonOrder,R.id.imageAdd})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.buttonOrder:
                // Only the confirm choice shows the progress indicator and sends the request, and
                // both request callbacks dismiss it.
                new AlertView("提示", "确定处理完成当前维修单？", "取消",
                        new String[]{"确定"}, null, this, AlertView.Style.Alert, (object, position)->{
                    if (position == 0){
                        //提交处理结果
                        svProgressHUD = KProgressHUD.create(HandleActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                        handleRepair();
                    }

                }).setCancelable(false).show();
                break;
            case R.id.imageAdd:
                // startActivity returns no result, so chosen parts can only arrive here through
                // onMessageEvent.
                startActivity(new Intent(this, PartsActivity.class));
                break;
            default:
                break;
        }
    }


    private void handleRepair(){
        //配件转字符串

        Gson gson = new Gson();
        // The map list is round-tripped through a JSON string so the service receives a Gson
        // JsonArray of goodsId and quantity objects.
        String s = gson.toJson(partsHashList);
        JsonArray jsonElements = new JsonParser().parse(s).getAsJsonArray();

        Call<HandleBackBean> call;
        //根据维修单状态调用不同的方法
        if (repairDetailBean.getState() == 0){
            call = RetrofitFactory
                    .getInstance()
                    .getService()
                    .directHandleRepair(repairDetailBean.getRepairId(),amount,editProblem.getText().toString(),jsonElements);
        }
        else {
            call = RetrofitFactory
                    .getInstance()
                    .getService()
                    .handleRepair(repairDetailBean.getRepairId(),amount,editProblem.getText().toString(),jsonElements);
        }
        call.enqueue(new Callback<HandleBackBean>() {
            @Override
            public void onResponse(Call<HandleBackBean> call, Response<HandleBackBean> response) {
                svProgressHUD.dismiss();
                // Only an HTTP status equal to SUCCESS_CODE is looked at further; other statuses
                // just close the indicator. The body's code then picks the outcome: 200 refreshes
                // the list, closes the detail screen and finishes this one. NO_DATA does nothing,
                // an invalid token asks for a new login, and anything else shows the server
                // message.
                if (response.code() == SUCCESS_CODE){
                    HandleBackBean backBean = response.body();
                    if (backBean.getCode().equals("200")){
                        //处理成功
                        EventBus.getDefault().post(new MessageEvent.RefreshRepairList());
                        //关闭当前维修单详情
                        EventBus.getDefault().post(new MessageEvent.CloseRepairInfoActivity());
                        finish();
                    }
                    else if (backBean.getCode().equals(NO_DATA)){
                        //911 此处不做处理
                    }
                    else if (backBean.getCode().equals(TOKEN_INVALID_CODE)){
                        AndroidUtil.showReLoginAlertView(HandleActivity.this);
                    }
                    else {
                        EToastUtils.show(backBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HandleBackBean> call, Throwable t) {
                // A transport failure also dismisses the indicator so the screen is not left
                // blocked, then shows a generic network error.
                t.printStackTrace();
                svProgressHUD.dismiss();
                EToastUtils.show("网络连接失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectParts event){
        List<PartsBean> partsBeanList = event.getPartsBeanList();
        //如果继续添加相同项目的处理
        for (PartsBean bean : partsSelectAdapter.getData()){
            for (Iterator<PartsBean> it = partsBeanList.iterator();it.hasNext();){
                PartsBean tmp = it.next();
                if (bean.getId() == tmp.getId()){
                    bean.setCount(bean.getCount() + tmp.getCount());
                    it.remove();
                }
            }
        }
        // The refresh shows the merged counts before the remaining new parts are appended, and
        // countAmount then totals the combined list.
        partsSelectAdapter.notifyDataSetChanged();
        partsSelectAdapter.addData(partsBeanList);

        countAmount();
    }
}
