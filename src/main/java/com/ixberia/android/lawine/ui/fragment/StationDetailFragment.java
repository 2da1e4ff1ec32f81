/*
 * Shows the measured values of one weather station. The station id arrives through the fragment
 * arguments or the saved state. onCreate looks the station up in the persistence service and turns
 * each non-null measurement into a label and text pair, and onCreateView hands that list to a
 * StationDetailAdapter under a header holding the title, timestamp, favourite star and image
 * button. When no station matches the id, a ScreenNotFoundEvent is posted on the bus and the list
 * stays empty. onCreate must run before onCreateView, because the adapter is given the list built
 * there.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.events.ImageEvent;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.ui.adapter.StationDetailAdapter;
import com.ixberia.android.lawine.util.StationFavoriteHelper;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.itemdecorator.SpacerItemDecorator;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.bus.ScreenNotFoundEvent;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationDetailFragment extends ScrollingFragment implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Bundle key for the station id, written by newInstance and onSaveInstanceState and read back
	 * in onCreate.
	 */
	private static final String KEY_STATION_ID = "KEY_STATION_ID";

	/**
	 * Rows for the adapter: first is the label's string resource id, second the formatted value;
	 * filled once in onCreate and left empty when the station is missing.
	 */
	private List<Pair<Integer, String>> list;
	/**
	 * Null when the lookup in onCreate finds nothing, which is why onCreateView checks it before
	 * filling the header.
	 */
	private Station station;

	@BindView(R.id.recyclerView)
	protected RecyclerView recyclerView;

	@BindView(R.id.header)
	protected RecyclerViewHeader header;

	@BindView(R.id.title)
	protected TextView title;

	@BindView(R.id.date)
	protected TextView date;

	@BindView(R.id.favorite)
	protected CheckBox favorite;

	@BindView(R.id.imageButton)
	protected View imageButton;

	@NonNull
	public static StationDetailFragment newInstance (Station station) {
		StationDetailFragment detailFragment = new StationDetailFragment();

		Bundle bundle = new Bundle();
		// A null station stores nothing, so onCreate later falls back to the default id -1.
		fillBundle(station, bundle);
		detailFragment.setArguments(bundle);

		return detailFragment;
	}

	/**
	 * Only the id is stored, not the station itself, so after recreation the station is read again
	 * from persistence.
	 */
	private static void fillBundle (Station station, Bundle bundle) {
		if (station != null) {
			bundle.putLong(KEY_STATION_ID, station.getStationsId());
		}
	}

	@OnClick(R.id.imageButton)
	public void onImageButtonClick () {
		// The ImageEvent carries the station's title and image url; onCreateView hides this button
		// when the url is null or empty.
		Config.getActionHelper()
				  .doAction(new ImageEvent(this.station.getTitle(), this.station.getImageUrl()));
	}

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The id is read from whichever bundle BundleHelper returns; onSaveInstanceState writes
		// the same key, so either source carries it.
		final Bundle arguments = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
		// -1 when no id was stored, for example after newInstance(null).
		final long id = arguments.getLong(KEY_STATION_ID, -1);

		this.station = ((LawinePersistenceService) Config.getPersistenceService())
				  .getStation(id);

		list = new ArrayList<>();
		if (this.station != null) {
			// cache the formats
			final String meterFormat = getString(R.string.format_x_meter);
			final String cmFormat = getString(R.string.format_x_cm);
			final String degreeCelsiusFormat = getString(R.string.format_x_degree_celsius);
			final String degreeFormat = getString(R.string.format_x_degree);
			final String kmhFormat = getString(R.string.format_x_kmh);

			// The order of these calls fixes the row order; a getter returning null skips its row,
			// so a station with only sea height and wind speed gives two rows.
			addValue(this.list, R.string.sea_height, this.station.getSeeHoehe(), meterFormat);
			addValue(this.list, R.string.snow_abs, this.station.getSchneeHoeheAbsolut(), cmFormat);
			addValue(this.list, R.string.snow_diff_24, this.station.getSchneeHoehe24h(), cmFormat);
			addValue(this.list, R.string.snow_diff_48, this.station.getSchneeHoehe48h(), cmFormat);
			addValue(this.list, R.string.snow_diff_72, this.station.getSchneeHoehe72h(), cmFormat);
			addValue(this.list, R.string.air_temp, this.station.getLuftTempAbs(), degreeCelsiusFormat);
			addValue(this.list, R.string.air_temp_min, this.station.getLuftTempMin(), degreeCelsiusFormat);
			addValue(this.list, R.string.air_temp_max, this.station.getLuftTempMax(), degreeCelsiusFormat);
			addValue(this.list, R.string.wind_direction, this.station.getWindRichtung(), degreeFormat);
			addValue(this.list, R.string.wind_speed, this.station.getWindGeschwindigkeit(), kmhFormat);
			addValue(this.list, R.string.squall, this.station.getWindBoe(), kmhFormat);
		} else {
			// The event carries the id that failed, which may be the default -1.
			Config.getBusProvider().post(new ScreenNotFoundEvent(id));
		}
	}

	/**
	 * Formats with the device's default locale, so separators follow the user's settings; a null
	 * value adds no row at all rather than an empty one.
	 */
	private void addValue (List<Pair<Integer, String>> list, @StringRes int resId, @Nullable Float value, String format) {
		if (value != null) {
			list.add(new Pair<>(resId, String.format(Locale.getDefault(), format, value)));
		}
	}

	@Override
	protected int getLayoutRid () {
		return R.layout.fragment_station_detail;
	}

	@Override
	public void onSaveInstanceState (@NonNull Bundle outState) {
		// The id is written before calling super; with no station nothing is written and the next
		// onCreate reads -1.
		fillBundle(this.station, outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The bound view fields are used right after this call, so they must already be set by it.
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

		// The header is tied to the RecyclerView so it appears above the list rows.
		this.header.attachTo(this.recyclerView);

		// The adapter gets the same list instance that onCreate filled.
		this.recyclerView.setAdapter(
				  new StationDetailAdapter(
				  			 this.list,
							 false
				  )
		);

		if (this.station != null) {
			final Drawable starDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.star, getActivity().getTheme());

			this.favorite.setButtonDrawable(starDrawable);
			// The stored state is applied before the listener is set, so restoring it does not
			// fire onCheckedChanged and write the favourite again.
			this.favorite.setChecked(StationFavoriteHelper.isFavorite(getActivity(), this.station));
			this.favorite.setOnCheckedChangeListener(this);

			this.title.setText(this.station.getTitle());
			this.date.setText(this.station.getTimeStamp());

			// Stations without an image url get no image button, so onImageButtonClick is not
			// reachable for them.
			if (StringHelper.isNullOrEmpty(this.station.getImageUrl())) {
				this.imageButton.setVisibility(View.GONE);
			}
		}

		return view;
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleScrollUpEvent (ScrollUpEvent event) {
		// getScrollingView supplies the RecyclerView to the base class for this scroll.
		scrollUp();
	}

	@Nullable
	@Override
	protected View getScrollingView () {
		return this.recyclerView;
	}

	@Nullable
	@Override
	public String getTitle () {
		return getString(R.string.station_details);
	}

	@Override
	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
		// Each toggle is written through StationFavoriteHelper at once, adding on check and
		// removing on uncheck.
		if (isChecked) {
			StationFavoriteHelper.addFavorite(getActivity(), station);
		} else {
			StationFavoriteHelper.removeFavorite(getActivity(), station);
		}
	}
}
