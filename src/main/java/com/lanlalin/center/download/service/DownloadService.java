/*
 * Serves download requests through its IDownload binder: each call gets a new service process for
 * its type number and queues the work on one background thread, so requests run one after another
 * in the order they arrive. A failure is printed and swallowed, so it does not stop the thread.
 * onCreate initializes the database helper before the service is bound, and onDestroy stops the
 * queue.
 */
package com.lanlalin.center.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanlalin.center.download.interfaces.IServiceProcess;
import com.lanlalin.greendao.helper.DaoHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download service: its binder runs each request off the main thread in the process of its
 * resource type (1 dress, 2 common game, 3 alone game, 5 map; on a game, 4 common).
 */
public class DownloadService extends Service {
    /**
     * One thread, so a request waits until the one before it returns.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final IDownload.Stub binder = new IDownload.Stub() {
        @Override
        public void process(int type, String json, IDownloadListener downloadListener, IVerifyListener verifyListener, IUnzipListener unzipListener) {
            IServiceProcess process = processOf(type);
            // An unknown type is dropped without calling any listener.
            if (process != null) {
                executor.execute(() -> run(() -> process.process(json, downloadListener, verifyListener, unzipListener)));
            }
        }

        @Override
        public void processOnGame(int host, int region, int type, String json, IDownloadListener downloadListener, IVerifyListener verifyListener, IUnzipListener unzipListener) {
            IServiceProcess process = processOf(type);
            if (process != null) {
                // The host and region go through to the process; a process that only implements
                // the plain form does nothing here, by the interface's default.
                executor.execute(() -> run(() -> process.process(host, region, json, downloadListener, verifyListener, unzipListener)));
            }
        }
    };

    private interface Request {
        void run() throws Exception;
    }

    private static void run(Request request) {
        try {
            request.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new process object per request, so no state is shared between requests through it.
     */
    private static IServiceProcess processOf(int type) {
        switch (type) {
            case 1:
                return new DressServiceProcess();
            case 2:
                return new CommonGameServiceProcess();
            case 3:
                return new AloneGameServiceProcess();
            case 4:
                return new CommonServiceProcess();
            case 5:
                return new MapServiceProcess();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaoHelper.getInstance().initialize();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Queued requests still finish, but a request submitted after this is rejected by the
        // executor with an exception.
        executor.shutdown();
        super.onDestroy();
    }
}
