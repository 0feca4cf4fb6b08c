package com.lanlalin.messager.callback;

/**
 * A receiver of an app broadcast that carries nothing.
 */
public interface EmptyCallback {
    void onCall();
}
