package com.lanlalin.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that keeps the navigation bar hidden while it shows, as the game screen does.
 */
public class HideNavigationBarDialog extends Dialog {

    public HideNavigationBarDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
