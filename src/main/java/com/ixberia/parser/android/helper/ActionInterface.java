/*
 * Contract for carrying out user navigation: opening settings or registration, and performing a
 * menu item, screen, action or event. Event is an empty marker interface that custom event types
 * implement.
 */
package com.ixberia.parser.android.helper;

import android.app.Activity;
import android.content.Context;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.Screen;

public interface ActionInterface {
	public interface Event {}

	public void startSettings(Activity activity);

	public void startRegistration(Context context);

	public void doAction(MenuItem m);

	public void doAction(Screen s);

	public void doAction(Action action);

	public void doAction(Event e);
}
