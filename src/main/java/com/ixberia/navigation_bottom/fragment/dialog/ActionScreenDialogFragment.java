/*
 * Shows the actions of one action screen in a dialog, runs the one the user taps, then closes.
 * Only the screen id goes into the arguments. onCreate reads it back from the bundle given by
 * getSavedStateOrArguments, and onSaveInstanceState writes it out again. getScreen loads the
 * screen from the persistence service on first use, casts it to ActionScreen and caches it, so the
 * adapter and the click handler share one instance.
 */
package com.ixberia.navigation_bottom.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.rgc.android.Config;

public class ActionScreenDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String KEY_ID = "KEY_ID";
    private long screenId;
    private ActionScreen screen;

    @Deprecated
    public ActionScreenDialogFragment() {
        // required by fragment manager
        super();
    }

    public static ActionScreenDialogFragment newInstance(ActionScreen screen) {
        ActionScreenDialogFragment fragment = new ActionScreenDialogFragment();
        Bundle args = new Bundle();
        // Only the id is stored, not the screen object. Bundle.getLong returns 0 when the key is
        // absent.
        args.putLong(KEY_ID, screen.getId());
        fragment.setArguments(args);
        return fragment;
    }

    ActionScreen getScreen() {
        if (screen == null) {
            // The cast assumes the stored screen for this id is an ActionScreen; any other type
            // throws ClassCastException.
            screen = (ActionScreen) Config.getPersistenceService().getScreen(screenId);
        }
        return screen;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_list, container, true);
        ActionScreen screen = getScreen();
        listView.setAdapter(new ArrayAdapter<Action>(getActivity(), android.R.layout.simple_list_item_1, screen.getActions()));
        getDialog().setTitle(getText(R.string.sort_type));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        screenId = args.getLong(KEY_ID);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(KEY_ID, screenId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click our action:
        Action action = getScreen().getActions().get(position);
        Config.getActionHelper().doAction(action);
        // Close the dialog:
        this.dismiss();
    }

}
