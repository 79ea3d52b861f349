package com.drarotix.arith;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the process-wide context the rest of the app reads statically.
 */
public class Xnw extends Application {
    public static Xnw instance;
    public static Xnw app;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = app = this;
        context = getApplicationContext();
    }
}
