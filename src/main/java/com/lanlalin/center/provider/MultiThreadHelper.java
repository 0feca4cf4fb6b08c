package com.lanlalin.center.provider;

import android.os.Handler;
import android.os.Looper;

/**
 * Work between threads: post runs on the main thread; an AsyncRun makes its result off it.
 */
public class MultiThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface AsyncRun<T> {
        T onExecute();

        void onSuccess(T result);

        void onError(Throwable e);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
