/*
 * Binds each materiel entry of a repair detail to a row showing its image, name, price after a yen
 * sign and quantity after an "X".
 */
package com.edu.community_repair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;
import com.edu.community_repair.bean.RepairDetailBean;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class InfoPartsAdapter extends BaseQuickAdapter<RepairDetailBean.RepairMaterielListBean, BaseViewHolder> {
    public InfoPartsAdapter(int layoutResId, @Nullable List<RepairDetailBean.RepairMaterielListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairDetailBean.RepairMaterielListBean item) {
        // The picture is loaded from getMateriel_spec, and Glide shows the placeholder until it
        // arrives. Glide also drops any earlier request on a recycled view.
        GlideApp.with(mContext)
                .load(item.getMateriel_spec())
                .placeholder(R.drawable.placeholder)
                .into((SelectableRoundedImageView) helper.getView(R.id.imageViewGood));
        helper.setText(R.id.textViewGoodsName, item.getMateriel_name());
        helper.setText(R.id.textViewPrice, "\u00A5" + item.getMateriel_price());
        helper.setText(R.id.textViewCount, "X" + item.getMateriel_quantity());
    }
}
