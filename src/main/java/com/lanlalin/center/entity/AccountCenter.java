/*
 * Holds the single shared account; newInstance returns it each time, and userId starts at 0.
 */
package com.lanlalin.center.entity;

import androidx.databinding.ObservableField;

/**
 * The signed-in account of this app.
 */
public class AccountCenter {
    private static final AccountCenter INSTANCE = new AccountCenter();

    public final ObservableField<Long> userId = new ObservableField<>(0L);

    public static AccountCenter newInstance() {
        return INSTANCE;
    }
}
