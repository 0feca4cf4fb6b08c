/*
 * Shows one web page on a bare WebView screen. loadUrl starts the activity with "url" and "title"
 * extras, and onCreate reads them back, sets the screen title and loads the page.
 */
package com.lanlalin.center.view.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A web page on its own screen.
 */
public class WebViewActivity extends AppCompatActivity {

    public static void loadUrl(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Without a url extra, the screen stays blank rather than failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
