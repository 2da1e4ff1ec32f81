/*
 * Shows the user's favorite stations as a vertical list, with an empty-state view when there are
 * none. After the base class returns the view, the list gets its layout manager, spacing and an
 * initially empty StationsAdapter. A LoaderManager loader reads the favorite ids through
 * StationFavoriteHelper and fetches the matching stations from the persistence service off the
 * main thread. Its result is handed to the adapter and decides whether emptyView shows.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.ui.adapter.StationsAdapter;
import com.ixberia.android.lawine.ui.loader.AsyncCollectionLoader;
import com.ixberia.android.lawine.util.StationFavoriteHelper;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.itemdecorator.SpacerItemDecorator;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsFavoritesFragment extends ScrollingFragment implements LoaderManager.LoaderCallbacks<List<Station>> {

    /**
     * ID under which the favorites loader is registered; initLoader and restartLoader must use the
     * same value so they address the same loader.
     */
    private static final int FAVORITES_LOADER = 1021;

    @BindView(R.id.recyclerView) protected RecyclerView recyclerView;
    @BindView(R.id.emptyView) protected View emptyView;

    /**
     * Created in onCreateView and filled by the loader callbacks, which therefore rely on
     * onCreateView having run first.
     */
    private StationsAdapter adapter;

    public static StationsFavoritesFragment newInstance() {
        return new StationsFavoritesFragment();
    }

    /**
     * Receives ScrollUpEvent through EventBus on the main thread, so scrollUp can touch views
     * directly.
     */
    @SuppressWarnings("unused")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollUpEvent scrollUpEvent) {
        scrollUp();
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_stations_favorites;
    }

    @Override
    protected View getScrollingView() {
        return recyclerView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.favorites);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // recyclerView is used right after this call, so the base call must already have bound the
        // layout views.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacerItemDecorator( //
                0, //
                0, //
                1, //
                0));

        // Starts with an empty list; rows arrive later through onLoadFinished.
        adapter = new StationsAdapter(new ArrayList<Station>(), false);
        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initLoader reuses an existing loader with this ID or creates one through onCreateLoader;
        // the cast holds because onCreateLoader only returns FavoritesLoader.
        FavoritesLoader laoder = (FavoritesLoader) LoaderManager.getInstance(this).initLoader(FAVORITES_LOADER, null, this);

        // A reused loader may hold a list from before favorites changed; if its size differs from
        // the current favorite count, for example 3 cached stations but 4 favorites, the loader is
        // restarted to reload. Equal counts keep the cached list even if favorites were swapped.
        if (laoder.getData() != null && laoder.getData().size() != StationFavoriteHelper.getFavoriteCount(getActivity())) {
            LoaderManager.getInstance(this).restartLoader(FAVORITES_LOADER, null, this);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<List<Station>> onCreateLoader(int id, Bundle args) {
        return new FavoritesLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<Station>> loader, List<Station> data) {
        adapter.add(data);

        // An empty result makes emptyView visible; any loaded station hides it.
        emptyView.setVisibility(CollectionUtil.isNotEmpty(data) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoaderReset(Loader<List<Station>> loader) {
        // The loader's data is being discarded, so the adapter drops the rows built from it.
        adapter.clear(true);
    }

    private static class FavoritesLoader extends AsyncCollectionLoader<List<Station>> {

        public FavoritesLoader(Context context) {
            super(context);
        }

        @Override
        public List<Station> loadInBackground() {
            // Looks up stations by the favorite ids kept by StationFavoriteHelper; this runs in
            // loadInBackground, so the persistence read stays off the main thread.
            return (List<Station>) ((LawinePersistenceService) Config.getPersistenceService()).getStationsWithIdIn(StationFavoriteHelper.getFavoriteIds(getContext()));
        }
    }
}
