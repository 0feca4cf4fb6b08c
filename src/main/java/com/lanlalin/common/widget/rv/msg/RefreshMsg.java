package com.lanlalin.common.widget.rv.msg;

/**
 * Asks a list to load its content again.
 */
public class RefreshMsg {
    public static RefreshMsg create() {
        return new RefreshMsg();
    }
}
