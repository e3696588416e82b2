package com.edu.community_repair;

import com.bumptech.glide.request.RequestOptions;

/**
 * GlideRequests 保存的默认选项类型
 */
public final class GlideOptions extends RequestOptions {
}
