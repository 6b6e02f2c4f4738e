/*
 * Shows one Video passed under the intent extra "clickedVideo": its title goes to the action bar
 * and a text view, its content text to a second view, and its embed markup is loaded into a
 * WebView as the whole page.
 */
package com.taldavex.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldavex.R;
import com.taldavex.pojo.Video;

/**
 * Secilen videonun basligini, aciklamasini ve embed kodunu gosterir.
 */
public class VideoActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Video video = getIntent().getExtras().getParcelable("clickedVideo");
        getSupportActionBar().setTitle(video.getVideoBaslik());

        ((TextView) findViewById(R.id.videoBaslik)).setText(video.getVideoBaslik());
        ((TextView) findViewById(R.id.videoIcerik)).setText(video.getVideoIcerik());
        WebView videoWV = (WebView) findViewById(R.id.videoWV);
        // A WebView runs no scripts by default, so any script inside the embed markup would not
        // run without this setting.
        videoWV.getSettings().setJavaScriptEnabled(true);
        videoWV.loadData(video.getVideoEmbed(), "text/html; charset=utf-8", "UTF-8");
    }
}
