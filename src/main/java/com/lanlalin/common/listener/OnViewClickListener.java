package com.lanlalin.common.listener;

/**
 * A click that a dialog reports to its owner.
 */
public interface OnViewClickListener {
    void onClick();
}
