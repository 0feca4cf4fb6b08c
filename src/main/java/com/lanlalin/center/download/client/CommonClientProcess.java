/*
 * A client variant that always sends resource type 4 and calls processOnGame with a host value and
 * a region value supplied by the caller. The download and verify relays behave as in the base
 * class. The unzip relay, however, serves only the unzip callback and has no merge-zip fallback.
 */
package com.lanlalin.center.download.client;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.service.IDownload;
import com.lanlalin.center.download.service.IDownloadListener;
import com.lanlalin.center.download.service.IUnzipListener;
import com.lanlalin.center.download.service.IVerifyListener;
import com.lanlalin.file.entity.Progress;

public class CommonClientProcess extends BaseClientProcess {

    public CommonClientProcess() {
        // Type 4 also governs the inherited two-argument process, which still uses the base
        // listeners and IDownload.process.
        super(4);
    }

    /**
     * This four-argument overload is declared by the interface and is not routed through the base
     * class's process.
     */
    @Override
    public void process(int gamePushHost, int downloadRegion, MergeBuilder builder, IDownload download) throws RemoteException {

        // The literal 4 repeats the value passed to super because the base field is private. Both
        // must be changed together. gamePushHost and downloadRegion are forwarded untouched.
        download.processOnGame(gamePushHost, downloadRegion, 4, new Gson().toJson(builder),
                new IDownloadListener.Stub() {
                    @Override
                    public void onNext(Progress progress) throws RemoteException {
                        if (builder == null || builder.getDownloadBuilder() == null || builder.getDownloadBuilder().getCallback() == null) {
                            return;
                        }
                        builder.getDownloadBuilder().getCallback().onNext(progress);
                    }

                    @Override
                    public void onError(String error) throws RemoteException {
                        if (builder == null || builder.getDownloadBuilder() == null || builder.getDownloadBuilder().getCallback() == null) {
                            return;
                        }
                        // The remote error arrives as text only, so it is wrapped in a fresh
                        // Throwable for the local callback.
                        builder.getDownloadBuilder().getCallback().onError(new Throwable(error));
                    }

                    @Override
                    public void onComplete(Progress progress) throws RemoteException {
                        if (builder == null || builder.getDownloadBuilder() == null || builder.getDownloadBuilder().getCallback() == null) {
                            return;
                        }
                        builder.getDownloadBuilder().getCallback().onComplete(progress);
                    }
                },
                new IVerifyListener.Stub() {
                    // Verify progress is ignored here as well; only the verify error and success
                    // are relayed.
                    @Override
                    public void onNext(Progress progress) throws RemoteException {

                    }

                    @Override
                    public void onError(String error) throws RemoteException {
                        if (builder == null || builder.getVerifyBuilder() == null || builder.getVerifyBuilder().getCallback() == null) {
                            return;
                        }
                        builder.getVerifyBuilder().getCallback().error(new Throwable(error));
                    }

                    @Override
                    public void onComplete(Progress progress) throws RemoteException {
                        if (builder == null || builder.getVerifyBuilder() == null || builder.getVerifyBuilder().getCallback() == null) {
                            return;
                        }
                        builder.getVerifyBuilder().getCallback().success();
                    }
                },
                new IUnzipListener.Stub() {
                    @Override
                    public void onNext(Progress progress) throws RemoteException {
                        // Unlike the base class, there is no merge-zip fallback. A builder that
                        // carries only a MergeZipBuilder receives no unzip-stage events through
                        // this overload.
                        if (builder == null || builder.getUnzipBuilder() == null || builder.getUnzipBuilder().getCallback() == null) {
                            return;
                        }
                        builder.getUnzipBuilder().getCallback().progress(progress);
                    }

                    @Override
                    public void onError(String error) throws RemoteException {
                        if (builder == null || builder.getUnzipBuilder() == null || builder.getUnzipBuilder().getCallback() == null) {
                            return;
                        }
                        builder.getUnzipBuilder().getCallback().error(new Throwable(error));
                    }

                    @Override
                    public void onComplete(Progress progress) throws RemoteException {
                        if (builder == null || builder.getUnzipBuilder() == null || builder.getUnzipBuilder().getCallback() == null) {
                            return;
                        }
                        // The completion Progress is discarded because the unzip callback's
                        // success takes no arguments.
                        builder.getUnzipBuilder().getCallback().success();
                    }
                });
    }
}
