/*
 * Shows a list of interest names, each with a checkbox whose state is read from and written to
 * shared preferences. onCreateViewHolder inflates settings_recycler rows, and onBindViewHolder
 * puts the name into the ViewHolder and wires the optional row click. ViewHolder.setName builds
 * the preference key through PreferenceHelper.getInterest and keeps the checkbox and that key in
 * step. Any checkbox change also raises the PREF_UPDATE_INTERESTS flag.
 */
package com.ixberia.navigation_bottom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.RootViewHolder;
import com.ixberia.navigation_bottom.R;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<String, SettingsAdapter.ViewHolder> {
    /**
     * Needed by ViewHolder, an inner class, to reach shared preferences.
     */
    private Context context;

    public SettingsAdapter(
            List<String> data,
            OnItemClickListenerAdapter.OnItemClickListener<String, ViewHolder> clickListener,
            final Context context) {
        super(data, clickListener);
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_recycler, parent, false);
        return new ViewHolder(v);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String item = getItem(position);
        holder.setName(item);
        // Row clicks are wired only when a listener was passed; the item and position are captured
        // at bind time.
        if (getClickListener() != null) {
            holder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getClickListener().itemClicked(item, holder, position);
                }
            });
        }
    }

    /**
     * Non-static so it can use the adapter's context field.
     */
    public class ViewHolder extends RootViewHolder {
        private TextView name;
        private CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.subtitle);
            checkBox = (CheckBox)view.findViewById(R.id.checkBox);
        }

        public String getName() {
            return name.getText().toString();
        }

        /**
         * The checkbox defaults to unchecked when no value is stored under the interest key.
         */
        public void setName(final String name){
            this.name.setText(name);
            final String interest = PreferenceHelper.getInterest(name);
            final boolean interestState = PreferenceHelper.getSharedPreferences(context).getBoolean(interest, false);
            checkBox.setChecked(interestState);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The key is rebuilt from the text currently shown, so it follows whatever
                    // name the holder was last bound to.
                    String interest = PreferenceHelper.getInterest(getName());
                    PreferenceHelper.getSharedPreferences(context).edit().putBoolean(interest, getSliderState()).apply();
                    // The flag is written only while it is not yet true; nothing here sets it back
                    // to false.
                    if (!PreferenceHelper.getSharedPreferences(context).getBoolean("PREF_UPDATE_INTERESTS", false)) {
                       PreferenceHelper.getSharedPreferences(context).edit().putBoolean("PREF_UPDATE_INTERESTS", true).apply();
                    }
                }
            });
        }

        /**
         * Once setName has attached the listener, toggling fires it and so stores the new state in
         * preferences.
         */
        public void toggleSlider(){
            checkBox.toggle();
        }

        public boolean getSliderState(){
            return checkBox.isChecked();
        }
    }
}
