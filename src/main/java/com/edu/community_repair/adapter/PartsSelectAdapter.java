/*
 * Read-only row binder for chosen parts that shows each bean's picture, name, yen-prefixed sale
 * price and count. It sets no listeners, so nothing here changes the beans.
 */
package com.edu.community_repair.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;
import com.edu.community_repair.bean.PartsBean;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class PartsSelectAdapter extends BaseQuickAdapter<PartsBean, BaseViewHolder> {
    public PartsSelectAdapter(int layoutResId, @Nullable List<PartsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartsBean item) {
        GlideApp.with(mContext)
                .load(item.getMaterielPic())
                .placeholder(R.drawable.placeholder)
                .into((SelectableRoundedImageView) helper.getView(R.id.imageViewGood));
        helper.setText(R.id.textViewGoodsName, item.getMaterielName());
        helper.setText(R.id.textViewPrice, "\u00A5" + item.getMaterielSalePrice());
        // A count of 3 is shown as "X3".
        helper.setText(R.id.textViewCount, "X" + item.getCount());
    }
}
