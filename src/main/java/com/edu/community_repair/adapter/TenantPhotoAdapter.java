/*
 * Binds a list of image strings, loading each into the row's photo view through Glide with a
 * placeholder shown until the image loads.
 */
package com.edu.community_repair.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;

import java.util.List;

public class TenantPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TenantPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide takes the raw string and cancels any earlier load on a recycled view before
        // starting this one.
        GlideApp.with(mContext)
                .load(item)
                .placeholder(R.drawable.placeholder)
                .into((ImageView) helper.getView(R.id.imageViewPhoto));
    }
}
