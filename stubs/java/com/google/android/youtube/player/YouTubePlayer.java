// Stand-in for the YouTube Android Player API (not served, needs the YouTube app's player service): the player and its callbacks.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    /**
     * Readies the video without playing it.
     */
    void cueVideo(String videoId);

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
