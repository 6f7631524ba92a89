/*
 * Adds the standard controls to the base player by inflating a layout into this view. Each
 * control's click goes to a base-class action: play/pause, back and full screen. setUp sets the
 * title and which buttons show for the screen type. onStateChanged shows or hides the cover,
 * spinner and play button for each playback state, and shows a short toast on error.
 */
package com.gardetix.yuer.yisheng.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetix.yuer.yisheng.R;

/**
 * The player with its controls: a cover picture until the video plays, a play button, a spinner
 * while loading, the title, a full-screen button (when isShowfullscreenButton was set) and, full
 * screen, a back button. A tap on the playing video pauses it.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /**
     * Public so callers can load a cover picture. It is shown in every state except playing and
     * paused.
     */
    public ImageView thumbImageView;

    private ImageView startButton;
    private ProgressBar loadingBar;
    private TextView titleText;
    private TextView backButton;
    private TextView fullscreenButton;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        initControls(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    private void initControls(Context context) {
        // The layout is inflated into this view and must hold all six ids below, or the casts and
        // listeners fail.
        LayoutInflater.from(context).inflate(R.layout.view_jc_video_player_standard, this);
        thumbImageView = (ImageView) findViewById(R.id.view_jc_thumb);
        startButton = (ImageView) findViewById(R.id.view_jc_start);
        loadingBar = (ProgressBar) findViewById(R.id.view_jc_loading);
        titleText = (TextView) findViewById(R.id.view_jc_title);
        backButton = (TextView) findViewById(R.id.view_jc_back);
        fullscreenButton = (TextView) findViewById(R.id.view_jc_fullscreen);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        // A tap anywhere on the view only pauses. Resuming is left to the start button, which is
        // visible again once paused.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == STATE_PLAYING) {
                    togglePlay();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static: closes whichever player is full screen, which here is this one, since
                // the button only shows in that mode.
                backPress();
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen();
            }
        });
        // The controls exist only from here on, so they are set to match the current state once.
        onStateChanged(currentState);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // The title is objects[0] as text, or empty when no objects were given.
        titleText.setText(objects != null && objects.length > 0 ? String.valueOf(objects[0]) : "");
        backButton.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? View.VISIBLE : View.GONE);
        // isShowfullscreenButton is read at setUp, so changing it affects only players set up
        // afterwards.
        fullscreenButton.setVisibility(isShowfullscreenButton && screen != SCREEN_WINDOW_FULLSCREEN ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStateChanged(int state) {
        // For example, STATE_NORMAL shows the cover and play button, STATE_PREPARING shows only
        // the cover and spinner, and STATE_PLAYING hides all three.
        thumbImageView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? View.GONE : View.VISIBLE);
        loadingBar.setVisibility(state == STATE_PREPARING ? View.VISIBLE : View.GONE);
        startButton.setVisibility(state == STATE_PLAYING || state == STATE_PREPARING ? View.GONE : View.VISIBLE);
        if (state == STATE_ERROR) {
            Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        }
    }
}
