/*
 * Exposes a list of Action items through the platform ArrayAdapter, passing 0 as the row layout
 * resource.
 */
package com.ixberia.navigation_bottom.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixberia.parser.android.model.action.Action;

import java.util.List;

public class ActionScreenAdapter extends ArrayAdapter<Action>{
	public ActionScreenAdapter(Context context, List<Action> actions) {
		super(context, 0, actions);
	}
}
