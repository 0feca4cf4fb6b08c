package com.lanlalin.blocky.router;

import android.content.Context;

/**
 * A running game session.
 */
public interface Controller {
    void unbindMcService(Context context);

    void stop();
}
