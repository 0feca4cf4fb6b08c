/*
 * Sends broadcasts whose action is the type string and turns received ones back into callbacks.
 * Every receiver is registered with the application context and also listed under its owner class,
 * so one unregisterAll(owner) call removes them all. A Message's data bundle travels as intent
 * extras and is rebuilt into a fresh Message on delivery.
 */
package com.lanlalin.messager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.messager.callback.EmptyCallback;
import com.lanlalin.messager.callback.MessageCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App broadcasts between screens and processes: each type is an intent action kept inside the
 * app's package, delivered to its receivers on the main thread. Receivers are registered under an
 * owner class and removed together.
 */
public enum BroadcastSender {
    INSTANCE;

    /**
     * Maps each owner class to its receivers; it is only read and changed inside the synchronized
     * methods.
     */
    private final Map<Class<?>, List<BroadcastReceiver>> receivers = new HashMap<>();

    public void send(String type) {
        // A pooled Message has an empty data bundle, so this broadcast carries no extras.
        sendMessage(type, Message.obtain());
    }

    public void sendMessage(String type, Message message) {
        Context context = BaseApplication.getContext();
        context.sendBroadcast(new Intent(type).setPackage(context.getPackageName()).putExtras(message.getData()));
    }

    public void registerReceiver(Class<?> owner, String type, EmptyCallback callback) {
        register(owner, type, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.onCall();
            }
        });
    }

    public void registerMessageReceiver(Class<?> owner, String type, MessageCallback callback) {
        register(owner, type, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Message message = Message.obtain();
                // A broadcast with no extras still gives the callback a message with an empty
                // Bundle rather than null data.
                message.setData(intent.getExtras() != null ? intent.getExtras() : new Bundle());
                callback.onCall(message);
            }
        });
    }

    private synchronized void register(Class<?> owner, String type, BroadcastReceiver receiver) {
        BaseApplication.getContext().registerReceiver(receiver, new IntentFilter(type), Context.RECEIVER_NOT_EXPORTED);
        // Recorded only after the system registration returns, so a registration that throws
        // leaves no entry.
        receivers.computeIfAbsent(owner, key -> new ArrayList<>()).add(receiver);
    }

    public synchronized void unregisterAll(Class<?> owner) {
        // The entry is removed first, so a second call for the same owner finds nothing and does
        // nothing.
        List<BroadcastReceiver> owned = receivers.remove(owner);
        if (owned != null) {
            for (BroadcastReceiver receiver : owned) {
                BaseApplication.getContext().unregisterReceiver(receiver);
            }
        }
    }
}
