/*
 * Base fragment that reports onCreate, onStart, onResume, onPause and onDestroy to the tracker
 * from Config. Each report is tagged with a label built from the class's simple name and its
 * title. Every hook first calls shouldTrack, which returns false when there is no tracker or
 * tracking is switched off, and otherwise builds the label on first use. Subclasses supply the
 * title through getTitle.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;

import com.ixberia.android_base_lib.gui.fragment.ButterKnifeFragment;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.rgc.android.Config;

public abstract class TrackerFragment extends ButterKnifeFragment {

    private String trackingInfo;

    private boolean trackMe;

    /**
     * Fragments extending this class report their lifecycle to the tracker from {@link Config#getTracker()}.
     */
    protected TrackerFragment() {
        setTrackMe(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldTrack()) {
            Config.getTracker().onCreate(getTrackingInfo());
        }
    }

    /**
     * Has a side effect: the first call that passes the checks fills trackingInfo. The label
     * therefore reflects getTitle at that moment and is never rebuilt.
     */
    protected boolean shouldTrack() {
        if (Config.getTracker() == null || !isTrackMe()) {
            return false;
        }

        if (getTrackingInfo() == null) {
            trackingInfo = createTrackingInfo();
        }

        return true;
    }

    @Override
    public void onStart() {
        if (shouldTrack()) {
            Config.getTracker().onStart(getTrackingInfo());
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        if (shouldTrack()) {
            Config.getTracker().onPause(getTrackingInfo());
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (shouldTrack()) {
            Config.getTracker().onDestroy(getTrackingInfo());
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        if (shouldTrack()) {
            Config.getTracker().onResume(getTrackingInfo());
        }
        super.onResume();
    }

    public String getTrackingInfo() {
        return trackingInfo;
    }

    protected String createTrackingInfo() {
        // For a subclass named SettingsFragment whose title is null, this yields
        // "SettingsFragment: ---".
        return getClass().getSimpleName() + ": " + getTrackingTitle();
    }

    private String getTrackingTitle() {
        String notFound = "---";
        String title = notFound;
        try {
            // getTitle is called twice. Either a null result or a NullPointerException thrown from
            // it ends with the "---" placeholder.
            title = getTitle() != null ? getTitle() : notFound;
        } catch (NullPointerException e) {
            // log only and fall back to the placeholder title
            Logger.e(this, e);
        }
        return title;
    }

    public boolean isTrackMe() {
        return trackMe;
    }

    public void setTrackMe(boolean trackMe) {
        this.trackMe = trackMe;
    }

    public abstract String getTitle();

}
