/*
 * Shows one avalanche situation report: a RegionReportFragment header, a RecyclerView of clickable
 * rows, links to the earlier and later report, an audio button and a read button. The rows come
 * from the nested SituationReportLoader. It builds them off the main thread from the report's
 * image URLs and tag references and hands them to onLoadFinished. The current report lives in the
 * ScreenFragment base. updateScreen swaps it, restarts the loader and calls updateFromScreen,
 * which rebuilds the header, a fresh adapter and the navigation and audio controls.
 * updateFromScreen uses the bound view fields, so onCreateView calls it only after
 * super.onCreateView has returned the layout.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.events.ImageEvent;
import com.ixberia.android.lawine.events.SituationReportTextEvent;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.persistence.model.TagReferenceScreen;
import com.ixberia.android.lawine.ui.activity.AudioPlayerActivity;
import com.ixberia.android.lawine.ui.adapter.SituationReportAdapter;
import com.ixberia.android.lawine.ui.loader.AsyncCollectionLoader;
import com.ixberia.android.lawine.util.Quadruple;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.itemdecorator.SpacerItemDecorator;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.bus.ScreenNotFoundEvent;
import com.ixberia.navigation_bottom.fragment.ScreenFragment;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each row is a Quadruple of title, click listener, background colour resource and optional side
 * text, in that order; onLoadFinished passes the list straight to SituationReportAdapter.
 */
