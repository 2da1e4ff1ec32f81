/*
 * Settings screen whose three checkboxes mirror preferences and whose two buttons start a sync and
 * open the legal notes. The two on-demand boxes are stored inverted: checked means the matching
 * graphics are not preloaded. onCreateView sets each box from its preference, and the change
 * handlers write each new state straight back.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.navigation_bottom.fragment.SettingsFragment;
import com.ixberia.parser.android.model.Content;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.SyncUtils;

public class LawineSettingsFragment extends SettingsFragment {

    @BindView(R.id.onDemandArchive)
    protected CheckBox onDemandArchive;

    @BindView(R.id.onDemandCurrent)
    protected CheckBox onDemandCurrent;

    @BindView(R.id.skipStartMenu)
    protected CheckBox skipStartMenu;

    public static LawineSettingsFragment newInstance() {
        return new LawineSettingsFragment();
    }

    /**
     * Inverted write: checking the box stores the preload-current-graphics preference as false.
     */
    @OnCheckedChanged(R.id.onDemandCurrent)
    public void onDemandCurrentChanged(boolean isChecked) {
        PreferenceHelper.setPreloadCurrentGraphics(getActivity(), !isChecked);
    }

    @OnCheckedChanged(R.id.onDemandArchive)
    public void onDemandArchiveChange(boolean isChecked) {
        PreferenceHelper.setPreloadArchiveGraphics(getActivity(), !isChecked);
    }

    @OnCheckedChanged(R.id.skipStartMenu)
    public void onSkipStartMenuChange(boolean isChecked) {
        // Stored as it is, without inversion.
        PreferenceHelper.setSkipStartMenu(getActivity(), isChecked);
    }

    @OnClick(R.id.syncButton)
    public void onSyncNow() {
        SyncUtils.syncWithSplash(getActivity());
    }

    @OnClick(R.id.legalNotes)
    public void showLegalNotes() {
        // The legal notes are the content stored under IMPRESSUM; when that content or its screen
        // is missing, the click does nothing.
        final Content content = Config.getPersistenceService().getContent("IMPRESSUM");
        if ((content != null) && (content.getScreen() != null)) {
            Config.getActionHelper().doAction(content.getScreen());
        }
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_lawine_settings;
    }

    @Override
    public String getTitle() {
        return getString(R.string.settings);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // setChecked calls the change listeners when the state flips, but each listener writes
        // back the inverse of the inverse, so the stored preferences stay the same.
        onDemandArchive.setChecked(!PreferenceHelper.isPreloadArchiveGraphics(getActivity()));
        onDemandCurrent.setChecked(!PreferenceHelper.isPreloadCurrentGraphics(getActivity()));
        skipStartMenu.setChecked(PreferenceHelper.skipStartMenu(getActivity()));
        return view;
    }
}
