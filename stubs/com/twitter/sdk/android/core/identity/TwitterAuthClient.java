/*
 * Stand-in for the Twitter kit, which is not served: no one is signed in here; an authorization's outcome is the result Intent that reaches onActivityResult.
 * The authorization asks the Twitter app; its result carries "user_id", "user_name", "token" and
 * "secret" when the user signed in.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static final int REQUEST_CODE = 140;
    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent("com.twitter.android.AUTHORIZE").setPackage("com.twitter.android"), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> pending = callback;
        callback = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("token") != null) {
            pending.success(new Result<>(new TwitterSession(data.getLongExtra("user_id", 0), data.getStringExtra("user_name"),
                    new TwitterAuthToken(data.getStringExtra("token"), data.getStringExtra("secret")))));
        } else {
            pending.failure(new TwitterException("authorization failed, result " + resultCode));
        }
    }
}
