package com.edu.community_repair;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide 入口：GeneratedAppGlideModuleImpl 让 Glide 建出的 RequestManager 是 GlideRequests
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * 传入 Activity 时请求跟随其生命周期
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
