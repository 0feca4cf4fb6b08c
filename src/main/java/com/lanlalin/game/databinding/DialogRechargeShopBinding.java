/*
 * Holds the title and close views of the recharge shop layout and lets the close button dismiss
 * the given dialog.
 */
package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.game.R;
import com.lanlalin.recharge.dialog.rechargeshop.RechargeShopDialog;

/**
 * The binding of dialog_recharge_shop, as the data-binding compiler would make it: the close
 * button dismisses the dialog.
 */
public class DialogRechargeShopBinding extends ViewDataBinding {
    public final TextView tvRechargeShopTitle;
    public final Button btnRechargeShopClose;
    protected RechargeShopDialog mDialog;

    public DialogRechargeShopBinding(View root) {
        super(root);
        tvRechargeShopTitle = root.findViewById(R.id.tvRechargeShopTitle);
        btnRechargeShopClose = root.findViewById(R.id.btnRechargeShopClose);
    }

    public void setDialog(RechargeShopDialog dialog) {
        mDialog = dialog;
        // Passing null clears the close listener, so a later tap does nothing. The title text is
        // never set here.
        btnRechargeShopClose.setOnClickListener(dialog == null ? null : v -> dialog.dismiss());
    }
}
