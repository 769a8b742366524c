/*
 * Sets Glide's app-wide configuration through the generated module. applyOptions replaces the
 * default disk cache with a size-bounded LRU cache stored in CacheFileHelper.getGlideDir().
 * registerComponents adds nothing to the registry, so Glide's default components are used
 * unchanged.
 */
package com.fenlarix.english.lib.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import app.common2.CacheFileHelper;

import org.jetbrains.annotations.NotNull;

@GlideModule
public class GlideCache extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull @NotNull Context context, @NonNull @NotNull com.bumptech.glide.GlideBuilder builder) {
        // 100 MB disk cache
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(CacheFileHelper.getGlideDir(), 100 * 1024 * 1024));
    }

    @Override
    public void registerComponents(@NonNull @NotNull Context context, @NonNull @NotNull com.bumptech.glide.Glide glide, @NonNull @NotNull Registry registry) {

    }
}
