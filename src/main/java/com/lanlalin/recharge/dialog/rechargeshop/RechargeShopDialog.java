/*
 * A Dialog whose content view comes from a data binding. It logs a show event with its origin each
 * time it is shown, and runs the given Runnable on every dismissal.
 */
package com.lanlalin.recharge.dialog.rechargeshop;

import android.app.Dialog;
import android.content.Context;

import com.lanlalin.common.interfaces.ReportDataAdapter;
import com.lanlalin.game.databinding.DialogRechargeShopBinding;

/**
 * The top-up shop over the game, opened from a place in it (showFrom); onDismiss runs when it
 * closes.
 */
public class RechargeShopDialog extends Dialog {
    /**
     * Null when built with the two-argument constructor, and reported as null.
     */
    private final String showFrom;

    public RechargeShopDialog(Context context, Runnable onDismiss) {
        this(context, null, onDismiss);
    }

    public RechargeShopDialog(Context context, String showFrom, Runnable onDismiss) {
        super(context);
        this.showFrom = showFrom;
        setOnDismissListener(dialog -> onDismiss.run());
    }

    public void setBinding(DialogRechargeShopBinding binding) {
        // The binding gets the dialog before its root becomes the content view.
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void show() {
        super.show();
        // Logged after super.show() on every show, not only the first.
        ReportDataAdapter.onEvent(getContext(), "recharge_shop_show", showFrom);
    }
}
