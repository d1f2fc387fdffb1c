/*
 * Stand-in for the TeaAgent analytics SDK, whose server is not here: nothing is sent, each call logs
 * (tag TeaAgent) what it would report, with the app name, channel and aid given to init.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {

    private static TeaConfig config;

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
        report("init");
    }

    public static void onResume(Context context) {
        report("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        report("onPause " + context.getClass().getSimpleName());
    }

    /** Logs one report as it would be sent; EventUtils reports through it too. */
    public static void report(String event) {
        Log.i("TeaAgent", event + " " + config);
    }
}
