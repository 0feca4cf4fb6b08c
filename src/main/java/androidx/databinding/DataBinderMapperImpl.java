/*
 * Picks the binding class for an inflated view by comparing the layout id with each data-bound
 * layout in turn; the first match wraps the view, and any other id throws.
 */
package androidx.databinding;

import android.view.View;

import com.lanlalin.game.R;
import com.lanlalin.decorate.databinding.DressRadioGroupBinding;
import com.lanlalin.game.databinding.CampaignGetIntegralRewardDialogBinding;
import com.lanlalin.game.databinding.DialogRechargeShopBinding;
import com.lanlalin.game.databinding.WebVideoBinding;

/**
 * Makes the binding of each data-bound layout, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_web_video) {
            return new WebVideoBinding(view);
        }
        if (layoutId == R.layout.dialog_campaign_get_integral_reward) {
            return new CampaignGetIntegralRewardDialogBinding(view);
        }
        if (layoutId == R.layout.dialog_recharge_shop) {
            return new DialogRechargeShopBinding(view);
        }
        if (layoutId == R.layout.view_dress_radio_group) {
            return new DressRadioGroupBinding(view);
        }
        // The message names the layout by its resource name rather than the bare number, so a
        // layout with no mapping is easy to spot.
        throw new IllegalArgumentException("no binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
