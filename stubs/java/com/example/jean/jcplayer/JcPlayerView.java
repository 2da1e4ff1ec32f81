// Stand-in for the JcPlayer audio library (not served): plays through android.media.MediaPlayer.
package com.example.jean.jcplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A play/pause button over a playlist; the first entry is played.
 */
public class JcPlayerView extends LinearLayout {

    private final ImageButton playPause;
    private final List<JcAudio> playlist = new ArrayList<>();
    private JcPlayerService.OnInvalidPathListener invalidPathListener;
    private MediaPlayer player;
    private JcAudio current;
    private boolean prepared;
    private boolean playWhenPrepared;

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Only a play/pause button is built, while the library's view also shows the title, the
        // playing time, a seek bar and buttons for the previous and next entries.
        playPause = new ImageButton(context);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && prepared && player.isPlaying()) {
                    pause();
                } else {
                    continueAudio();
                }
            }
        });
        addView(playPause);
        updateButton();
    }

    public void registerInvalidPathListener(JcPlayerService.OnInvalidPathListener listener) {
        invalidPathListener = listener;
    }

    /**
     * Takes the playable entries; an entry without a path of the form scheme:... is reported to
     * the invalid-path listener and left out.
     */
    public void initPlaylist(List<JcAudio> audios) {
        kill();
        playlist.clear();
        for (JcAudio audio : audios) {
            if (audio.path == null || Uri.parse(audio.path).getScheme() == null) {
                pathError(audio);
            } else {
                playlist.add(audio);
            }
        }
    }

    /**
     * Starts the first entry, or resumes it where it was paused.
     */
    public void continueAudio() {
        if (playlist.isEmpty()) {
            throw new IllegalStateException("The playlist is empty");
        }
        playWhenPrepared = true;
        if (player == null) {
            open(playlist.get(0));
        } else if (prepared) {
            player.start();
        }
        updateButton();
    }

    public void pause() {
        playWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        updateButton();
    }

    /**
     * Stops playback and releases the player.
     */
    public void kill() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playWhenPrepared = false;
        updateButton();
    }

    private void open(final JcAudio audio) {
        current = audio;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenPrepared) {
                    mp.start();
                }
                updateButton();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                kill();
                pathError(current);
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playWhenPrepared = false;
                updateButton();
            }
        });
        try {
            player.setDataSource(getContext(), Uri.parse(audio.path));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            kill();
            pathError(audio);
        }
    }

    private void pathError(JcAudio audio) {
        if (invalidPathListener != null) {
            invalidPathListener.onPathError(audio);
        }
    }

    private void updateButton() {
        playPause.setImageResource(playWhenPrepared ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
