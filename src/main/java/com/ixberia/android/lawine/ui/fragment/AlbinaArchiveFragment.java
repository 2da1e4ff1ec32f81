/*
 * Pages through the most recent AlbinaMainReport entries, one AlbinaMapFragment per page. A header
 * shows the current report's date, its publication time and the dates of its neighbours. onCreate
 * builds the date and time formatters, onCreateView loads the reports and wires the pager, and
 * each page selection rewrites the header from the adapter's list. The previous and next labels
 * also act as buttons that move the pager one page.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReport;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.navigation_bottom.bus.ShowToolAndBottomBarEvent;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.rgc.android.Config;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AlbinaArchiveFragment extends ScrollingFragment {
    /**
     * Pager adapter over a fixed report list. Pages are created on demand, and the page callback
     * reads the same list to fill the header.
     */
    private static class AlbinaMainReportViewPagerAdapter extends FragmentStateAdapter {
        private final List<? extends AlbinaMainReport> reports;

        private AlbinaMainReportViewPagerAdapter(AlbinaArchiveFragment fragment, List<? extends AlbinaMainReport> reports) {
            super(fragment);
            this.reports = reports;
        }

        @NonNull
        @Override
        public Fragment createFragment(int pos) {
            return AlbinaMapFragment.newInstance(reports.get(pos));
        }

        @Override
        public int getItemCount() {
            return reports.size();
        }
    }

    public static AlbinaArchiveFragment newInstance() {
        return new AlbinaArchiveFragment();
    }

    @BindView(R.id.viewPager)
    protected ViewPager2 viewPager;

    @BindView(R.id.navigationContainer)
    protected View navigationContainer;

    @BindView(R.id.previous)
    protected TextView previous;

    @BindView(R.id.next)
    protected TextView next;

    @BindView(R.id.current)
    protected TextView current;

    @BindView(R.id.currentCreationDate)
    protected TextView currentCreationDate;

    private AlbinaMainReportViewPagerAdapter adapter;

    private DateTimeFormatter dateFormatter;
    private DateTimeFormatter timeFormatter;

    /**
     * Runs on the main thread for scroll-up events from the bus and scrolls through the base
     * class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollUpEvent scrollUpEvent) {
        super.scrollUp();
    }

    @OnClick(R.id.next)
    protected void onNextClick() {
        // Moves one page with animation, and the page callback then refreshes the labels. The
        // button is hidden on the last page, so the UI never asks for a step past the end.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    @OnClick(R.id.previous)
    protected void onPreviousClick() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    @Override
    protected View getScrollingView() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTrackMe(true);
        super.onCreate(savedInstanceState);

        // The formatters are built here because the page callback set up in onCreateView uses
        // them; the time pattern comes from a string resource.
        dateFormatter = DateTimeFormat.shortDate();
        timeFormatter = DateTimeFormat.forPattern(getString(R.string.time_pattern));
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_albina_archive;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(getActivity());
        // The number of reports shown is a preference, falling back to the default integer
        // resource when it is unset.
        int count = sharedPreferences.getInt("PREF_REPORT_COUNT", getResources().getInteger(R.integer.status_report_days_default));

        // The report list is read once here and is not refreshed while the view exists.
        List<? extends AlbinaMainReport> reports = ((LawinePersistenceService) Config.getPersistenceService()).getLatestAlbinaMainReports(count);

        adapter = new AlbinaMainReportViewPagerAdapter(this, reports);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so neighbouring maps are ready
        // when swiped to.
        viewPager.setOffscreenPageLimit(1);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The header is rebuilt on each selection. With three reports, position 0 hides
                // previous and labels next with report 1's date, and position 2 hides next. A
                // single report hides the whole navigation row.
                AlbinaMainReport report = adapter.reports.get(position);
                current.setText(dateFormatter.print(report.getReportDate()));
                setCreationDate(report);

                if (adapter.getItemCount() == 1) {
                    navigationContainer.setVisibility(View.GONE);
                } else {
                    navigationContainer.setVisibility(View.VISIBLE);

                    if (position == 0) {
                        previous.setVisibility(View.GONE);
                    } else {
                        previous.setText(dateFormatter.print(adapter.reports.get(position - 1).getReportDate()));
                        previous.setVisibility(View.VISIBLE);
                    }

                    if (position == (adapter.getItemCount() - 1)) {
                        next.setVisibility(View.GONE);
                    } else {
                        next.setText(dateFormatter.print(adapter.reports.get(position + 1).getReportDate()));
                        next.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Out-of-range index is clamped, so this opens the newest report
        viewPager.setCurrentItem(adapter.getItemCount());

        return view;
    }

    private void setCreationDate(AlbinaMainReport report) {
        // A missing creation date clears the label instead of leaving the previous report's text
        // in place.
        Long creationDate = report.getCreationDate();
        String text = null;

        if (creationDate != null) {
            text = getString(R.string.report_published_at, dateFormatter.print(creationDate), timeFormatter.print(creationDate));
        }

        currentCreationDate.setText(text);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted on each start so the toolbar and bottom bar reappear when this screen returns.
        Config.getBusProvider().post(new ShowToolAndBottomBarEvent());
    }
}
