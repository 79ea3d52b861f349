/*
 * Glide module that moves Glide's disk cache into a hidden ".GlideCache" folder under the app's
 * storage directory, with a size cap. It also turns off Glide's scanning of the manifest for
 * modules.
 */
package com.drarotix.arith.engine.storage;

import android.content.Context;

import app.config.AppConfig;
import app.site.SiteManager;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import kotlin.jvm.internal.Intrinsics;

public final class GlideCacheConfig extends AppGlideModule {
    /**
     * The path is rebuilt on each call from the current storage directory. For a storage dir of
     * "/sdcard/app", it gives "/sdcard/app/.GlideCache".
     */
    public static final String getCachePath() {
        SiteManager instance = AppConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "ArithEnv.getInstance()");
        return instance.getStorageDir() + "/.GlideCache";
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (builder != null) {
            // The second argument is the cache size in bytes, so the cap is 100,000,000 bytes,
            // about 95 MiB.
            builder.setDiskCache(new DiskLruCacheFactory(getCachePath(), 100000000));
        } else {
            Intrinsics.checkNotNullParameter(null, "builder");
            throw null;
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
