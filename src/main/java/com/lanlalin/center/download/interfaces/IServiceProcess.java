package com.lanlalin.center.download.interfaces;

import android.os.RemoteException;

import com.lanlalin.center.download.service.IDownloadListener;
import com.lanlalin.center.download.service.IUnzipListener;
import com.lanlalin.center.download.service.IVerifyListener;

/**
 * The service side of a resource pipeline: runs a MergeBuilder handed over as JSON. Each process
 * takes the form that its type is called with; the other does nothing.
 */
public interface IServiceProcess {
    default void process(String builder, IDownloadListener downloadListener, IVerifyListener verifyListener,
                         IUnzipListener unzipListener) throws RemoteException {
    }

    default void process(int isNewEngine, int isUgc, String builder, IDownloadListener downloadListener,
                         IVerifyListener verifyListener, IUnzipListener unzipListener) throws RemoteException {
    }
}
