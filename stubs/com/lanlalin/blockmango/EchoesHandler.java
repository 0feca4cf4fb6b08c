/*
 * Stand-in for the native game engine's Java side, which is not here: it runs no game; it writes one log line per call it receives, so a run shows what the engine was told.
 * The handler shows the engine's dialogs (message 1) and edit boxes (2 and 18) as plain dialogs.
 */
package com.lanlalin.blockmango;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

public class EchoesHandler extends Handler {
    private static final String TAG = "EchoesHandler";
    private final Activity activity;

    public static class DialogMessage {
        public final String title;
        public final String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static class EditBoxMessage {
        public final String title;
        public final String content;
        public final int inputMode;
        public final int inputFlag;
        public final int maxLength;
        public final int lines;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int maxLength, int lines) {
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.maxLength = maxLength;
            this.lines = lines;
        }
    }

    public EchoesHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    public void onOpenGLInitDone() {
        Log.i(TAG, "onOpenGLInitDone");
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            DialogMessage dialog = (DialogMessage) msg.obj;
            Log.i(TAG, "dialog " + dialog.title + ": " + dialog.message);
            new AlertDialog.Builder(activity).setTitle(dialog.title).setMessage(dialog.message).setPositiveButton(android.R.string.ok, null).show();
        } else if (msg.what == 2 || msg.what == 18) {
            EditBoxMessage edit = (EditBoxMessage) msg.obj;
            Log.i(TAG, "edit box " + msg.what + " " + edit.title + ": " + edit.content);
            EditText text = new EditText(activity);
            text.setText(edit.content);
            new AlertDialog.Builder(activity).setTitle(edit.title).setView(text).setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
