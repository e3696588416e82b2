/*
 * Builds one banner page per image address: a new ImageView with center-crop scaling fills the
 * page, and Glide loads the image into it, showing the placeholder drawable until it arrives.
 */
package com.edu.community_repair.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;
import com.ms.banner.holder.BannerViewHolder;

/**
 * 引导页 banner 的页面：按图片地址加载的 ImageView
 */
public class CustomViewHolder implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads asynchronously, so the view is returned before the image is set.
        GlideApp.with(context).load(data).placeholder(R.drawable.placeholder).into(imageView);
        return imageView;
    }
}
