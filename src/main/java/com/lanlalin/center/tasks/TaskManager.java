package com.lanlalin.center.tasks;

import android.app.Activity;

import com.lanlalin.center.provider.MultiThreadHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks for a screen: the work off the main thread, its result or error back on the main
 * thread, and nothing once the screen is finishing.
 */
public enum TaskManager {
    INSTANCE;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public <T> void bindTask(MultiThreadHelper.AsyncRun<T> task, Activity owner) {
        executor.execute(() -> {
            try {
                T result = task.onExecute();
                MultiThreadHelper.post(() -> {
                    if (!owner.isFinishing()) {
                        task.onSuccess(result);
                    }
                });
            } catch (Exception e) {
                MultiThreadHelper.post(() -> task.onError(e));
            }
        });
    }
}
