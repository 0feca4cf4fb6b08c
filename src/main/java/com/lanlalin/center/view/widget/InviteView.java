/*
 * Inflates the invitation layout into itself and keeps its views. updateView fills the views and
 * starts a ten-second countdown, which the tick runnable drives once a second through the view's
 * message queue. When the count reaches zero, the onTimeUp callback runs, but the view does not
 * hide itself. Hiding the view stops the countdown. Each updateView cancels the previous countdown
 * first, so one tick chain runs at a time.
 */
package com.lanlalin.center.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlalin.center.R;

/**
 * A friend's invitation over the game: the captain's picture in its frame, name and message,
 * refuse and accept buttons, and a countdown after which it goes away by itself.
 */
public class InviteView extends FrameLayout {
    private static final int COUNT_DOWN_SECONDS = 10;

    private final ImageView ivAvatar;
    private final ImageView ivAvatarFrame;
    private final TextView tvName;
    private final TextView tvMessage;
    private final TextView tvCountDown;
    private int secondsLeft;
    private Runnable onTimeUp;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The count drops before it is shown. Starting from 10, the text reads 9 after one
            // second and 0 after ten, and onTimeUp runs at that point.
            secondsLeft--;
            tvCountDown.setText(String.valueOf(secondsLeft));
            if (secondsLeft > 0) {
                postDelayed(this, 1000);
            } else if (onTimeUp != null) {
                onTimeUp.run();
            }
        }
    };

    public InviteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_invite, this, true);
        ivAvatar = findViewById(R.id.ivInviteAvatar);
        ivAvatarFrame = findViewById(R.id.ivInviteAvatarFrame);
        tvName = findViewById(R.id.tvInviteName);
        tvMessage = findViewById(R.id.tvInviteMessage);
        tvCountDown = findViewById(R.id.tvInviteCountDown);
    }

    public void setCancleLisenter(OnClickListener listener) {
        findViewById(R.id.btnInviteRefuse).setOnClickListener(listener);
    }

    public void setSureLisenter(OnClickListener listener) {
        findViewById(R.id.btnInviteAccept).setOnClickListener(listener);
    }

    /**
     * Shows an invitation and starts its countdown; onTimeUp runs when it ends.
     */
    public void updateView(String avatarFrame, String captainPicUrl, String colorfulNickName, String captainName,
                           String gameName, String message, Runnable onTimeUp) {
        Glide.with(getContext()).load(avatarFrame).into(ivAvatarFrame);
        Glide.with(getContext()).load(captainPicUrl).into(ivAvatar);
        // The colorful nickname is used when it is non-empty; a null or empty one falls back to
        // the plain captain name.
        tvName.setText(colorfulNickName != null && !colorfulNickName.isEmpty() ? colorfulNickName : captainName);
        tvMessage.setText(message);
        this.onTimeUp = onTimeUp;
        // Drops any pending tick from an earlier invitation, so two chains never count down
        // together on the same field.
        removeCallbacks(tick);
        secondsLeft = COUNT_DOWN_SECONDS;
        tvCountDown.setText(String.valueOf(secondsLeft));
        postDelayed(tick, 1000);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only leaving VISIBLE stops the countdown. Showing the view again does not restart it, so
        // updateView must be called to count again.
        if (visibility != View.VISIBLE) {
            removeCallbacks(tick);
        }
    }
}
