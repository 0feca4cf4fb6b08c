/*
 * Holds the three views of the reward dialog's layout and wires its confirm button to a handler.
 */
package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blocky.dialog.CampaignGetIntegralRewardDialog;
import com.lanlalin.game.R;

/**
 * The binding of dialog_campaign_get_integral_reward, as the data-binding compiler would make it:
 * the confirm button runs the click handler's confirm command.
 */
public class CampaignGetIntegralRewardDialogBinding extends ViewDataBinding {
    public final ImageView rotateImage;
    public final LinearLayout listContainer;
    public final Button btnConfirm;
    /**
     * Kept only as a reference; the listener captures the handler directly.
     */
    protected CampaignGetIntegralRewardDialog mClickHandler;

    public CampaignGetIntegralRewardDialogBinding(View root) {
        super(root);
        rotateImage = root.findViewById(R.id.rotateImage);
        listContainer = root.findViewById(R.id.listContainer);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    public void setClickHandler(CampaignGetIntegralRewardDialog clickHandler) {
        mClickHandler = clickHandler;
        // A null handler removes the listener. Otherwise the command is read from the handler at
        // each click, so a command replaced later is the one that runs.
        btnConfirm.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onConfirmClickCommand.execute());
    }
}
