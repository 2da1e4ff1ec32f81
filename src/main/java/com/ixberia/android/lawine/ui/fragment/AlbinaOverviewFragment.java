/*
 * Shows one AlbinaMainReport at a time as an AlbinaMapFragment in a child container, with previous
 * and next links that step through a list of the latest reports. onCreate loads a number of
 * reports set by a preference and picks a starting index, either the saved position or the last
 * index. onCreateView and both click handlers all go through replaceFragment, which swaps the
 * child fragment and updates the date labels and which links are visible. The index is kept in
 * position and written to the saved state, so a recreated fragment reopens the same report.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReport;
import com.ixberia.android.lawine.util.DateTimeUtil;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.bus.ShowToolAndBottomBarEvent;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.rgc.android.Config;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbinaOverviewFragment extends ScrollingFragment {

    private final static String FRAGMENT_TAG = "FRAGMENT_TAG";

    private final static String KEY_POSITION = "KEY_POSITION";

    /**
     * Loaded once in onCreate; position and the labels of the navigation links are indices into
     * this list.
     */
    private List<? extends AlbinaMainReport> reports;

    /**
     * Index of the report on screen; it is -1 when the list is empty, and replaceFragment then
     * rejects it, so nothing is shown.
     */
    private int position;

    @BindView(R.id.previous)
    protected TextView previous;

    @BindView(R.id.next)
    protected TextView next;

    @BindView(R.id.current)
    protected TextView current;

    @BindView(R.id.navigationContainer)
    protected View navigationContainer;

    @BindView(R.id.currentCreationDate)
    protected TextView currentCreationDate;

    public static AlbinaOverviewFragment newInstance() {
        return new AlbinaOverviewFragment();
    }

    /**
     * Runs on the main thread when a ScrollUpEvent arrives and hands it to the base class's
     * scrollUp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(final ScrollUpEvent scrollUpEvent) {
        super.scrollUp();
    }

    /**
     * replaceFragment ignores out-of-range steps, so a click at either end of the list does
     * nothing.
     */
    @OnClick(R.id.next)
    protected void onNextClick() {
        replaceFragment(position + 1);
    }

    @OnClick(R.id.previous)
    protected void onPreviousClick() {
        replaceFragment(position - 1);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        super.setTrackMe(true);
        super.onCreate(savedInstanceState);

        final SharedPreferences preferences = PreferenceHelper.getSharedPreferences(getActivity());
        // The number of reports to load comes from the PREF_REPORT_COUNT preference, falling back
        // to the status_report_days_default integer resource.
        final int reportCount = preferences.getInt("PREF_REPORT_COUNT", getResources().getInteger(R.integer.status_report_days_default));
        reports = ((LawinePersistenceService) Config.getPersistenceService()).getLatestAlbinaMainReports(reportCount);
        final Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        // Reuses the index stored by onSaveInstanceState; without it the last index is chosen,
        // e.g. 7 reports give position 6.
        position = args.getInt(KEY_POSITION, reports.size() - 1);
    }

    /**
     * Shows the report at newPosition and rebuilds the navigation bar around it; indices outside
     * 0..size-1 are rejected before any state changes, so position always stays a valid index once
     * set here.
     */
    public void replaceFragment(final int newPosition) {
        if (newPosition < 0 || newPosition >= reports.size()) {
            return;
        }

        position = newPosition;
        final AlbinaMainReport report = reports.get(newPosition);

        // The map lives in the child fragment manager, so each call replaces the previous map held
        // in fragmentContainer.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, AlbinaMapFragment.newInstance(report))
                .commit();
        current.setText(DateTimeUtil.createShortDate(report.getReportDate()));
        final Long creationDate = report.getCreationDate();
        currentCreationDate.setText(DateTimeUtil.createPublishedDate(getContext(), creationDate));

        // With a single report there is nowhere to step, so the whole navigation bar is hidden.
        if (reports.size() == 1) {
            navigationContainer.setVisibility(View.GONE);
        } else {
            navigationContainer.setVisibility(View.VISIBLE);
            // Each link is labelled with the date of the neighbouring report; e.g. with 3 reports
            // at position 2, previous shows the date of report 1 and next is hidden.
            if (position == 0) {
                previous.setVisibility(View.GONE);
            } else {
                previous.setText(DateTimeUtil.createShortDate(reports.get(position - 1).getReportDate()));
                previous.setVisibility(View.VISIBLE);
            }
            if (position == reports.size() - 1) {
                next.setVisibility(View.GONE);
            } else {
                next.setText(DateTimeUtil.createShortDate(reports.get(position + 1).getReportDate()));
                next.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Draws the first report; this comes after super.onCreateView because replaceFragment
        // writes to the TextView fields.
        replaceFragment(position);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posts on the bus to have the toolbar and bottom bar shown each time this screen starts.
        Config.getBusProvider().post(new ShowToolAndBottomBarEvent());
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_albina_archive;
    }

    @Override
    protected View getScrollingView() {
        return null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current index so that onCreate can restore the same report after recreation.
        outState.putInt(KEY_POSITION, position);
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Pager adapter that builds one AlbinaMapFragment per report from its index; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
     */
    private static class AlbinaMainReportViewPagerAdapter extends FragmentStatePagerAdapter {

        private final List<? extends AlbinaMainReport> reports;

        private AlbinaMainReportViewPagerAdapter(final FragmentManager fragmentManager, final List<? extends AlbinaMainReport> reports) {
            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.reports = reports;
        }

        @Override
        public Fragment getItem(final int i) {
            return AlbinaMapFragment.newInstance(reports.get(i));
        }

        @Override
        public int getCount() {
            return reports.size();
        }
    }

}
