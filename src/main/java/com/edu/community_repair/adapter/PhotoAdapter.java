/*
 * Binds a photo grid in which an entry of type "ADDNEW" shows the fixed add-photo drawable. Every
 * other entry loads its URL through Glide into the same ImageView.
 */
package com.edu.community_repair.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;
import com.edu.community_repair.bean.PhotoBean;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    public PhotoAdapter(int layoutResId, @Nullable List<PhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        // The constant comes first in equals, so a null type falls to the Glide branch instead of
        // throwing.
        if ("ADDNEW".equals(item.getType())) {
            helper.setImageResource(R.id.imageViewPhoto, R.drawable.add_photo);
        } else {
            GlideApp.with(mContext)
                    .load(item.getUrl())
                    .placeholder(R.drawable.placeholder)
                    .into((ImageView) helper.getView(R.id.imageViewPhoto));
        }
    }
}
