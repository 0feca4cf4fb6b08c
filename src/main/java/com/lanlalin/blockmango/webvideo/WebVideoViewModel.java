package com.lanlalin.blockmango.webvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.lanlalin.game.databinding.WebVideoBinding;

/**
 * Plays a web video: loads its url in the layout's web view; a null url loads nothing.
 */
public class WebVideoViewModel {
    @SuppressLint("SetJavaScriptEnabled")
    public WebVideoViewModel(Activity activity, WebVideoBinding binding, String videoUrl) {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        binding.webView.setWebViewClient(new WebViewClient());
        if (videoUrl != null) {
            binding.webView.loadUrl(videoUrl);
        }
    }
}
