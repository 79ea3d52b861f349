package b.b.a;

import android.content.Context;
import android.util.Log;

import com.drarotix.arith.engine.storage.GlideCacheConfig;

public final class b_2 extends a_2 {
    public final GlideCacheConfig cacheConfig = new GlideCacheConfig();

    public b_2() {
        // The message is written only when the Glide tag is loggable at debug level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.drarotix.arith.engine.storage.GlideCacheConfig");
        }
    }

    /**
     * Each override forwards unchanged to GlideCacheConfig, which holds the actual behaviour.
     */
    @Override
    public void a(Context context, f_2 builder) {
        cacheConfig.a(context, builder);
    }

    @Override
    public void a(
            Context context, e_2 glide, k registry) {
        cacheConfig.a(context, glide, registry);
    }

    @Override
    public boolean a() {
        return cacheConfig.a();
    }
}
