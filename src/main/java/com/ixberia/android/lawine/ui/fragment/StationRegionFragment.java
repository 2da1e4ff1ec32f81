/*
 * Lists the stations of one station region. The region id comes from the arguments or saved state,
 * and onCreate looks the region up and reads the commissar preference. A Loader then fetches the
 * region's stations off the main thread and onLoadFinished puts them into a StationsAdapter. A
 * missing region posts ScreenNotFoundEvent and makes the loader return an empty list. The
 * preference sits in a static field that the static nested StationLoader reads, so onCreate has to
 * run before the loader starts.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.persistence.model.StationRegion;
import com.ixberia.android.lawine.ui.adapter.StationsAdapter;
import com.ixberia.android.lawine.ui.loader.AsyncCollectionLoader;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.itemdecorator.SpacerItemDecorator;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.bus.ScreenNotFoundEvent;
import com.ixberia.navigation_bottom.fragment.TrackerFragment;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class StationRegionFragment extends TrackerFragment implements LoaderManager.LoaderCallbacks<List<? extends Station>> {

	/**
	 * Identifies this fragment's loader in its LoaderManager; initLoader reuses a loader with this
	 * id if one already exists.
	 */
	private final static int STATION_LOADER_ID = 369;
	private static String KEY_ID = "KEY_ID";
	private static boolean isCommissar;
	/**
	 * Null when no region matches the id, which also makes getTitle return null.
	 */
	private StationRegion stationRegion;
	private StationsAdapter adapter;

	@BindView(R.id.recyclerView)
	protected RecyclerView recyclerView;

	@BindView(R.id.header)
	protected RecyclerViewHeader header;

	@NonNull
	public static StationRegionFragment newInstance (StationRegion stationRegion) {
		StationRegionFragment stationRegionFragment = new StationRegionFragment();

		Bundle bundle = new Bundle();
		fillBundle(stationRegion, bundle);
		stationRegionFragment.setArguments(bundle);

		return stationRegionFragment;
	}

	/**
	 * Only the region id is stored; the region is read again from persistence in onCreate.
	 */
	private static void fillBundle (StationRegion stationRegion, Bundle bundle) {
		if (stationRegion != null) {
			bundle.putLong(KEY_ID, stationRegion.getId());
		}
	}

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		final Bundle arguments = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
		// Bundle.getLong without a default returns 0 for an absent key, and 0 passes the check
		// below like any other id.
		final long id = arguments.getLong(KEY_ID);

		if (id >= 0) {
			this.stationRegion = ((LawinePersistenceService) Config.getPersistenceService())
					  .getStationRegion(id);
		}

		if (this.stationRegion == null) {
			Config.getBusProvider().post(new ScreenNotFoundEvent(id));
		}

		// Read before super.onCreate into a static field shared by all instances, where
		// StationLoader picks it up.
		isCommissar = PreferenceHelper.isCommissar(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public String getTitle () {
		return this.stationRegion != null ? this.stationRegion.getTitle() : null;
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		// Runs after onCreateView, so the adapter exists by the time onLoadFinished delivers
		// results.
		LoaderManager.getInstance(this)
				  .initLoader(STATION_LOADER_ID, null, this);

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);

		this.recyclerView.setLayoutManager(
				  new LinearLayoutManager(
							 getActivity(),
							 LinearLayoutManager.VERTICAL,
							 false
				  )
		);

		this.recyclerView.addItemDecoration(new SpacerItemDecorator(
				  0,
				  0,
				  1,
				  0
		));

		this.adapter = new StationsAdapter(
				  new ArrayList<Station>(),
				  false
		);
		this.recyclerView.setAdapter(this.adapter);

		return view;
	}

	@Override
	public void onSaveInstanceState (@NonNull Bundle outState) {
		fillBundle(this.stationRegion, outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int getLayoutRid () {
		return R.layout.fragment_station_region;
	}

	@NonNull
	@Override
	public Loader<List<? extends Station>> onCreateLoader (int id, Bundle args) {
		// The loader captures the region at creation and keeps it for its whole life.
		return new StationLoader(getActivity(), this.stationRegion);
	}

	@Override
	public void onLoadFinished (@NonNull Loader<List<? extends Station>> loader, List<? extends Station> data) {
		// Clearing before adding makes a reload replace the rows instead of appending, with one
		// notifyDataSetChanged after both steps.
		this.adapter.clear(false);
		this.adapter.add((Collection<Station>) data);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoaderReset (@NonNull Loader<List<? extends Station>> loader) {
		// Drops the rows once the loader's data is no longer valid.
		this.adapter.clear(true);
	}

	/**
	 * A static nested class holds no reference to the fragment; it gets the region through its
	 * constructor and reads the static isCommissar flag.
	 */
	public static class StationLoader extends AsyncCollectionLoader<List<? extends Station>> {

		private final StationRegion stationRegion;

		public StationLoader (Context context, StationRegion stationRegion) {
			super(context);
			this.stationRegion = stationRegion;
		}

		@Override
		public List<? extends Station> loadInBackground () {
			// An empty list for a missing region lets onLoadFinished show nothing instead of
			// querying with null.
			if (this.stationRegion == null) {
				return new LinkedList<>();
			} else {
				return ((LawinePersistenceService) Config.getPersistenceService()).getStations(
						  this.stationRegion,
						  isCommissar
				);
			}
		}
	}
}
