/*
 * Checks that WebVideoActivity loads the URL from its "web.video" extra into its WebView with
 * JavaScript enabled and the window full screen. It also checks that without the extra the
 * activity stays open and loads nothing.
 */
package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.lanlalin.blockmango.webvideo.WebVideoActivity;
import com.lanlalin.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebVideoActivityTest {

    @Test
    public void playsTheUrlOfTheExtraFullScreen() {
        Intent intent = new Intent().putExtra("web.video", "http://127.0.0.1:8080/video.html");
        WebVideoActivity activity = Robolectric.buildActivity(WebVideoActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        // The shadow records the last URL passed to loadUrl, so equality shows the extra's value
        // was loaded unchanged.
        assertEquals("http://127.0.0.1:8080/video.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // FLAG_FULLSCREEN is one bit of the window flags, so masking it and comparing to zero
        // checks it whatever other flags are set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void withoutTheExtraItOpensAndLoadsNothing() {
        WebVideoActivity activity = Robolectric.buildActivity(WebVideoActivity.class).setup().get();

        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }
}
