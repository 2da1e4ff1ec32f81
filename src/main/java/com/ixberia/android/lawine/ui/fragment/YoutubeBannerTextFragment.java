/*
 * Banner text screen that, when the screen's VIDEO property holds a YouTube link, pulls out the
 * video id and puts a YouTube player fragment into the banner container. This fragment is the
 * player's initialization listener: on success it cues the video, and on failure it shows either
 * the library's recovery dialog or a toast. The recovery dialog's result comes back to
 * onActivityResult, which initializes the player again.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.fragment.BannerTextFragment;
import com.ixberia.parser.android.model.screen.BannerTextScreen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeBannerTextFragment extends BannerTextFragment implements YouTubePlayer.OnInitializedListener {

    private static final String KEY_VIDEO = "VIDEO";

    private String video;

    private String videoId;

    private YouTubePlayerSupportFragment youTubePlayerFragment;

    private static final int RECOVERY_DIALOG_REQUEST = 124;

    /**
     * The lookbehind keeps only the text after watch?v=, /videos/, v/ or embed/ up to the next #,
     * & or ?; a link ending in watch?v=abc123&t=10 yields abc123.
     */
    private final Pattern YOUTUBE_LINK_PATTERN = Pattern.compile("(?<=watch\\?v=|/videos/|v\\/|embed\\/)[^#\\&\\?]*");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a screen, video stays null and onCreateView adds no player.
        if (getScreen() != null) {
            video = getScreen().getPropertyValue(KEY_VIDEO);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!StringHelper.isNullOrEmpty(video)) {
            Matcher m = YOUTUBE_LINK_PATTERN.matcher(video);
            // With no match, no player is created and the banner container keeps what the parent
            // fragment put there.
            if (m.find()) {
                videoId = m.group();
                youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
                youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
                getChildFragmentManager().beginTransaction().replace(R.id.bannerContainer, youTubePlayerFragment).commit();
            }
        }
        return view;
    }

    public static YoutubeBannerTextFragment newInstance(BannerTextScreen screen) {
        return newInstance(YoutubeBannerTextFragment.class, screen.getId());
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own state, so the video is cued only on a fresh start.
        if (!wasRestored) {

            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.setShowFullscreenButton(true);
            // cueVideo loads the video without starting playback.
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            // The dialog is opened with RECOVERY_DIALOG_REQUEST so that its result reaches
            // onActivityResult.
            result.getErrorDialog(getActivity(), RECOVERY_DIALOG_REQUEST).show();
        } else {
            String error = getString(R.string.error_unknown);
            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs whatever the result code, and initializes the player fragment created in
        // onCreateView again.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after the recovery dialog
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * Null until onCreateView has found a video id and created the player fragment.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubePlayerFragment;
    }
}
