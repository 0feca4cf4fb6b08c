package com.lanlalin.messager.callback;

import android.os.Message;

/**
 * A receiver of an app broadcast that carries a message; its data is the broadcast's bundle.
 */
public interface MessageCallback {
    void onCall(Message message);
}
