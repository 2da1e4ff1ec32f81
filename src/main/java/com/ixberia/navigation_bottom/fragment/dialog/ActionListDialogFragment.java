/*
 * Shows a list of actions in a dialog, runs the one the user taps, then closes. newInstance stores
 * only the action ids in the arguments. onCreate reads them back from the bundle given by
 * getSavedStateOrArguments, and onSaveInstanceState writes them out again. getActions loads the
 * Action objects from the persistence service on first use and caches them, so the adapter and the
 * click handler work on that same list.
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
import com.ixberia.rgc.android.Config;

import java.util.List;

public class ActionListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String KEY_IDS = "KEY_IDS";
    private long[] ids;
    private List<Action> actions;

    @Deprecated
    public ActionListDialogFragment() {
        // required by fragment manager
        super();
    }

    public static ActionListDialogFragment newInstance(List<Action> actions) {
        ActionListDialogFragment fragment = new ActionListDialogFragment();
        Bundle args = new Bundle();
        // One slot per action in list order: three actions give a three-element array, and an
        // empty list gives an empty array.
        long[] ids = new long[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            ids[i] = actions.get(i).getId();
        }
        args.putLongArray(KEY_IDS, ids);
        fragment.setArguments(args);
        return fragment;
    }

    List<Action> getActions() {
        // Loading is lazy because ids are only filled in onCreate. The cached list keeps adapter
        // rows and onItemClick positions pointing at the same objects.
        if (actions == null) {
            actions = Config.getPersistenceService().getActions(ids);
        }
        return actions;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_list, container, true);
        List<Action> mActionList = getActions();
        listView.setAdapter(new ArrayAdapter<Action>(getActivity(), android.R.layout.simple_list_item_1, mActionList));
        getDialog().setTitle(getText(R.string.sort_type));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        // Restored on every create, so ids are set before onCreateView calls getActions.
        ids = args.getLongArray(KEY_IDS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLongArray(KEY_IDS, ids);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click our action:
        Action action = getActions().get(position);
        Config.getActionHelper().doAction(action);
        // Close the dialog:
        this.dismiss();
    }

}
