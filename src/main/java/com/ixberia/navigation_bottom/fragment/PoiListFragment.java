/*
 * Lists the points of interest of a screen in a RecyclerView, sorted either by name or by distance
 * from the last known location. The location comes from AbstractPoiFragment through mLastLocation
 * and the onNewLocation callback; that callback stamps each POI with its distance in kilometres
 * and refreshes the rows. A sort item is added to the options menu only once a location is known.
 * The item opens SortSelectDialog, which posts a PoiSortEvent on the bus; handleSortEvent receives
 * it and re-sorts the adapter. The chosen order survives recreation under KEY_SORT_TYPE, and
 * tapping a row passes its POI to the configured action helper.
 */
package com.ixberia.navigation_bottom.fragment;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.adapter.PoiRecyclerAdapter;
import com.ixberia.navigation_bottom.misc.PoiLocationComparator;
import com.ixberia.navigation_bottom.misc.PoiNameComparator;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiListFragment extends AbstractPoiFragment implements OnItemClickListenerAdapter.OnItemClickListener<POIScreen.Poi, PoiRecyclerAdapter.ViewHolder> {

    private RecyclerView recyclerView;

    private static final String KEY_SORT_TYPE = "KEY_SORT_TYPE";
    private static final String SORT_DIALOG = "SORT_DIALOG";

    private MenuItem filterItem;
    private TextView emptyText;
    /**
     * True means name order; a fresh fragment reads false, so it sorts by distance once a location
     * exists.
     */
    private boolean sortedByName;

    private PoiRecyclerAdapter mAdapter;

    public static PoiListFragment newInstance(long id) {
        return AbstractPoiFragment.newInstance(PoiListFragment.class, id);
    }

    protected boolean isFilterItemAdded() {
        return filterItem != null;
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.poi_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Cleared for each new view so onPrepareOptionsMenu adds the item to the current menu
        // again.
        filterItem = null;

        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        emptyText = (TextView) rootView.findViewById(R.id.emptyText);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        // With no change animation, the range updates from onNewLocation redraw rows without a
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);

        // With no screen or no POIs, only the empty text is shown and no adapter is attached.
        if (getScreen() == null || getScreen().getPois().isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            // The adapter outlives the view, so a recreated view keeps the same items and their
            // order.
            if (mAdapter == null) {
                mAdapter = new PoiRecyclerAdapter(getScreen().getPois(), this);
            }

            // With a location, distances are filled in first and then the remembered order is
            // applied.
            if (mLastLocation != null) {
                onNewLocation();
                if (sortedByName) {
                    sortByName();
                } else {
                    sortByDistance();
                }

                // Prepares the menu again so the sort item appears now that a location is known.
                getActivity().invalidateOptionsMenu();
            } else {
                // Without a location the list is always sorted by name, which also sets
                // sortedByName to true.
                sortByName();
            }

            recyclerView.setAdapter(mAdapter);
        }

        return rootView;
    }

    private void sortByName() {
        sortedByName = true;
        if (mAdapter != null) {
            mAdapter.sort(new PoiNameComparator());
        }
    }

    /**
     * Returns the distance from the last location in kilometres, or null when there is no
     * location; for example 2500 m gives 2.5.
     */
    private Float calculateLocationDifference(POIScreen.Poi poi) {
        if (mLastLocation == null) {
            return null;
        }

        Location poiLocation = new Location("");
        poiLocation.setLatitude(poi.getLat());
        poiLocation.setLongitude(poi.getLon());

        return poiLocation.distanceTo(mLastLocation) / 1000;
    }

    private void sortByDistance() {
        sortedByName = false;
        if (mAdapter != null) {
            mAdapter.sort(new PoiLocationComparator());
        }
    }

    /**
     * Compares by identity, because a rebuilt menu no longer holds the item stored in filterItem.
     */
    private static boolean containsItem(Menu menu, MenuItem item) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        sortedByName = BundleHelper.getSavedStateOrArguments(this, savedInstanceState).getBoolean(KEY_SORT_TYPE, false);

        startResolutionForResult = true;
        requestLocationPermission = true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The item is added only once a location is known, and only if this menu does not already
        // hold it, so repeated preparation adds no duplicates.
        if (mLastLocation != null && (!isFilterItemAdded() || !containsItem(menu, filterItem))) {
            filterItem = menu
                    .add(getString(R.string.poi_filter))
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    .setIcon(R.drawable.ic_filter);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_SORT_TYPE, sortedByName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The stored item is matched by identity; every other item goes to the superclass.
        if (item == filterItem) {
            SortSelectDialog sortDialog = new SortSelectDialog();
            sortDialog.show(getFragmentManager(), SORT_DIALOG);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewLocation() {
        if (mAdapter != null) {
            // Each POI's distance is recomputed from the new location, then every row is
            // refreshed.
            for (POIScreen.Poi poi : mAdapter.getItems()) {
                poi.setDistance(calculateLocationDifference(poi));
            }
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }

        // Until the sort item exists, each location update asks for the menu to be prepared again;
        // any failure is logged and otherwise ignored.
        if (!isFilterItemAdded()) {
            Activity activity = getActivity();
            if (activity != null) {
                try {
                    activity.invalidateOptionsMenu();
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // When the view goes, the menu is prepared again if the sort item had been added.
        if(isFilterItemAdded()) {
            getActivity().invalidateOptionsMenu();
        }
        super.onDestroyView();
    }

    @Override
    protected RecyclerView getScrollingView() {
        return recyclerView;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        super.scrollUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSortEvent(PoiSortEvent sortEvent) {
        // The event's flag picks name order; otherwise the list is sorted by distance.
        if (sortEvent.isSortAlphabetically()) {
            sortByName();
        } else {
            sortByDistance();
        }
    }

    @Override
    public void itemClicked(POIScreen.Poi item, PoiRecyclerAdapter.ViewHolder holder, int position) {
        Config.getActionHelper().doAction(item);
    }

    /**
     * Offers two choices: position 0 sorts by name and position 1 by distance. The choice goes
     * back through the event bus, so the dialog holds no reference to the list fragment.
     */
    public static class SortSelectDialog extends DialogFragment implements AdapterView.OnItemClickListener {
        public static SortSelectDialog newInstance() {
            return new SortSelectDialog();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The order of these two entries sets the meaning of the position in onItemClick.
            List<CharSequence> objectList = new ArrayList<>(2);
            objectList.add(getText(R.string.filter_by_name));
            objectList.add(getText(R.string.filter_by_distance));

            ListView rootView = (ListView) inflater.inflate(R.layout.dialog_list, container, true);

            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, objectList);
            rootView.setAdapter(adapter);

            getDialog().setTitle(getText(R.string.sort_type));

            rootView.setOnItemClickListener(this);

            return rootView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismiss();
            // Position 0 is the by-name entry, so only that position asks for alphabetical order.
            Config.getBusProvider().post(new PoiSortEvent(position == 0));
        }
    }

    /**
     * Immutable bus message carrying the chosen order from the dialog to handleSortEvent.
     */
    private static class PoiSortEvent {
        private final boolean sortAlphabetically;

        public PoiSortEvent(boolean sortAlphabetically) {
            this.sortAlphabetically = sortAlphabetically;
        }

        public boolean isSortAlphabetically() {
            return sortAlphabetically;
        }
    }

}
