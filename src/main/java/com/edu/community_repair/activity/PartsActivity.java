/*
 * Shows a list of parts loaded from the remote service and lets the user pick some, keeping a
 * running total of sale price times count for the picked items. Selection changes reach this
 * screen either from the select-all row or as EventBus events, and each one recomputes the total
 * through countAmount. countAmount also rebuilds partsBeanArrayList, the list the confirm button
 * posts back over EventBus before closing. The activity registers with EventBus in initView and
 * unregisters in onDestroy, so the subscribers below only fire while it is alive.
 */
package com.edu.community_repair.activity;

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

import com.edu.community_repair.R;
import com.edu.community_repair.adapter.PartsAdapter;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.PartsBean;
import com.edu.community_repair.bean.PartsListBackBean;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.MessageEvent;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartsActivity extends BaseActivity {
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
    @BindView(R.id.recyclerViewParts)
    RecyclerView recyclerViewParts;
    @BindView(R.id.imageViewSelectAll)
    ImageView imageViewSelectAll;
    @BindView(R.id.layoutSelectAll)
    LinearLayout layoutSelectAll;
    @BindView(R.id.buttonSelect)
    Button buttonSelect;
    @BindView(R.id.textViewPrice1)
    TextView textViewPrice1;
    @BindView(R.id.layoutPriceCount)
    LinearLayout layoutPriceCount;
    /**
     * Set up in initView and starts empty. Its data is replaced when the list request succeeds.
     */
    private PartsAdapter partsAdapter;


    @Override
    protected int initContentView() {
        return R.layout.activity_parts;
    }

    /**
     * Tracks only the state of the select-all icon. CancelSelectAll events reset it without
     * touching the items.
     */
    private boolean isSelectAll = false;

    /**
     * Holds the selected items as of the last countAmount call, in adapter order. Until that
     * method first runs it is empty.
     */
    private ArrayList<PartsBean> partsBeanArrayList = new ArrayList<>();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AndroidUtil.setRelativeLayoutStatusBarViewHeight(this, layoutStatusBar);
        textViewTitle.setText("选择配件");
        // Begins with an empty list so the RecyclerView can be attached before the network result
        // arrives.
        partsAdapter = new PartsAdapter(R.layout.adapter_parts, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        partsAdapter.openLoadAnimation();
        recyclerViewParts.setLayoutManager(manager);
        recyclerViewParts.setNestedScrollingEnabled(true);
        recyclerViewParts.setAdapter(partsAdapter);
        // Shown before the request starts. Both onResponse and onFailure dismiss it, so it never
        // outlives the call.
        svProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
        getList();
    }

    @OnClick({R.id.imageViewBack, R.id.layoutSelectAll, R.id.buttonSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.layoutSelectAll:
                // Toggles every item in the adapter to the opposite of the current flag. It then
                // redraws all rows and recomputes the total and selected list.
                if (isSelectAll) {
                    for (PartsBean partsBean : partsAdapter.getData()) {
                        partsBean.setSelect(false);
                    }
                    isSelectAll = false;
                    imageViewSelectAll.setImageResource(R.drawable.unselect);
                } else {
                    for (PartsBean partsBean : partsAdapter.getData()) {
                        partsBean.setSelect(true);
                    }
                    isSelectAll = true;
                    imageViewSelectAll.setImageResource(R.drawable.select);
                }
                partsAdapter.notifyDataSetChanged();
                countAmount();
                break;
            case R.id.buttonSelect:
                // Posts whatever countAmount last collected. If nothing triggered a recount, this
                // is the initially empty list.
                EventBus.getDefault().post(new MessageEvent.SelectParts(partsBeanArrayList));
                finish();
                break;
        }
    }

    private void getList() {
        RetrofitFactory
                .getInstance()
                .getService()
                .getListMateriel(1, 1000)
                .enqueue(new Callback<PartsListBackBean>() {
                    @Override
                    public void onResponse(Call<PartsListBackBean> call, Response<PartsListBackBean> response) {
                        svProgressHUD.dismiss();
                        // Only responses with the expected HTTP code are examined. Any other
                        // response just closes the progress indicator with no message.
                        if (response.code() == SUCCESS_CODE) {
                            PartsListBackBean partsListBackBean = response.body();
                            // A body code of "200" replaces the adapter data. NO_DATA leaves the
                            // list as it was. An invalid-token code prompts re-login, and any
                            // other code toasts the server's message.
                            if (partsListBackBean.getCode().equals("200")) {
                                partsAdapter.setNewData(partsListBackBean.getData());
                            } else if (partsListBackBean.getCode().equals(NO_DATA)) {

                            } else if (partsListBackBean.getCode().equals(TOKEN_INVALID_CODE)) {
                                AndroidUtil.showReLoginAlertView(PartsActivity.this);
                            } else {
                                EToastUtils.show(partsListBackBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PartsListBackBean> call, Throwable t) {
                        svProgressHUD.dismiss();
                    }
                });
    }


    /**
     * Rebuilds the selected list from scratch and sums price times count over selected items. For
     * example, items at 12.5 x 2 and 3 x 1 give 28.0, displayed as "28.00".
     */
    private void countAmount() {
        partsBeanArrayList.clear();
        double totalAmount = 0;
        for (PartsBean partsBean : partsAdapter.getData()) {
            if (partsBean.isSelect()) {
                totalAmount = totalAmount + partsBean.getMaterielSalePrice() * partsBean.getCount();
                partsBeanArrayList.add(partsBean);
            }
        }
        try {
            // The "0.00" pattern always prints two decimal places. If formatting throws, the raw
            // double is shown instead.
            DecimalFormat df = new DecimalFormat("0.00");
            textViewPrice1.setText(df.format(totalAmount).toString());
        } catch (Exception e) {
            textViewPrice1.setText(totalAmount + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView so no further events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so countAmount can update the price TextView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.RefreshCartAmount refreshCartAmount) {
        countAmount();
    }

    /**
     * Only the flag and icon are reset; item selections stay as they are. The next select-all
     * click therefore selects every item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.CancelSelectAll cancelSelectAll) {
        isSelectAll = false;
        imageViewSelectAll.setImageResource(R.drawable.unselect);
    }
}
