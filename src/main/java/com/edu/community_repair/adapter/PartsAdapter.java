/*
 * Binds selectable part rows, each with a check image, picture, name, price and quantity stepper.
 * Quantity and selection edits are written straight into the PartsBean. Each change posts an
 * EventBus event so subscribers can recompute totals, and deselecting also posts CancelSelectAll.
 */
package com.edu.community_repair.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;
import com.edu.community_repair.bean.PartsBean;
import com.edu.community_repair.customview.AmountView;
import com.joooonho.SelectableRoundedImageView;
import com.edu.community_repair.util.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PartsAdapter extends BaseQuickAdapter<PartsBean, BaseViewHolder> {
    public PartsAdapter(int layoutResId, @Nullable List<PartsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartsBean item) {
        // The check image is reset from the bean on every bind, because a recycled view may still
        // show another row's state.
        if (item.isSelect()) {
            helper.setImageResource(R.id.imageViewSelect, R.drawable.select);
        } else{
            helper.setImageResource(R.id.imageViewSelect, R.drawable.unselect);
        }
        GlideApp.with(mContext)
                .load(item.getMaterielPic())
                .placeholder(R.drawable.placeholder)
                .into((SelectableRoundedImageView) helper.getView(R.id.imageViewGood));
        helper.setText(R.id.textViewGoodsName, item.getMaterielName());
        helper.setText(R.id.textViewPrice, "\u00A5" + item.getMaterielSalePrice());

        AmountView amountView = helper.getView(R.id.amountView);
        // Every row gets the same fixed storage limit of 10000 before the bean's count is shown in
        // the stepper.
        amountView.setGoods_storage(10000);
        amountView.setAmount(item.getCount());
        // The listener is replaced on each bind, so it always writes to the item currently bound
        // to this view.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                item.setCount(amount);
                EventBus.getDefault().post(new MessageEvent.RefreshCartAmount());
            }
        });

        // Flips both the image and the bean. Only deselection posts CancelSelectAll, while both
        // directions post RefreshCartAmount after the bean changes, so subscribers read the new
        // state.
        helper.getView(R.id.imageViewSelect).setOnClickListener(v -> {
            if (item.isSelect()) {
                helper.setImageResource(R.id.imageViewSelect, R.drawable.unselect);
                item.setSelect(false);
                EventBus.getDefault().post(new MessageEvent.CancelSelectAll());
            } else {
                helper.setImageResource(R.id.imageViewSelect, R.drawable.select);
                item.setSelect(true);
            }
            EventBus.getDefault().post(new MessageEvent.RefreshCartAmount());
        });
    }
}
