package com.edu.community_repair;

import com.bumptech.glide.module.AppGlideModule;

/**
 * @Description: glide配置类
 */
public class CustomGlideModule extends AppGlideModule {
}
