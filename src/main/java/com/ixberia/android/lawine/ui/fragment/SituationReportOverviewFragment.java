/*
 * Fills a card from a SituationReport: headline as HTML, short validity date, level text and icon,
 * and a sync icon for the current report. newInstance sets the report before any view exists, so
 * initFromScreen is called from setScreen and again from onCreateView. It returns early until the
 * views are bound. Tapping the sync icon may set a start-menu preference flag and then starts a
 * sync with splash.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.util.DateTimeUtil;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.fragment.TrackerFragment;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.SyncUtils;

/**
 * Summary card for one report. The report's id is kept in the arguments, so a recreated instance
 * loads the report again.
 */
public class SituationReportOverviewFragment extends TrackerFragment implements View.OnClickListener {

    /**
     * Key of the report id in the arguments bundle.
     */
    private static final String ARG_SCREEN_ID = "ARG_SCREEN_ID";

    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.text)
    protected TextView text;
    @BindView(R.id.date)
    protected TextView date;
    @BindView(R.id.levelText)
    protected TextView levelText;
    @BindView(R.id.levelimage)
    protected ImageView levelImage;
    @BindView(R.id.syncImage)
    protected ImageView syncImage;

    /**
     * Null after recreation until onCreate fetches it again.
     */
    private SituationReport screen;

    public static SituationReportOverviewFragment newInstance(SituationReport screen) {
        SituationReportOverviewFragment fragment = new SituationReportOverviewFragment();
        fragment.setScreen(screen);
        Bundle args = new Bundle();
        args.putLong(ARG_SCREEN_ID, screen.getId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackMe(false);
        // A null report, as after recreation, is fetched again by the id in the arguments; the
        // cast assumes the stored screen is a SituationReport.
        if (getScreen() == null) {
            setScreen((SituationReport) Config.getPersistenceService().getScreen(getArguments().getLong(ARG_SCREEN_ID)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // When PreferenceHelper.isCommissar is true, the header image is swapped for the tirol
        // drawable.
        if (PreferenceHelper.isCommissar(getActivity())) {
            image.setImageResource(R.drawable.tirol);
        }
        initFromScreen();

        return view;
    }

    private void initFromScreen() {
        // Only title is checked: it is null before onCreateView binds the views, so a call from
        // setScreen at that point changes nothing and onCreateView repeats the work.
        if ((title != null) && (getScreen() != null)) {
            text.setText(StringHelper.getHtml(getScreen().getHeadline()));
            date.setText(DateTimeUtil.createShortDate(getScreen().getValidityDate()));
            levelText.setText(getScreen().getLevelText());
            // The sync icon is made visible and clickable only for the current report; for others
            // its visibility stays as the layout sets it.
            if (getScreen().isCurrent()) {
                syncImage.setVisibility(View.VISIBLE);
                syncImage.setOnClickListener(this);
            }
            levelImage.setImageResource(getScreen().getLevelHiIcon());
        }
    }

    public void setScreen(SituationReport screen) {
        this.screen = screen;
        initFromScreen();
    }

    public SituationReport getScreen() {
        return screen;
    }

    @Override
    public String getTitle() {
        return getScreen() != null ? getScreen().getTitle() : null;
    }

    /**
     * PREF_SKIP_START_MENU_ONCE is written only when PREF_SKIP_START_MENU is false; apply writes
     * asynchronously and the sync starts straight after.
     */
    @Override
    public void onClick(View view) {
        SharedPreferences pref = PreferenceHelper.getSharedPreferences(getActivity());
        if (!pref.getBoolean("PREF_SKIP_START_MENU", false)) {
            pref.edit().putBoolean("PREF_SKIP_START_MENU_ONCE", true).apply();
        }
        SyncUtils.syncWithSplash(getActivity());
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_status_report;
    }
}
