// Stand-in for the YouTube Android Player API (not served, needs the YouTube app's player service): a player fragment whose cued video opens, on a tap, in the app or browser that shows YouTube links.
package com.google.android.youtube.player;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private static final String KEY_VIDEO = "YouTubePlayerSupportFragment.video";

    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private Player player;
    private String restoredVideo;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The listener is answered once the fragment's view exists.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        if (player != null) {
            answer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoredVideo = savedInstanceState != null ? savedInstanceState.getString(KEY_VIDEO) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        view.setGravity(Gravity.CENTER);
        player = new Player(view);
        if (restoredVideo != null) {
            player.cueVideo(restoredVideo);
        }
        if (listener != null) {
            answer();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (player != null && player.videoId != null) {
            outState.putString(KEY_VIDEO, player.videoId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player = null;
    }

    private void answer() {
        YouTubePlayer.OnInitializedListener l = listener;
        listener = null;
        // Only a null or empty key fails here; the real API also reports this result for keys its
        // service does not accept.
        if (TextUtils.isEmpty(developerKey)) {
            l.onInitializationFailure(this, YouTubeInitializationResult.INVALID_DEVELOPER_KEY);
        } else {
            l.onInitializationSuccess(this, player, restoredVideo != null);
        }
    }

    private static class Player implements YouTubePlayer {
        private final TextView view;
        private String videoId;

        Player(TextView view) {
            this.view = view;
        }

        /**
         * The stand-in shows no player controls, so every style looks the same.
         */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        /**
         * The stand-in has no full-screen mode.
         */
        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            view.setText("\u25B6");
            view.setContentDescription(videoId);
            // Where the real player would show the video in place, a tap here hands the watch URL
            // to another app and disables the view if no app can open it.
            final Uri uri = Uri.parse("https://www.youtube.com/watch").buildUpon().appendQueryParameter("v", videoId).build();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        v.setEnabled(false);
                    }
                }
            });
        }
    }
}
