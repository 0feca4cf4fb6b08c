package com.lanlalin.center.download.interfaces;

/**
 * Something to run once, such as the clean-up after a final failure.
 */
public interface Action {
    void call();
}
