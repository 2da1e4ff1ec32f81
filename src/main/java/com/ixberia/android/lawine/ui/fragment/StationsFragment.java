/*
 * Hosts the station screens as three swipeable tabs (list, map, favorites) in a ViewPager, with
 * tab labels shown by a TabLayout. Pages are child fragments created on demand by
 * StationsViewPagerAdapter, so their lifecycle follows this fragment's child FragmentManager.
 * Scroll-up events arriving through EventBus are handled on the main thread.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixberia.android.lawine.R;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsFragment extends ScrollingFragment {

    @BindView(R.id.viewPager) protected ViewPager viewPager;
    @BindView(R.id.tabLayout) protected TabLayout tabLayout;

    @SuppressWarnings("unused")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollUpEvent scrollUpEvent) {
        scrollUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackMe(false);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_stations;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        viewPager.setOffscreenPageLimit(0);
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than the activity.
        viewPager.setAdapter(new StationsViewPagerAdapter(getChildFragmentManager()));
        // Tabs take their labels from getPageTitle and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager);

        return v;
    }

    @Override
    protected View getScrollingView() {
        return viewPager;
    }

    public static StationsFragment newInstance() {
        return new StationsFragment();
    }

    @Override
    public String getTitle() {
        return getString(R.string.stationen);
    }

    private class StationsViewPagerAdapter extends FragmentStatePagerAdapter {

        public StationsViewPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page is resumed and the other pages stop at
            // STARTED, so page code in onResume, such as the favorites check in
            // StationsMapFragment, runs when that tab becomes current.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions must match getItem: 0 is the list, 1 the map, 2 the favorites; any other
            // position falls back to the list title.
            switch (position) {
            case 0:
                return getText(R.string.list);
            case 1:
                return getText(R.string.map);
            case 2:
                return getText(R.string.favorites);
            }
            return getText(R.string.list);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
            case 0:
                return StationRegionOverviewFragment.newInstance();
            case 1:
                return StationsMapFragment.newInstance();
            case 2:
                return StationsFavoritesFragment.newInstance();
            }
            // Positions outside 0 to 2 get a list page; with getCount at 3 the pager never asks
            // for them.
            return StationRegionOverviewFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Fixed page count; adding a page needs matching cases in getPageTitle and getItem.
            return 3;
        }
    }
}
