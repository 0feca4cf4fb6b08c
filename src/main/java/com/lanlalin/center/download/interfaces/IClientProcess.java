package com.lanlalin.center.download.interfaces;

import android.os.RemoteException;

import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.service.IDownload;

/**
 * The client side of a resource pipeline: hands a MergeBuilder to the download service and relays
 * its events to the builder's callbacks.
 */
public interface IClientProcess {
    void process(MergeBuilder builder, IDownload download) throws RemoteException;

    default void process(int gamePushHost, int downloadRegion, MergeBuilder builder, IDownload download) throws RemoteException {
    }
}
