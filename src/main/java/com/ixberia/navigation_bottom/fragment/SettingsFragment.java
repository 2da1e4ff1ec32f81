/*
 * Shows the settings screen: a registration button with a status label, and a list of interests
 * built from a string-array resource. onCreateView wires the views, and both it and onResume call
 * checkRegistration, which sets the label to the registered text when any of four stored
 * personal-data strings exists. Tapping an interest row toggles that row's slider through the
 * adapter's view holder. On destroy, the interests go to PreferenceHelper.sendInterests before the
 * tracking base class reports the destroy.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.adapter.SettingsAdapter;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Passes itself to SettingsAdapter as the row-click listener, so every row tap lands in
 * itemClicked.
 */
public class SettingsFragment extends TrackerFragment implements OnItemClickListenerAdapter.OnItemClickListener<String, SettingsAdapter.ViewHolder> {

    private RecyclerView recyclerView;
    private SettingsAdapter mAdapter;

    private Button registrationButton;
    private TextView regState;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_settings;
    }

    @Override
    public String getTitle() {
        // A null title makes the tracking base class use its placeholder, so the tracking label
        // reads "SettingsFragment: ---".
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);

        registrationButton = view.findViewById(R.id.registration_button);
        regState = view.findViewById(R.id.registration_state);

        // onResume repeats this check, so personal data stored while the fragment was paused shows
        // up when it resumes.
        checkRegistration();

        List<String> interests = Arrays.asList(getResources().getStringArray(R.array.interests));

        registrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.getActionHelper().startRegistration(getActivity());
            }
        });

        // With no interests, the header and the list are hidden rather than showing an empty list,
        // and mAdapter stays null.
        if (CollectionUtil.isNotEmpty(interests)) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);

            mAdapter = new SettingsAdapter(interests, this, getActivity());
            recyclerView.setAdapter(mAdapter);
        } else {
            View header = view.findViewById(R.id.interestsHeader);
            if (header != null) {
                header.setVisibility(View.GONE);
            }

            recyclerView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // This runs before super.onDestroy, so the interests are sent before the base class
        // reports the destroy to the tracker.
        PreferenceHelper.sendInterests(getActivity());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRegistration();
    }

    private void checkRegistration() {
        // The checks are OR-ed, so one stored field among first name, last name, phone or email is
        // enough. If none is stored, the label keeps whatever text it already had.
        boolean registered = false;
        registered |= isPreferenceSet("PREF_FIRSTNAME_STRING");
        registered |= isPreferenceSet("PREF_LASTNAME_STRING");
        registered |= isPreferenceSet("PREF_PHONE_STRING");
        registered |= isPreferenceSet("PREF_EMAIL_STRING");

        if(registered){
            regState.setText(getString(R.string.registered));
        }
    }

    private boolean isPreferenceSet(String string) {
        // A key counts as set when its stored string is non-null, so an empty string still counts
        // as set.
        return PreferenceHelper.getSharedPreferences(getActivity()).getString(string, null) != null;
    }

    @Override
    public void itemClicked(String s, SettingsAdapter.ViewHolder viewHolder, int position) {
        // The clicked String is not used here. The view holder toggles its own slider and supplies
        // the name used to read back the interest for the debug log.
        viewHolder.toggleSlider();

        Log.d("Interest with value: ", PreferenceHelper.getInterest(viewHolder.getName()));
    }

}
