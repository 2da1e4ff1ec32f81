/*
 * Implements the app's ActionInterface by posting what it receives to the bus from
 * Config.getBusProvider(), so other code reacts by subscribing, not by being called. Screens,
 * events and actions go through one null check: null is logged and never posted. Registration and
 * settings requests become fresh instances of empty marker classes, so subscribers pick them out
 * by type alone. A menu item is unwrapped into its screen or its action before posting.
 */
package com.ixberia.navigation_bottom.misc;

import android.app.Activity;
import android.content.Context;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.helper.ActionInterface;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.rgc.android.Config;

/**
 * This ActionInterface implementation distributes all Actions and screens through the bus provider
 */
public class BusActionHelper implements ActionInterface {

    /**
     * Marker event with no data; each startSettings call posts a new instance.
     */
    public class StartSettingsEvent {
    }

    public class StartRegistrationEvent {
    }

    @Override
    public void doAction(Screen screen) {
        postWithNullCheck(screen);
    }

    @Override
    public void doAction(Event screen) {
        postWithNullCheck(screen);
    }

    @Override
    public void doAction(Action action) {
        postWithNullCheck(action);
    }

    /**
     * Shared by the three single-object doAction overloads, so a null argument produces only a
     * warning log and nothing on the bus.
     */
    protected void postWithNullCheck(Object o) {
        if (o != null) {
            Config.getBusProvider().post(o);
        } else {
            Logger.w(this, "Tried to post null");
        }
    }

    @Override
    public void startRegistration(Context context) {
        Config.getBusProvider().post(new StartRegistrationEvent());
    }

    @Override
    public void startSettings(Activity context) {
        Config.getBusProvider().post(new StartSettingsEvent());
    }

    @Override
    public void doAction(MenuItem item) {
        // The screen wins when an item has both a screen and an action. A null item, or one with
        // neither, posts nothing and logs nothing.
        if (item != null) {
            if (item.getScreen() != null) {
                doAction(item.getScreen());
            } else if (item.getAction() != null) {
                doAction(item.getAction());
            }
        }
    }
}
