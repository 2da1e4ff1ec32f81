/*
 * Streams one audio URL through a JcPlayerView and starts playback shortly after the screen opens.
 * The URL arrives as an intent extra from startActivity, is saved in onSaveInstanceState and
 * restored in onCreate, and becomes a one-item playlist. A Handler posts autoStarter 500 ms later
 * on the main thread. A failure there, or a path error reported by the player, shows a toast and
 * closes the activity. onPause pauses playback, and onDestroy releases the player and drops any
 * pending start.
 */
package com.ixberia.android.lawine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import butterknife.BindView;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerService;
import com.example.jean.jcplayer.JcPlayerView;
import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.activity.TrackerActivity;

import java.util.ArrayList;

/**
 * Plays an audio file from the received url.
 */
public class AudioPlayerActivity extends TrackerActivity implements JcPlayerService.OnInvalidPathListener {

    private static final String KEY_MEDIA_URL = "KEY_MEDIA_URL";
    private String mediaUrl;

    private static final String KEY_PAUSED = "KEY_PAUSED";

    @BindView(R.id.jcplayer)
    protected JcPlayerView jcplayerView;

    private Handler handler;
    private Runnable autoStarter;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra(KEY_MEDIA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_MEDIA_URL, mediaUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audio_player);
        super.onCreate(savedInstanceState);

        JcAudio jcAudio;
        Bundle args = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState);
        mediaUrl = args.getString(KEY_MEDIA_URL, null);
        // mediaUrl is null when neither saved state nor extras contain it; it is passed on
        // unchanged.
        jcAudio = JcAudio.createFromURL("", mediaUrl);

        // Routes invalid-path reports to onPathError, which shows the error toast and finishes.
        jcplayerView.registerInvalidPathListener(this);

        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        jcAudios.add(jcAudio);
        jcplayerView.initPlaylist(jcAudios);

        handler = new Handler(Looper.getMainLooper());
        autoStarter = new Runnable() {
            @Override
            public void run() {
                try {
                    jcplayerView.continueAudio();
                } catch (Exception e) {
                    Logger.e(this, "", e);
                    handleError();
                }
            }
        };
        // Playback starts after a 500 ms delay; onDestroy removes this callback so it cannot run
        // after the activity is destroyed.
        handler.postDelayed(autoStarter, 500);
    }

    private void handleError() {
        // Shared by autoStarter failures and onPathError.
        Toast.makeText(this, R.string.error_while_retrieving_audio, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Player errors here are only logged so they do not interrupt onPause.
            jcplayerView.pause();
        } catch (Exception e) {
            Logger.e(this, "", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            jcplayerView.kill();
        } catch (Exception e) {
            Logger.e(this, "", e);
        }

        if (handler != null && autoStarter != null) {
            handler.removeCallbacks(autoStarter);
        }
    }

    @Override
    public String getScreenTitle() {
        return mediaUrl;
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        handleError();
    }
}
