/*
 * Posts the user id and the URL-encoded token as a form body to "api/v1/user/fcm-token" under the
 * base address, on a new thread named "fcm-token". The callback runs on that thread: onSuccess for
 * HTTP 200 only, and onFailure for anything else. A failure carries "HTTP <code>" for another
 * status or the exception's message on an I/O error.
 */
package com.lanlalin.oversea.web;

import android.content.Context;

import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.oversea.R;
import com.lanlalin.oversea.service.FcmTokenCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Uploads the device's FCM token for a user to the app's web API, whose address is the
 * "api.base.url" setting (the api_base_url string when not set), off the main thread.
 */
public class FcmTokenReporter {
    public static void uploadFcmToken(Context context, String token, long userId, FcmTokenCallback callback) {
        String baseUrl = SharedUtils.getString(context, "api.base.url", context.getString(R.string.api_base_url));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "api/v1/user/fcm-token").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(("userId=" + userId + "&token=" + URLEncoder.encode(token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode sends the request and waits for the status line.
                int code = connection.getResponseCode();
                connection.disconnect();
                // Any other status, such as 201, is reported as the failure "HTTP 201".
                if (code == HttpURLConnection.HTTP_OK) {
                    callback.onSuccess();
                } else {
                    callback.onFailure("HTTP " + code);
                }
            } catch (IOException e) {
                callback.onFailure(e.getMessage());
            }
        }, "fcm-token").start();
    }
}
