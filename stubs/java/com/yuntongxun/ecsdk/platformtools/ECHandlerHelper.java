// Stand-in for the Yuntongxun IM SDK: runs work on one background thread or on the main thread.
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ECHandlerHelper {
    private static Handler worker;

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("ECHandlerHelper");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public void postDelayedRunnOnThead(Runnable runnable, long delayMillis) {
        worker().postDelayed(runnable, delayMillis);
    }

    public static void postRunnOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