public class SituationReportFragment extends ScreenFragment<SituationReport> implements LoaderManager.LoaderCallbacks<List<Quadruple<String, View.OnClickListener, Integer, String>>> {
    /**
     * Tag of the header child fragment, looked up so that repeated updateFromScreen calls reuse
     * one RegionReportFragment rather than adding another.
     */
    private static final String HEADER_TAG = "HEADER_TAG";
    /**
     * Loader id used by both initLoader and restartLoader, so a restart replaces the one loader
     * rather than starting a second.
     */
    private static final int SITUATION_REPORT_LOADER = 14;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.audioButton)
    protected Button audioButton;

    @BindView(R.id.readButton)
    protected Button readButton;

    @BindView(R.id.buttonBar)
    protected View buttonBar;

    @BindView(R.id.earlier)
    protected TextView earlier;

    @BindView(R.id.later)
    protected TextView later;

    @BindView(R.id.navigationContainer)
    protected View navigationContainer;

    /**
     * Replaced on each updateFromScreen call; onLoadFinished and onLoaderReset act on whichever
     * instance is current at that moment.
     */
    private SituationReportAdapter adapter;

    /**
     * This field and laterSituationReport are the neighbours of the shown report, looked up in
     * updateFromScreen; null means there is no such report, which also hides the matching link.
     */
    private SituationReport earlierSituationReport;

    private SituationReport laterSituationReport;

    /**
     * Only the report's id is handed on, through the id-based overload.
     */
    public static SituationReportFragment newInstance(SituationReport screen) {
        return newInstance(screen.getId());
    }

    public static SituationReportFragment newInstance(long screenId) {
        return newInstance(SituationReportFragment.class, screenId);
    }

    @Override
    public String getTitle() {
        return getString(R.string.avalanche_forecast);
    }

    /**
     * Dispatches a SituationReportTextEvent for the current report through Config's action helper.
     */
    @OnClick(R.id.readButton)
    public void onReadButtonClick() {
        SituationReportTextEvent event = new SituationReportTextEvent(getScreen());
        Config.getActionHelper().doAction(event);
    }

    /**
     * Both links do nothing while their neighbour is null; otherwise the fragment switches to that
     * report in place through updateScreen.
     */
    @OnClick(R.id.later)
    public void onLaterClick() {
        if (laterSituationReport != null) {
            updateScreen(laterSituationReport);
        }
    }

    @OnClick(R.id.earlier)
    public void onEarlierClick() {
        if (earlierSituationReport != null) {
            updateScreen(earlierSituationReport);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        scrollUp();
    }

    @Override
    protected View getScrollingView() {
        return recyclerView;
    }

    /**
     * Starts or reconnects to the row loader. onCreateLoader reads getScreen(), and a still-null
     * report makes the loader return an empty list, which onLoadFinished treats as an error.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        LoaderManager.getInstance(this).initLoader(SITUATION_REPORT_LOADER, null, this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(new SpacerItemDecorator(0, 0, 0, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Uses the bound views, so it runs only after super.onCreateView has produced the layout.
        updateFromScreen();

        return view;
    }

    /**
     * Switches this fragment to another report in place, storing both the object and its id in the
     * base class before anything reads them.
     */
    public void updateScreen(SituationReport screen) {
        setScreen(screen);
        setScreenId(screen.getId());

        // restartLoader is needed because initLoader would reuse the existing loader, which still
        // holds the previous report; the new loader is built by onCreateLoader from the report
        // just set.
        LoaderManager.getInstance(this).restartLoader(SITUATION_REPORT_LOADER, null, this);
        updateFromScreen();
    }

    /**
     * Rebuilds everything that depends on the current report except the rows, which arrive later
     * from the loader.
     */
    private void updateFromScreen() {
        // With no report, a ScreenNotFoundEvent carrying the id is posted on the bus and the views
        // are left as they are.
        if (getScreen() == null) {
            Config.getBusProvider().post(new ScreenNotFoundEvent(getScreenId()));
            return;
        }
        // The header child is found by tag: the first call adds it to R.id.header, and later calls
        // just pass it the new report.
        RegionReportFragment fragment = (RegionReportFragment) getChildFragmentManager().findFragmentByTag(HEADER_TAG);
        if (fragment == null) {
            fragment = RegionReportFragment.newInstance(getScreen());
            getChildFragmentManager().beginTransaction().replace(R.id.header, fragment, HEADER_TAG).commit();
        } else {
            fragment.updateScreen(getScreen());
        }

        // A new empty adapter is set each time, so rows of a previous report vanish until
        // onLoadFinished fills this one.
        adapter = new SituationReportAdapter(getActivity(), false);
        recyclerView.setAdapter(adapter);

        // Both neighbours are read from the persistence service on the calling main thread.
        earlierSituationReport = ((LawinePersistenceService) Config.getPersistenceService()).getEarlierSituationReport(getScreen());
        laterSituationReport = ((LawinePersistenceService) Config.getPersistenceService()).getLaterSituationReport(getScreen());
        boolean earlierSet = earlierSituationReport != null;
        boolean laterSet = laterSituationReport != null;
        later.setVisibility(laterSet ? View.VISIBLE : View.GONE);
        earlier.setVisibility(earlierSet ? View.VISIBLE : View.GONE);
        // The container shows if at least one link shows; with neither neighbour it is GONE, so no
        // empty bar remains.
        navigationContainer.setVisibility(later.getVisibility() == View.VISIBLE || earlier.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // The audio button is hidden for a null or empty MP3 URL. Otherwise a click opens
        // AudioPlayerActivity with the URL read again from the current report at click time and
        // trimmed of surrounding whitespace.
        if (StringHelper.isNullOrEmpty(getScreen().getMp3Url())) {
            audioButton.setVisibility(View.GONE);
        } else {
            audioButton.setVisibility(View.VISIBLE);
            audioButton.setOnClickListener(
                    view -> AudioPlayerActivity.startActivity(getActivity(), getScreen().getMp3Url().trim()));
        }
    }

    /**
     * Called by the LoaderManager on init and on each restart; the new loader captures the report
     * that is current at that moment.
     */
    @Override
    public Loader<List<Quadruple<String, View.OnClickListener, Integer, String>>> onCreateLoader(int id, Bundle args) {
        return new SituationReportLoader(getActivity(), getScreen());
    }

    /**
     * A null or empty result counts as failure: a short error toast is shown and the activity goes
     * back. An exception in loadInBackground empties the list, so it lands here too. Otherwise the
     * adapter's rows are replaced by the new list and the whole list is redrawn.
     */
    @Override
    public void onLoadFinished(Loader<List<Quadruple<String, View.OnClickListener, Integer, String>>> loader, List<Quadruple<String, View.OnClickListener, Integer, String>> data) {
        if (CollectionUtil.isEmpty(data)) {
            Toast.makeText(requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            requireActivity().onBackPressed();
        } else {
            adapter.clear(false);
            adapter.add(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when the loader is discarded, so the adapter drops the rows it was given.
     */
    @Override
    public void onLoaderReset(Loader<List<Quadruple<String, View.OnClickListener, Integer, String>>> loader) {
        adapter.clear(true);
    }

    /**
     * Static, so it holds no implicit reference to the fragment and works only on the context and
     * report passed in. Rows are appended to the list held by the AsyncCollectionLoader base, and
     * that same list is returned.
     */
    private static class SituationReportLoader extends AsyncCollectionLoader<List<Quadruple<String, View.OnClickListener, Integer, String>>> {
        private final SituationReport screen;

        public SituationReportLoader(Context context, SituationReport screen) {
            super(context);
            // Gives each loader its own empty list, which the add methods below fill in call
            // order.
            setData(new ArrayList<>());

            this.screen = screen;
        }

        public SituationReport getScreen() {
            return screen;
        }

        /**
         * Adds one row per TagReferenceScreen the persistence service returns for the tags. A
         * click opens that screen through the action helper. Null or empty tags and a null result
         * add nothing.
         */
        private void addTagReferenceScreens(List<String> tags, @ColorRes int backgroundResourceId) {
            if (!CollectionUtil.isEmpty(tags)) {
                List<TagReferenceScreen> screens = ((LawinePersistenceService) Config.getPersistenceService()).getTagReferenceScreensFor(tags);
                if (screens != null) {
                    for (final TagReferenceScreen screen : screens) {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Config.getActionHelper().doAction(screen);
                            }
                        };
                        // Tag rows carry no side text; the screen is passed only as the non-null
                        // gate.
                        addTriple(screen.getTitle(), screen, backgroundResourceId, listener, null);
                    }
                }
            }
        }

        /**
         * Adds a row only when data is non-null; data is not stored, it only gates the row.
         */
        private void addTriple(String title, Object data, @ColorRes int backgroundResourceId, View.OnClickListener listener, @Nullable String sideText) {
            if (data != null) {
                _addTriple(title, backgroundResourceId, listener, sideText);
            }
        }

        /**
         * Appends at the end, so row order is the order of the add calls in loadInBackground.
         */
        private void _addTriple(String title, @ColorRes int backgroundResourceId, View.OnClickListener listener, @Nullable String sideText) {
            getData().add(new Quadruple<String, View.OnClickListener, Integer, String>(title, listener, backgroundResourceId, sideText));
        }

        private void addBannerTextScreen(final BannerTextScreen screen, @ColorRes int backgroundResourceId, String sideText) {
            if (screen != null) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Config.getActionHelper().doAction(screen);
                    }
                };
                _addTriple(screen.getTitle(), backgroundResourceId, listener, sideText);
            }
        }

        /**
         * Builds an image row only for a non-null url. The title is resolved once here, and a
         * click dispatches an ImageEvent with that title and url. With show true the url also
         * becomes the side text; with false there is none.
         */
        private void addTriple(@StringRes int title, final String url, @ColorRes int backgroundResourceId, boolean show) {
            if (url != null) {
                final String titleString = getContext().getString(title);
                View.OnClickListener listener = v -> Config.getActionHelper().doAction(new ImageEvent(titleString, url));
                _addTriple(titleString, backgroundResourceId, listener, !show ? null : url);
            }
        }

        /**
         * Rows come in this order: region image, danger level AM, danger level PM, main danger
         * areas, then avalanche problem tags and danger pattern tags. For example, take a report
         * with region image, AM and aspect pictures, no PM picture, two matching avalanche problem
         * screens and no danger patterns. It gives five rows: region with its URL as side text,
         * AM, aspect, then the two tag rows.
         */
        @Override
        public List<Quadruple<String, View.OnClickListener, Integer, String>> loadInBackground() {
            try {
                if (getScreen() != null) {
                    addTriple(R.string.region_detail_view, getScreen().getRegionImage(), R.color.blue_dark_transparent, true);
                    addTriple(R.string.danger_level_am, getScreen().getPicAM(), R.color.blue_dark_transparent, false);
                    addTriple(R.string.danger_level_pm, getScreen().getPicPM(), R.color.blue_dark_transparent, false);
                    addTriple(R.string.main_danger_areas, getScreen().getPicAspect(), R.color.blue_dark_transparent, false);
                    addTagReferenceScreens(getScreen().getAVProblems(), R.color.blue_transparent);
                    addTagReferenceScreens(getScreen().getDangerPatterns(), R.color.blue_transparent);

                }
            } catch (final Exception e) {
                // Any exception is logged and the list is emptied, so a partly built list is never
                // delivered.
                Logger.e(this, e);
                getData().clear();
            }

            return getData();
        }

    }

    /**
     * Layout resource handed to the base class for this fragment.
     */
    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_situation_report;
    }
}
