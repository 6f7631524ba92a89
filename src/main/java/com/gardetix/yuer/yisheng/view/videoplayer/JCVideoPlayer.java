/*
 * Plays one video URL in this view, drawing the frames onto its own SurfaceView, and reports each
 * step of playback to the subclass through onStateChanged. startVideo creates a MediaPlayer and
 * prepares it in the background; onPrepared, onCompletion and onError then move the state on, and
 * release drops the player. Static fields tie all players together: currentPlayer is the one
 * holding a MediaPlayer, and starting another releases it. fullscreenPlayer is a second player
 * placed over the activity's content and closed by backPress. The sensor listener opens that
 * full-screen player when the device is held sideways while a video plays.
 */
package com.gardetix.yuer.yisheng.view.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.IOException;

/**
 * A video player view: plays a URL through MediaPlayer onto a SurfaceView it holds. Only one
 * player plays at a time. A player can also be opened over the whole window of an activity, where
 * the back key closes it again. Subclasses draw the controls in onStateChanged.
 */
public abstract class JCVideoPlayer extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Values for screen. setUp stores them, and the sensor listener checks them so a full-screen
     * player is not opened again.
     */
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * Values of currentState, passed to onStateChanged. release resets to STATE_NORMAL, so
     * STATE_COMPLETE and STATE_ERROR are set only after it.
     */
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 3;
    protected static final int STATE_COMPLETE = 4;
    protected static final int STATE_ERROR = 5;

    /** Whether players set up from now on show their full-screen button. */
    public static boolean isShowfullscreenButton = true;
    /** The status-bar tint of the screen that opens a full-screen player: hidden over the video, shown again after. */
    public static SystemBarTintManager isShowfulltintManager;

    /**
     * The player whose MediaPlayer was made by startVideo. It is cleared by its own release, so at
     * most one video plays at a time.
     */
    private static JCVideoPlayer currentPlayer;
    /**
     * The player that openFullscreen added over the activity content, or null. quitFullscreen and
     * onDetachedFromWindow clear it.
     */
    private static JCVideoPlayer fullscreenPlayer;
    /**
     * Shared by every JCAutoFullscreenListener, so two listeners cannot both open full screen
     * within the same two seconds.
     */
    private static long lastAutoFullscreenTime;

    protected String url;
    protected int screen;
    protected Object[] objects;
    protected int currentState = STATE_NORMAL;

    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private boolean surfaceReady;
    /**
     * Milliseconds to seek to once prepared. onPrepared uses it once and then zeroes it.
     */
    private int startPosition;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The SurfaceView fills this frame and reports its life to the surface callbacks below, which
     * keep surfaceReady in step.
     */
    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * screen is SCREEN_LAYOUT_NORMAL or SCREEN_WINDOW_FULLSCREEN; objects[0], when given, is the title.
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.screen = screen;
        this.objects = objects;
        // A new URL must not keep the old MediaPlayer. release also sets STATE_NORMAL, which the
        // next line repeats in either case.
        if (mediaPlayer != null) {
            release();
        }
        setState(STATE_NORMAL);
    }

    protected abstract void onStateChanged(int state);

    protected void startVideo() {
        // Only one player may own a MediaPlayer, so any other player is stopped and reset to
        // STATE_NORMAL before this one takes over.
        if (currentPlayer != null && currentPlayer != this) {
            currentPlayer.release();
        }
        currentPlayer = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        setState(STATE_PREPARING);
        // setDataSource can throw for a bad URL or I/O failure. The catch sends this to onError,
        // so the state still ends as STATE_ERROR with the player released.
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    protected void togglePlay() {
        // STATE_PREPARING ignores the tap. STATE_NORMAL, STATE_COMPLETE and STATE_ERROR have no
        // MediaPlayer left after release, so they start the video from the beginning.
        switch (currentState) {
            case STATE_PLAYING:
                mediaPlayer.pause();
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                mediaPlayer.start();
                setState(STATE_PLAYING);
                break;
            case STATE_PREPARING:
                break;
            default:
                startVideo();
                break;
        }
    }

    /**
     * Opens this video over the whole window, going on from where this player is.
     */
    protected void startWindowFullscreen() {
        // The position is read before release, since release drops the MediaPlayer. For example,
        // at 15000 ms the full-screen player seeks to 15000 once prepared.
        int position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        release();
        JCVideoPlayer player = openFullscreen(getContext(), getClass(), url, objects);
        // player is null when the context is not an Activity; then nothing opens and this player
        // stays released. The position is set after startVideo has returned, and onPrepared reads
        // it later.
        if (player != null) {
            player.startPosition = position;
        }
    }

    protected void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A player that was already replaced must not clear the slot of the player that replaced
        // it.
        if (currentPlayer == this) {
            currentPlayer = null;
        }
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        currentState = state;
        onStateChanged(state);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // If the surface is not created yet, surfaceCreated attaches it later. Until then the
        // video plays without a picture.
        if (surfaceReady) {
            mp.setDisplay(surfaceView.getHolder());
        }
        if (startPosition > 0) {
            mp.seekTo(startPosition);
            startPosition = 0;
        }
        mp.start();
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // release sets STATE_NORMAL, so STATE_COMPLETE is set afterwards to be the final state.
        release();
        setState(STATE_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        setState(STATE_ERROR);
        // Returning true tells MediaPlayer the error is handled, so onCompletion is not called as
        // well.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player's display is detached, since the holder it drew on is gone.
        surfaceReady = false;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A player removed from the window stops its video and gives up the full-screen slot if it
        // held it.
        if (fullscreenPlayer == this) {
            fullscreenPlayer = null;
        }
        if (mediaPlayer != null) {
            release();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Opens a player of the given class over the activity's whole window and starts the video.
     */
    public static void startFullscreen(Context context, Class<?> playerClass, String url, Object... objects) {
        openFullscreen(context, playerClass, url, objects);
    }

    private static JCVideoPlayer openFullscreen(Context context, Class<?> playerClass, String url, Object... objects) {
        // A full-screen player needs an Activity's content view and window. With any other context
        // nothing is opened.
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        // Closes any earlier full-screen player and stops the playing one before the new player is
        // added.
        releaseAllVideos();
        JCVideoPlayer player;
        try {
            // The class must be a JCVideoPlayer with a public constructor taking only a Context.
            // Otherwise this throws IllegalArgumentException.
            player = (JCVideoPlayer) playerClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a video player class: " + playerClass, e);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isShowfulltintManager != null) {
            isShowfulltintManager.setStatusBarTintEnabled(false);
        }
        // Set before setUp and startVideo, so backPress and the sensor listener already see it
        // while the video prepares.
        fullscreenPlayer = player;
        player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        player.startVideo();
        return player;
    }

    private static void quitFullscreen() {
        // The caller must have checked that fullscreenPlayer is not null. It is cleared and
        // released before the view is removed, so the onDetachedFromWindow that removal triggers
        // finds nothing left to do.
        JCVideoPlayer player = fullscreenPlayer;
        fullscreenPlayer = null;
        player.release();
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeView(player);
        }
        if (player.getContext() instanceof Activity) {
            ((Activity) player.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isShowfulltintManager != null) {
            isShowfulltintManager.setStatusBarTintEnabled(true);
        }
    }

    public static void releaseAllVideos() {
        // The full-screen player goes first, since closing it also restores the window flags and
        // the status-bar tint.
        if (fullscreenPlayer != null) {
            quitFullscreen();
        }
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    /**
     * Closes the full-screen player if one is open; true when it did.
     */
    public static boolean backPress() {
        if (fullscreenPlayer != null) {
            quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Opens the playing video full screen when the device is turned on its side.
     */
    public static class JCAutoFullscreenListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only the first two readings of the event are used, as x and y.
            float x = event.values[0];
            float y = event.values[1];
            // Passes only when |x| is at least 9 and |y| at most 2. For example, x = 9.5 and y =
            // 0.5 pass, while x = 9.5 and y = 3 return here.
            if (Math.abs(x) < 9 || Math.abs(y) > 2) {
                return;
            }
            long now = System.currentTimeMillis();
            // Within 2000 ms of the last automatic opening, further readings are ignored.
            if (now - lastAutoFullscreenTime < 2000) {
                return;
            }
            JCVideoPlayer player = currentPlayer;
            // Acts only when a player is playing, no full-screen player is open, and the playing
            // player is not itself full screen.
            if (player != null && fullscreenPlayer == null && player.currentState == STATE_PLAYING
                    && player.screen != SCREEN_WINDOW_FULLSCREEN) {
                lastAutoFullscreenTime = now;
                player.startWindowFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
