/*
 * A dialog that lists campaign rewards above an endlessly spinning image. The constructor inflates
 * the data-bound layout, registers the dialog as the layout's click handler and starts the spin.
 * Callers then chain setters that add one reward row each, made of an icon loaded by Glide from a
 * resource id or URL and a name label, into listContainer. They can also set a listener. The bound
 * confirm command calls that listener and then cancels the dialog. Every setter catches and prints
 * its own exceptions, so a failure part-way keeps the rows already added and still returns the
 * dialog.
 */
package com.lanlalin.blocky.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.listener.OnViewClickListener;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.CampaignGetIntegralRewardDialogBinding;

import java.util.List;

public class CampaignGetIntegralRewardDialog extends HideNavigationBarDialog {

    private Context context;
    private CampaignGetIntegralRewardDialogBinding binding;
    private OnViewClickListener listener;
    /**
     * The layout reaches this command through setClickHandler(this), and the command defers to
     * onConfirm.
     */
    public ReplyCommand onConfirmClickCommand = new ReplyCommand<>(() -> onConfirm());

    public CampaignGetIntegralRewardDialog(Context context) {
        super(context);
        this.context = context;
        // initView must run first, because binding stays null until the layout is inflated, and
        // animRotate reads binding.rotateImage.
        initView();//设置视图
        animRotate(binding.rotateImage);
    }

    private void animRotate(View view) {
        // The two 0.5f RELATIVE_TO_SELF values put the pivot at the view's own centre, so the
        // image turns in place.
        RotateAnimation rotateA = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // With 5000 ms per turn, INFINITE repeats and a linear interpolator, the image turns one
        // full circle every five seconds at a constant speed, with no easing at the ends of each
        // turn.
        rotateA.setDuration(5000);
        rotateA.setRepeatCount(Animation.INFINITE);
        rotateA.setInterpolator(new LinearInterpolator());

        view.startAnimation(rotateA);
    }

    private void initView() {
        // The layout is inflated with no parent and not attached, then its root becomes the
        // dialog's whole content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_campaign_get_integral_reward, null, false);
        binding.setClickHandler(this);
        setContentView(binding.getRoot());
    }

    private void onConfirm() {
        // The listener runs before the dialog closes, and it also runs when the dialog is not
        // showing.
        if (listener != null) listener.onClick();
        // cancel is skipped when the dialog is already hidden.
        if (this.isShowing())
            this.cancel();
    }

    /**
     * Returns this so the listener can be set in the same chain as the data setters.
     */
    public CampaignGetIntegralRewardDialog setOnViewClick(OnViewClickListener listener) {
        this.listener = listener;
        return this;
    }

    //奖励结构-------------integer
    public CampaignGetIntegralRewardDialog setIntData(int resId, String name) {
        // Adds a single row whose icon is a drawable resource id; a failed inflate or load is
        // printed and skipped.
        try {
            @SuppressLint("InflateParams")
            View view = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
            ImageView imageView = view.findViewById(R.id.ivRewardGoods);
            TextView textView = view.findViewById(R.id.tvRewardName);
            Glide.with(context).load(resId).into(imageView);
            textView.setText(name);
            // Rows only ever append to listContainer and are never cleared, so calling a setter
            // twice shows both sets.
            binding.listContainer.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public CampaignGetIntegralRewardDialog setIntDataList(int count, List<Integer> resIds, List<String> nameStrs) {
        try {
            // The loop trusts count rather than the list sizes. For example, with count 3 and two
            // ids, two rows are added, then get(2) throws. The catch below swallows that error and
            // the dialog keeps the two rows.
            for (int i = 0; i < count; i++) {
                @SuppressLint("InflateParams")
                View view = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
                ImageView imageView = view.findViewById(R.id.ivRewardGoods);
                TextView textView = view.findViewById(R.id.tvRewardName);
                Glide.with(context).load(resIds.get(i)).into(imageView);
                // A null name list gives every row an empty label, but a non-null list shorter
                // than count still throws at the missing index.
                textView.setText(nameStrs == null ? "" : nameStrs.get(i));
                binding.listContainer.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    //奖励结构-------------string
    public CampaignGetIntegralRewardDialog setStringData(String urlString, String name) {
        // Same as the int version, except the icon source is a URL string handed to Glide.
        try {
            @SuppressLint("InflateParams")
            View view = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
            ImageView imageView = view.findViewById(R.id.ivRewardGoods);
            TextView textView = view.findViewById(R.id.tvRewardName);
            Glide.with(context).load(urlString).into(imageView);
            textView.setText(name);
            binding.listContainer.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public CampaignGetIntegralRewardDialog setStringDataList(int count, List<String> urlStrings, List<String> nameStrs) {
        try {
            // Same count-driven loop as setIntDataList, with each URL taken from urlStrings at the
            // same index as its name.
            for (int i = 0; i < count; i++) {
                @SuppressLint("InflateParams")
                View view = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
                ImageView imageView = view.findViewById(R.id.ivRewardGoods);
                TextView textView = view.findViewById(R.id.tvRewardName);
                Glide.with(context).load(urlStrings.get(i)).into(imageView);
                textView.setText(nameStrs == null ? "" : nameStrs.get(i));
                binding.listContainer.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * This overload takes a URL string and does exactly what setStringData does, despite its name.
     */
    public CampaignGetIntegralRewardDialog setIntData(String urlString, String name) {
        try {
            @SuppressLint("InflateParams")
            View view = getLayoutInflater().inflate(R.layout.dialog_item_campaign_reward, null);
            ImageView imageView = view.findViewById(R.id.ivRewardGoods);
            TextView textView = view.findViewById(R.id.tvRewardName);
            Glide.with(context).load(urlString).into(imageView);
            textView.setText(name);
            binding.listContainer.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
