/*
 * Shows a three-page guide banner that does not loop or auto-play, choosing its images by screen
 * shape. A tap on the last page records that the guide has been seen and moves on to the login
 * screen.
 */
package com.edu.community_repair.activity;

import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.community_repair.R;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.util.CustomViewHolder;
import com.edu.community_repair.util.SharedPreferencesHelper;
import com.ms.banner.Banner;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        List<String> imageList = new ArrayList<>();
        int screen_width = getWindowManager().getDefaultDisplay().getWidth();
        int screen_height = getWindowManager().getDefaultDisplay().getHeight();
        // Height over width in pixels. For example, 1080 by 2340 gives about 2.17, which is above
        // 1.8 and picks the tall set. 1080 by 1920 gives about 1.78 and picks the normal set.
        double screen_ratio = (double )screen_height / screen_width;

        if (screen_ratio > 1.8){
            Logger.d("当前手机为全面屏");
            //当前手机为全面屏版本
            imageList.add("https://i.loli.net/2019/05/31/5cf083e1a11bd11608.png");
            imageList.add("https://i.loli.net/2019/05/31/5cf083e1c5fdd39508.png");
            imageList.add("https://i.loli.net/2019/05/31/5cf083e21d00153255.png");
        }
        else {
            /*当前手机为普通版本*/
            imageList.add("https://i.loli.net/2019/05/31/5cf08358a2cb159136.png");
            imageList.add("https://i.loli.net/2019/05/31/5cf08358c348581014.png");
            imageList.add("https://i.loli.net/2019/05/31/5cf0835939e0d91493.png");
        }

        banner.setIndicatorRes(R.color.white,R.color.white)
                .setAutoPlay(false)
                .setLoop(false)
                .setPages(imageList,new CustomViewHolder())
                .start();

        banner.setOnBannerClickListener((view,position)->{
            // Only the last page reacts, so taps on earlier pages do nothing. The flag is stored
            // under ISFIRSTIN in the named preferences file before leaving, and finish takes the
            // guide off the back stack.
            if (position == imageList.size()-1){
                //保存值
                new SharedPreferencesHelper(GuideActivity.this,"COMMUNITY_REPAIR_SHAREDPREFERENCES").put("ISFIRSTIN",false);
                startActivity(new Intent(GuideActivity.this,LoginActivity.class));
                finish();
            }
        });
    }
}
