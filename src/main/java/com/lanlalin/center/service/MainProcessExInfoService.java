/*
 * Lets the game process bind to an IMainProcessInfo stub. Its getMultiInfo reads the signed-in
 * user's id at call time, puts it under "userId" in a fresh map, and returns that map as JSON,
 * such as {"userId":123}.
 */
package com.lanlalin.center.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.lanlalin.center.entity.AccountCenter;

import java.util.HashMap;
import java.util.Map;

import ipc.sync.IMainProcessInfo;

/**
 * Gives the game process the main process's info (the signed-in user) as JSON.
 */
public class MainProcessExInfoService extends Service {
    private final IMainProcessInfo.Stub binder = new IMainProcessInfo.Stub() {
        @Override
        public String getMultiInfo() {
            Map<String, Object> info = new HashMap<>();
            info.put("userId", AccountCenter.newInstance().userId.get());
            return new Gson().toJson(info);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same stub, so all clients share one binder.
        return binder;
    }
}
