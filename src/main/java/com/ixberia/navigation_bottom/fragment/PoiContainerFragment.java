/*
 * Hosts a POI screen in a ViewPager whose pages come from a PoiPagerAdapter built on the child
 * fragment manager, with a TabLayout in the same layout. The tabs are hidden when the screen has
 * no POIs or the adapter reports map-only mode. Subclasses can supply another adapter by
 * overriding createAdapter. Scroll-up events act on the pager.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.adapter.PoiPagerAdapter;
import com.ixberia.parser.android.model.screen.POIScreen;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiContainerFragment extends ScreenFragment<POIScreen> {

    private ViewPager mPager;
    private PoiPagerAdapter mPagerAdapter;
    private TabLayout tabLayout;

    public static PoiContainerFragment newInstance(long screenId) {
        return newInstance(PoiContainerFragment.class, screenId);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.poi_container_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mPager = (ViewPager) v.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabLayout);
        // The pager adapter, which provides the pages to the view pager widget.
        mPagerAdapter = createAdapter();
        mPager.setAdapter(mPagerAdapter);
        // A missing screen leaves the tabs visible; otherwise they are hidden when the POI list is
        // empty or the adapter shows only the map.
        if(getScreen() != null && (getScreen().getPois().isEmpty() || mPagerAdapter.showMapOnly())){
            tabLayout.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    protected View getScrollingView() {
        return mPager;
    }

    protected PoiPagerAdapter createAdapter(){
        // Built on the child fragment manager so the pages are nested inside this fragment.
        return new PoiPagerAdapter(getChildFragmentManager(), getScreen(), getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event){
        // Delivered on the main thread by the event bus; scrolls the pager back up.
        super.scrollUp();
    }

}
