/*
 * Supplies the pages of a POI screen's pager: a list page and a map page, or the map page alone. A
 * layout key containing SHOW_MAP_ONLY gives only the map page. Otherwise there are two pages when
 * the screen has POIs, and only the list page when it has none.
 */
package com.ixberia.navigation_bottom.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.fragment.PoiListFragment;
import com.ixberia.navigation_bottom.fragment.PoiMapFragment;
import com.ixberia.parser.android.model.screen.POIScreen;

public class PoiPagerAdapter extends FragmentStatePagerAdapter {
	private POIScreen screen;
	private Context context;

	public PoiPagerAdapter(FragmentManager fragmentManager, POIScreen screen, Context context) {
		// Only the visible page's fragment reaches the resumed state; the others stay started.
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.screen = screen;
		this.context = context;
	}

	public boolean showMapOnly() {
		return screen.getLayoutKey()!=null&&screen.getLayoutKey().contains("SHOW_MAP_ONLY");
	}

	@Override
	public Fragment getItem(int position) {
		if (showMapOnly()) {
			return PoiMapFragment.newInstance(screen.getId());
		}
		switch (position) {
			case 0:
				return PoiListFragment.newInstance(screen.getId());
			case 1:
				return PoiMapFragment.newInstance(screen.getId());
			default:
				return null;
		}
	}

	@Override
	public int getCount() {
		// Example: without SHOW_MAP_ONLY and with a null or empty POI list the count is 1, so only
		// position 0, the list page, is shown.
		return showMapOnly()?1 :
				screen.getPois() != null && !screen.getPois().isEmpty() ? 2 : 1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (showMapOnly()) {
			return context.getString(R.string.poi_map);
		}
		switch (position) {
			case 0:
				return context.getString(R.string.poi_list);
			case 1:
				return context.getString(R.string.poi_map);
			default:
				return null;
		}
	}
}
