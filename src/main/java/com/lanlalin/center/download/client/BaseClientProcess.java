/*
 * Hands a MergeBuilder to an IDownload service as a JSON string, together with the resource type
 * fixed at construction. It then relays the service's download, verify and unzip events back to
 * the callbacks on the caller's own builder instance. The builder travels only as text, so events
 * come back solely through the three listener stubs, which reach callbacks on the local object.
 * Each stub checks the builder, the stage builder and its callback for null, and drops the event
 * silently if any of them is missing. Unzip events go to the unzip callback when one exists, and
 * otherwise to the merge-zip callback.
 */
package com.lanlalin.center.download.client;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.interfaces.IClientProcess;
import com.lanlalin.center.download.service.IDownload;
import com.lanlalin.center.download.service.IDownloadListener;
import com.lanlalin.center.download.service.IUnzipListener;
import com.lanlalin.center.download.service.IVerifyListener;
import com.lanlalin.file.entity.Progress;

public class BaseClientProcess implements IClientProcess {

    /**
     * Set only by the public constructor and passed unchanged as the first argument of
     * IDownload.process.
     */
    private int downloadResType;

    /**
     * Keeps every instance from being created without a resource type.
     */
    private BaseClientProcess() {
    }

    public BaseClientProcess(int downloadResType) {
        this.downloadResType = downloadResType;
    }

    @Override
    public void process(MergeBuilder builder, IDownload download) throws RemoteException {
        // The builder is serialized at the moment of the call, so changes made to it afterwards
        // never reach the service. The stubs are Binder stubs, so their methods may run on a
        // Binder thread rather than on the calling thread.
        download.process(downloadResType, new Gson().toJson(builder),
                new IDownloadListener.Stub() {
                    @Override
                    public void onNext(Progress progress) throws RemoteException {
                        // The callback is looked up again on every event, so a callback replaced
                        // on the local builder after the call still receives later events.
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
                        // The interface carries only the error text, so the callback gets a new
                        // Throwable with that message and a stack trace from this side.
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
                    // Verify progress is ignored; only the error and the completion of the verify
                    // stage reach the verify callback.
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
                        // The Progress of the verify completion is dropped because success takes
                        // no arguments.
                        builder.getVerifyBuilder().getCallback().success();
                    }

                },
                new IUnzipListener.Stub() {
                    @Override
                    public void onNext(Progress progress) throws RemoteException {
                        // Only a null builder ends processing here; the stage checks follow,
                        // because either of two callbacks may take the event.
                        if (builder == null) {
                            return;
                        }
                        // The unzip callback wins whenever it is set. For example, if both an
                        // unzip and a merge-zip callback are set, only the unzip one hears
                        // progress. If neither is set, the event is dropped.
                        if (builder.getUnzipBuilder() != null && builder.getUnzipBuilder().getCallback() != null) {
                            builder.getUnzipBuilder().getCallback().progress(progress);
                        } else if (builder.getMergeZipBuilder() != null && builder.getMergeZipBuilder().getCallback() != null) {
                            builder.getMergeZipBuilder().getCallback().progress(progress);
                        }
                    }

                    @Override
                    public void onError(String error) throws RemoteException {
                        if (builder == null) {
                            return;
                        }
                        if (builder.getUnzipBuilder() != null && builder.getUnzipBuilder().getCallback() != null) {
                            builder.getUnzipBuilder().getCallback().error(new Throwable(error));
                        } else if (builder.getMergeZipBuilder() != null && builder.getMergeZipBuilder().getCallback() != null) {
                            builder.getMergeZipBuilder().getCallback().error(new Throwable(error));
                        }
                    }

                    @Override
                    public void onComplete(Progress progress) throws RemoteException {
                        if (builder == null) {
                            return;
                        }
                        // Completion follows the same choice as progress and error, so one stage
                        // callback receives the whole unzip sequence.
                        if (builder.getUnzipBuilder() != null && builder.getUnzipBuilder().getCallback() != null) {
                            builder.getUnzipBuilder().getCallback().success();
                        } else if (builder.getMergeZipBuilder() != null && builder.getMergeZipBuilder().getCallback() != null) {
                            builder.getMergeZipBuilder().getCallback().success();
                        }
                    }

                });

    }
}
