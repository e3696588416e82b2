/*
 * Shows one zoomable image named in the launching Intent, preferring a local file path over a
 * remote URL, and closes when the image is tapped. BaseActivity is expected to apply the layout
 * from initContentView before initView looks up the view.
 */
package com.edu.community_repair.activity;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.community_repair.GlideApp;
import com.edu.community_repair.R;
import com.edu.community_repair.base.BaseActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.edu.community_repair.util.etoast2.EToastUtils;

import java.io.File;

public class ShowImageActivity extends BaseActivity {
    @Override
    protected void initView() {
        SubsamplingScaleImageView subsamplingScaleImageView = findViewById(R.id.subsamplingScaleImageView);
        String ImagePath = getIntent().getStringExtra("ImagePath");
        String ImageUrl = getIntent().getStringExtra("ImageUrl");
        // A non-empty path always wins, and the URL is read only when the path is null or empty.
        // So a path to a missing file shows a toast instead of falling back to the URL.
        if(ImagePath != null && !ImagePath.isEmpty()){
            File file = new File(ImagePath);
            if(file.exists()){
                subsamplingScaleImageView.setImage(ImageSource.uri(ImagePath));
            } else {
                EToastUtils.show("未获取到本地照片");
            }
        } else if(ImageUrl != null && !ImageUrl.isEmpty()){
            // The image is loaded as a Bitmap into a SimpleTarget rather than bound to an
            // ImageView, because SubsamplingScaleImageView takes an ImageSource. It gets one only
            // when onResourceReady hands over the decoded bitmap.
            GlideApp.with(this).asBitmap()
                    .load(ImageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            subsamplingScaleImageView.setImage(ImageSource.bitmap(resource));
                        }
                    });
        } else{
            EToastUtils.show("未获取到照片");
        }
        // Tapping anywhere on the image finishes the activity, so the image itself is the close
        // control.
        subsamplingScaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_show_image;
    }
}
