/*
 * Feeds Country values to a spinner, each row showing the country's name resource in a one-line
 * platform layout. The context-only constructor builds its list from a string-array resource by
 * mapping each entry to the enum constant of the same name.
 */
package com.ixberia.navigation_bottom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ixberia.android_base_lib.enums.Country;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.R;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends ArrayAdapter<Country> implements SpinnerAdapter {
	private static final String TAG = "CountryAdapter";

	private final LayoutInflater inflater;

	private static List<Country> extractCountries(Context context) {
		String[] names = context.getResources().getStringArray(R.array.country_names_for_registration);
		List<Country> countries = new ArrayList<>(names.length);

		// An entry that matches no constant makes valueOf throw; it is logged and dropped, so the
		// list can be shorter than the array.
		for (String name : names) {
			try {
				countries.add(Country.valueOf(name));
			} catch (Exception ex) {
				Logger.e(TAG, ex);
			}
		}

		return countries;
	}

	public CountryAdapter(Context context, List<Country> countries) {
		super(context, 0, countries);
		this.inflater = LayoutInflater.from(context);
	}

	public CountryAdapter(Context context) {
		this(context, extractCountries(context));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		// On first inflation the TextView is stored as the row's tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
			text = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(text);
		} else {
			text = (TextView) convertView.getTag();
		}

		text.setText(getItem(position).getNameRid());
		return convertView;
	}
}
