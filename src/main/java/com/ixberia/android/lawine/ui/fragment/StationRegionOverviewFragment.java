/*
 * Shows the list of all station regions plus a button that asks for nearby stations. A Loader
 * started in onActivityCreated fetches the regions off the main thread, filtered by the commissar
 * preference read at load time. onLoadFinished adds them to a StationRegionsAdapter created in
 * onCreateView, while the nearby button only raises a NearbyStationsEvent through the action
 * helper.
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
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.events.NearbyStationsEvent;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.StationRegion;
import com.ixberia.android.lawine.ui.adapter.StationRegionsAdapter;
import com.ixberia.android.lawine.ui.loader.AsyncCollectionLoader;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.itemdecorator.SpacerItemDecorator;
import com.ixberia.navigation_bottom.fragment.TrackerFragment;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StationRegionOverviewFragment extends TrackerFragment implements LoaderManager.LoaderCallbacks<List<? extends StationRegion>> {

	@BindView(R.id.recyclerView)
	protected RecyclerView recyclerView;

	@BindView(R.id.header)
	protected RecyclerViewHeader header;

	/**
	 * Read in onCreate; StationRegionLoader reads the preference again itself on each load.
	 */
	private boolean isCommissar;

	/**
	 * Identifies this fragment's loader in its LoaderManager.
	 */
	private int STATION_REGION_LOADER_ID = 98;
	private StationRegionsAdapter adapter;

	@NonNull
	public static StationRegionOverviewFragment newInstance () {
		return new StationRegionOverviewFragment();
	}

    @OnClick(R.id.nearbyButton)
    public void onNearbyClicked(){
        // The action helper receives a NearbyStationsEvent that carries no data.
        Config.getActionHelper().doAction(new NearbyStationsEvent());
    }

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCommissar = PreferenceHelper.isCommissar(getActivity());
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

		// The header is tied to the RecyclerView so it appears above the region rows.
		this.header.attachTo(this.recyclerView);

		this.adapter = new StationRegionsAdapter(
				  new ArrayList<StationRegion>(),
				  false
		);
		this.recyclerView.setAdapter(this.adapter);

		return view;
	}

	@Override
	protected int getLayoutRid () {
		return R.layout.fragment_station_region_overview;
	}

	@Nullable
	@Override
	public String getTitle () {
		// Returns no title for this screen.
		return null;
	}

	@NonNull
	@Override
	public Loader<List<? extends StationRegion>> onCreateLoader (int id, Bundle args) {
		return new StationRegionLoader(getActivity());
	}

	@Override
	public void onLoadFinished (@NonNull Loader<List<? extends StationRegion>> loader, List<? extends StationRegion> data) {
		// Delivered regions are added to the adapter's current rows.
		this.adapter.add((Collection<StationRegion>) data);
	}

	@Override
	public void onLoaderReset (@NonNull Loader<List<? extends StationRegion>> loader) {
		// Drops the rows once the loader's data is no longer valid.
		this.adapter.clear(true);
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		// Runs after onCreateView, so the adapter exists when results are delivered.
		LoaderManager.getInstance(this)
				  .initLoader(STATION_REGION_LOADER_ID, null, this);

		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * A static nested class holds no reference to the fragment and works only with the loader's
	 * context.
	 */
	public static class StationRegionLoader extends AsyncCollectionLoader<List<? extends StationRegion>> {

		public StationRegionLoader (Context context) {
			super(context);
		}

		@Override
		public List<? extends StationRegion> loadInBackground () {
			// The preference is read from the loader's context on each load, so a reload uses its
			// current value.
			return ((LawinePersistenceService) Config.getPersistenceService()).getStationRegions(PreferenceHelper.isCommissar(getContext()));
		}
	}
}
