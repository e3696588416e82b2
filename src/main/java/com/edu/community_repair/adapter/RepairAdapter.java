/*
 * Binds repair orders to rows showing title, status label, description, address, contact name and
 * phone. The status label comes from one of two arrays, chosen by an isZg flag that is read from
 * shared preferences on every bind.
 */
package com.edu.community_repair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.community_repair.MyApplication;
import com.edu.community_repair.R;
import com.edu.community_repair.bean.RepairBean;
import com.edu.community_repair.util.SharedPreferencesHelper;

import java.util.List;

public class RepairAdapter extends BaseQuickAdapter<RepairBean, BaseViewHolder> {

    /**
     * Both arrays hold 12 labels, indexed by state 0 through 11, and differ only at index 1. A
     * state outside that range throws ArrayIndexOutOfBoundsException in convert.
     */
    private String[] zgStateNames = {"未派单", "已派单", "正在处理", "已上门", "检测", "生成金额报价单", "住户已同意", "维修结束", "已支付", "已评价", "已完成", "已取消"};
    private String[] staffStateNames = {"未派单", "待接单", "正在处理", "已上门", "检测", "生成金额报价单", "住户已同意", "维修结束", "已支付", "已评价", "已完成", "已取消"};

    public RepairAdapter(int layoutResId, @Nullable List<RepairBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairBean item) {
        helper.setText(R.id.textViewRepairTitle, item.getRepairTitle());
        // The flag falls back to 0 when it is absent, so only a stored value of 1 selects
        // zgStateNames. Any other value uses staffStateNames.
        int isZg = (int) new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES")
                .getSharedPreference("isZg", 0);
        if(isZg == 1){
            helper.setText(R.id.textViewRepairStatus, zgStateNames[item.getState()]);
        } else {
            helper.setText(R.id.textViewRepairStatus, staffStateNames[item.getState()]);
        }
        helper.setText(R.id.textViewContent, item.getRepairDesc());
        helper.setText(R.id.textViewAddress, item.getRepairAddress());
        helper.setText(R.id.textViewName, item.getRepairName());
        helper.setText(R.id.textViewPhone, item.getRepairTel());
    }
}
