/*
 * Shows a web video full screen. It reads the video URL from the launching intent's "web.video"
 * extra and builds a WebVideoViewModel from the activity, its binding and that URL. It then hands
 * the model to the data-bound layout so the layout can reach it.
 */
package com.lanlalin.blockmango.webvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.lanlalin.common.base.app.BaseActivity;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.WebVideoBinding;

public class WebVideoActivity extends BaseActivity<WebVideoViewModel, WebVideoBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen flag on the whole window, which hides the status bar while the video
        // plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void bindViewModel(WebVideoBinding viewDataBinding, WebVideoViewModel viewModel) {
        viewDataBinding.setViewModel(viewModel);
    }

    @Override
    protected WebVideoViewModel getViewModel() {
        Intent intent = getIntent();
        // videoUrl stays null when there is no intent or no "web.video" extra, so the view model
        // must cope with a null URL.
        String videoUrl = null;
        if (intent != null)
            videoUrl = intent.getStringExtra("web.video");

        return new WebVideoViewModel(this, binding, videoUrl);
    }
}
