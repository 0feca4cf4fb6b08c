/*
 * Looks up the web view of the video layout and stores a view model.
 */
package com.lanlalin.game.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmango.webvideo.WebVideoViewModel;
import com.lanlalin.game.R;

/**
 * The binding of activity_web_video, as the data-binding compiler would make it.
 */
public class WebVideoBinding extends ViewDataBinding {
    public final WebView webView;
    protected WebVideoViewModel mViewModel;

    public WebVideoBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.webView);
    }

    /**
     * Only stores the model; nothing here binds it to the web view or reads it back.
     */
    public void setViewModel(WebVideoViewModel viewModel) {
        mViewModel = viewModel;
    }
}
