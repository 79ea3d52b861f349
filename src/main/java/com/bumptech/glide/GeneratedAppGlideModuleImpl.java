/*
 * Glide's app-level module, which Glide finds by this fixed class name. Every option, component
 * registration and manifest-parsing decision is forwarded to one GlideCacheConfig. Its request
 * manager factory makes every RequestManager an ImageRequestManager, so image requests go through
 * the app's own manager class.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import com.drarotix.arith.engine.storage.GlideCacheConfig;

import java.util.Collections;
import java.util.Set;

public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created with the module, so the same config instance answers all three forwarded calls.
     */
    public final GlideCacheConfig cacheConfig = new GlideCacheConfig();

    public GeneratedAppGlideModuleImpl() {
        // The message is written only when the Glide tag is loggable at debug level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.drarotix.arith.engine.storage.GlideCacheConfig");
        }
    }

    /**
     * Each override forwards unchanged to GlideCacheConfig, which holds the actual behaviour.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        cacheConfig.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(
            Context context, Glide glide, Registry registry) {
        cacheConfig.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return cacheConfig.isManifestParsingEnabled();
    }

    // No library module is excluded; requests are built through the app's request classes.
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A fresh factory on each call; it keeps no state, so separate instances behave alike.
        return new GeneratedRequestManagerFactory();
    }
}
