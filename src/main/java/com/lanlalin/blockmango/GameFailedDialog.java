package com.lanlalin.blockmango;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the player that a game failed to load, with the engine's text.
 */
public class GameFailedDialog extends AlertDialog {

    public GameFailedDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }

    public GameFailedDialog setText(String text) {
        setMessage(text);
        return this;
    }
}
