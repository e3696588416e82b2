/*
 * Shows the repair orders for one tab in a RecyclerView, loads them from the server and reloads
 * when events arrive. initView maps the tab title to a state code, builds the adapter, registers
 * with EventBus and makes the first load. getList sends the current state and keyword and replaces
 * the adapter data when the answer succeeds. The subscribers run on the main thread, so they touch
 * the adapter directly.
 */
package com.edu.community_repair.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.community_repair.R;
import com.edu.community_repair.activity.RepairInfoActivity;
import com.edu.community_repair.adapter.RepairAdapter;
import com.edu.community_repair.base.BaseFragment;
import com.edu.community_repair.bean.RepairBean;
import com.edu.community_repair.bean.RepairListBackBean;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.MessageEvent;
import com.edu.community_repair.util.etoast2.EToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of MainActivity: the repairs in the state its title names, narrowed by the search
 * keyword. It reloads on RefreshRepairList and SetKeyWords, and posts StopRefresh when a load ends.
 */
public class RepairListFragment extends BaseFragment {

    /**
     * Must not be null, because a switch on a null String throws NullPointerException in initView.
     */
    private String title;
    /**
     * null asks for every state.
     */
    private Integer state;
    /**
     * Starts empty and is replaced by each SetKeyWords event; it is kept, so later refreshes reuse
     * the last search.
     */
    private String keyword = "";

    private RecyclerView recyclerViewRepair;
    private RepairAdapter repairAdapter;

    public RepairListFragment(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_list, container, false);
        recyclerViewRepair = view.findViewById(R.id.recyclerViewRepair);
        return view;
    }

    @Override
    protected void initView() {
        // 标题对应的维修单状态，与 RepairAdapter 的状态表一致
        switch (title) {
            case "未派单":
                state = 0;
                break;
            // Both titles map to state 1.
            case "已派单":
            case "待接单":
                state = 1;
                break;
            case "正在处理":
                state = 2;
                break;
            case "已完成":
                state = 10;
                break;
            case "已取消":
                state = 11;
                break;
            default:
                // Any title not listed leaves state null.
                state = null;
                break;
        }

        // Starts with an empty list, which getList fills.
        repairAdapter = new RepairAdapter(R.layout.adapter_repair, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        repairAdapter.openLoadAnimation();
        recyclerViewRepair.setLayoutManager(layoutManager);
        recyclerViewRepair.setAdapter(repairAdapter);
        repairAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), RepairInfoActivity.class);
            // Sends the tapped item to the detail screen under the key repairBean; the cast relies
            // on the adapter data being RepairBean items.
            intent.putExtra("repairBean", (RepairBean) adapter.getData().get(position));
            startActivity(intent);
        });

        // initView runs once per created view, so this register is paired with the unregister
        // in onDestroyView.
        EventBus.getDefault().register(this);

        getList();
    }

    // 获取维修单列表
    private void getList() {
        // Asks for page 1 with size 1000, so up to 1000 orders come back at once and no further
        // pages are requested.
        RetrofitFactory.getInstance().getService().getRepairList(1, 1000, state, keyword)
                .enqueue(new Callback<RepairListBackBean>() {
                    @Override
                    public void onResponse(Call<RepairListBackBean> call, Response<RepairListBackBean> response) {
                        // The HTTP status is checked first, then the code inside the body, against
                        // constants inherited from BaseFragment.
                        if (response.code() == SUCCESS_CODE) {
                            RepairListBackBean backBean = response.body();
                            // Body code 200 replaces the list with the returned data.
                            if (backBean.getCode().equals("200")) {
                                repairAdapter.setNewData(backBean.getData());
                            } else if (backBean.getCode().equals(NO_DATA)) {
                                // 没有数据，清空列表
                                repairAdapter.setNewData(new ArrayList<>());
                            } else if (backBean.getCode().equals(TOKEN_INVALID_CODE)) {
                                // An expired token opens the re-login dialog instead of changing
                                // the list.
                                AndroidUtil.showReLoginAlertView(getActivity());
                            } else {
                                EToastUtils.show(backBean.getMessage());
                            }
                        } else {
                            // For a non-success HTTP status, the status message is shown.
                            EToastUtils.show(response.message());
                        }
                        // Ends MainActivity's pull-down spinner whatever the answer was.
                        EventBus.getDefault().post(new MessageEvent.StopRefresh());
                    }

                    @Override
                    public void onFailure(Call<RepairListBackBean> call, Throwable t) {
                        // A network failure shows nothing but still stops the spinner.
                        EventBus.getDefault().post(new MessageEvent.StopRefresh());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so that events no longer reach this fragment once its view and RecyclerView
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.RefreshRepairList event) {
        // Reloads with the state and keyword already held.
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SetKeyWords event) {
        // The keyword is kept for later refreshes.
        keyword = event.getKeyword();
        getList();
    }
}
