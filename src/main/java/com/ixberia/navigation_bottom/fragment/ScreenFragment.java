/*
 * Base for fragments that display one Screen, loaded by id from the persistence service. The id
 * travels in the arguments bundle at creation and in the saved state afterwards, under the same
 * key. onCreate reads the id, looks up the screen and posts a ScreenNotFoundEvent on the bus when
 * the lookup returns null. The loaded screen then supplies the title and, through its layout key,
 * the background image.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.bus.ScreenNotFoundEvent;
import com.ixberia.navigation_bottom.util.BackgroundProvider;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.rgc.android.Config;

import java.lang.reflect.Constructor;

/**
 * Base class for fragments that show a screen.
 */
@SuppressWarnings("unused")
public abstract class ScreenFragment<T extends Screen> extends ScrollingFragment {
    protected static final String ARG_SCREEN_ID = "ARG_SCREEN_ID";

	/**
	 * Null when no screen was found for the id; getTitle and onCreateView tolerate that.
	 */
	private T screen;
    private long screenId;

    /**
     * Creates a fragment through reflection, so every subclass
     * must provide an empty public constructor.
     *
     * @param clazz    a fragment class with an empty public constructor
     * @param screenId the screen id located in the basic configuration
     * @param <T>      The fragment class that has an empty public constructor
     * @return a newly created Fragment
     */
    @SuppressWarnings("unchecked")
    protected static <T extends ScreenFragment> T newInstance(final Class<T> clazz, final long screenId) {
        final T fragmentInstance;
        try {
            final Constructor<T> constructor = clazz.getConstructor();
            fragmentInstance = constructor.newInstance();
        } catch (final Exception e) {
            // Any failure, such as an abstract class or a missing public no-argument constructor,
            // is reported with this one exception type.
            throw new UnsupportedOperationException("All (Screen)Fragments must provide an empty constructor");
        }
        createAndAddScreenArgs(screenId, fragmentInstance);
        return fragmentInstance;
    }

    /**
     * Replaces the fragment's arguments with a new bundle that holds only the screen id.
     */
    protected static Bundle createAndAddScreenArgs(final long screenId, final ScreenFragment fragmentInstance) {
        final Bundle args = new Bundle();
        args.putLong(ARG_SCREEN_ID, screenId);
        fragmentInstance.setArguments(args);
        return args;
    }

	protected T getScreen() {
		return screen;
	}

	protected void setScreen(final T screen) {
		this.screen = screen;
	}

    protected long getScreenId() {
        return screenId;
    }

    protected void setScreenId(final long screenId) {
        this.screenId = screenId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        // A bundle without the key gives -1, which is then looked up like any other id.
        setScreenId(args.getLong(ARG_SCREEN_ID, -1L));
        setScreen((T) Config.getPersistenceService().getScreen(Long.valueOf(getScreenId())));
        // The result is ignored: after posting the event onCreate continues with a null screen,
        // leaving any reaction to the event's subscribers.
        isScreenAvailableWithNotFoundEvent();
        super.onCreate(savedInstanceState);
    }

    public boolean isScreenAvailableWithNotFoundEvent() {
        if (getScreen() == null) {
            Config.getBusProvider().post(new ScreenNotFoundEvent(screenId));
            return false;
        }
        return true;
    }

	@Override
	public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ImageView backgroundImage = (ImageView) rootView.findViewById(R.id.backgroundImage);
        try {
			// A null screen or a failing background lookup lands in the catch and is only logged,
			// so the view is still returned.
			BackgroundProvider.setBackgroundByLayoutKey(backgroundImage, getScreen().getLayoutKey());
		} catch (Exception e) {
            Logger.e(this, e);
		}
		return rootView;
	}

    @Override
    public String getTitle() {
        return (getScreen() != null) ? getScreen().getTitle() : null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Only the id is saved; the screen is looked up again when the fragment is recreated.
        outState.putLong(ARG_SCREEN_ID, getScreenId());
        super.onSaveInstanceState(outState);
    }
}
