package com.drarotix.arith.engine.storage;

import android.content.Context;

import app.config.AppConfig;
import app.site.SiteManager;

import b.b.a.c.b.b.d_2;
import b.b.a.c.b.b.e_2;
import b.b.a.e.a_2;
import b.b.a.f_2;

import c.b.a.Intrinsics;

public final class GlideCacheConfig extends a_2 {
    public static final String getCachePath() {
        SiteManager instance = AppConfig.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "ArithEnv.getInstance()");
        return instance.getStorageDir() + "/.GlideCache";
    }

    @Override
    public void a(Context context, f_2 builder) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        } else if (builder != null) {
            builder.h = new e_2(new d_2(getCachePath()), 100000000);
        } else {
            Intrinsics.throwParameterIsNullException("builder");
            throw null;
        }
    }

    @Override
    public boolean a() {
        return false;
    }
}
