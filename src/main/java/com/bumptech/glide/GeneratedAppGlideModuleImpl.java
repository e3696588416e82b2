/*
 * Forwards each of Glide's setup hooks to one CustomGlideModule and gives Glide a factory that
 * builds GlideRequests, with no module classes excluded.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.edu.community_repair.CustomGlideModule;
import com.edu.community_repair.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Glide 初始化时按这个类名反射加载：套用 CustomGlideModule，并让 Glide.with(...) 返回 GlideRequests
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Created once in the constructor, and every overridden hook below reads from it, so options,
     * components and the manifest setting all come from the same module.
     */
    private final CustomGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new CustomGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules declared in the manifest is left entirely to
        // CustomGlideModule.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // GlideApp.with casts the request manager Glide returns to GlideRequests, and that cast
        // relies on this factory building every request manager.
        return GlideRequests::new;
    }
}
