/*
 * Binds repair staff rows with avatar, name, phone and a single-choice marker. The adapter
 * remembers one selected position and marks only the row bound at that position.
 */
package com.edu.community_repair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;
import com.edu.community_repair.bean.RepairStaffBackBean;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class RepairerAdapter extends BaseQuickAdapter<RepairStaffBackBean.RepairStaffBean, BaseViewHolder> {
    /**
     * -1 means no row is selected, since adapter positions start at 0.
     */
    private int selectPosition = -1;
    public RepairerAdapter(int layoutResId, @Nullable List<RepairStaffBackBean.RepairStaffBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairStaffBackBean.RepairStaffBean item) {
        GlideApp.with(mContext)
                .load(item.getStaff_avatar())
                .placeholder(R.drawable.placeholder)
                .into((SelectableRoundedImageView) helper.getView(R.id.imageViewHead));
        helper.setText(R.id.textName, item.getStaff_name());
        helper.setText(R.id.textPhone, item.getStaff_tel());
        //设置选择
        int position = helper.getAdapterPosition();
        // The position is compared on every bind, so recycled views never keep a stale marker.
        if(position == selectPosition){
            helper.setImageResource(R.id.imageSelect, R.drawable.select);
        } else {
            helper.setImageResource(R.id.imageSelect, R.drawable.unselect);
        }
    }
    /**
     * Redraws every row, not just the old and new selections, so both markers change in one call.
     * Passing -1 clears the selection.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
