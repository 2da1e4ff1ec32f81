/*
 * Routes generic screens and actions to type-specific handlers. doAction(Screen) and
 * doAction(Action) test the runtime type with instanceof and cast it, so the compiler picks the
 * matching protected overload, which subclasses implement. A screen action unwraps its screen and
 * goes back through screen dispatch. Null input is ignored, and a type with no branch raises
 * UnsupportedOperationException.
 */
package com.ixberia.parser.android.helper;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.action.CallAction;
import com.ixberia.parser.android.model.action.MailAction;
import com.ixberia.parser.android.model.action.ScreenAction;
import com.ixberia.parser.android.model.action.WebAction;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.CouponScreen;
import com.ixberia.parser.android.model.screen.CustomScreen;
import com.ixberia.parser.android.model.screen.GalleryScreen;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MapPinScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.PDFScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.parser.android.model.screen.URLScreen;
import com.ixberia.parser.android.model.screen.WebScreen;
import com.ixberia.parser.android.model.screen.YoutubeScreen;

public abstract class ActionHelper implements ActionInterface {

	@Override
	public void doAction(Screen screen) {
		if (screen == null) return;
		
		// If one object matches more than one of these types, the earliest branch in the chain
		// handles it, so reordering the tests can change which handler runs.
		if (screen instanceof MenuScreen)
			doAction((MenuScreen) screen);
		else if (screen instanceof BannerTextScreen)
			doAction((BannerTextScreen) screen);
		else if (screen instanceof PDFScreen)
			doAction((PDFScreen) screen);
		else if (screen instanceof ActionScreen)
			doAction((ActionScreen) screen);
		else if (screen instanceof CouponScreen)
			doAction((CouponScreen) screen);
		else if (screen instanceof WebScreen)
			doAction((WebScreen) screen);
		else if (screen instanceof YoutubeScreen)
			doAction((YoutubeScreen) screen);
		else if (screen instanceof CustomScreen)
			doAction((CustomScreen) screen);
		else if (screen instanceof GalleryScreen)
			doAction((GalleryScreen) screen);
		else if (screen instanceof ImageScreen)
			doAction((ImageScreen) screen);
		else if (screen instanceof MapPinScreen)
			doAction((MapPinScreen) screen);
		else if (screen instanceof POIScreen)
			doAction((POIScreen) screen);
		else if (screen instanceof URLScreen)
			doAction((URLScreen) screen);
		else
			throw new UnsupportedOperationException("ActionHelper: Screen - "
			+ screen + " is not supported.");
	}

	@Override
	public void doAction(Action action) {
		if (action == null) return;
		
		// Other action types, such as MapAction, ShareAction, PlayStoreAction or TabAction, reach
		// the else branch and throw, unless the same object also implements one of the four types
		// tested here.
		if (action instanceof CallAction)
			doAction((CallAction) action);
		else if (action instanceof MailAction)
			doAction((MailAction) action);
		else if (action instanceof ScreenAction)
			doAction((ScreenAction) action);
		else if (action instanceof WebAction)
			doAction((WebAction) action);
		else
			throw new UnsupportedOperationException("ActionHelper: Action - "
			+ action + " is not supported.");
	}

	/**
	 * A screen action without a screen is ignored. Otherwise its screen goes through
	 * doAction(Screen), so the handler for the screen's concrete type runs.
	 */
	protected void doAction(ScreenAction sa) {
		if (sa.getScreen() != null) {
			doAction(sa.getScreen());
		}
	}

	/**
	 * Each abstract overload receives a non-null object that the dispatchers above have already
	 * cast. A concrete subclass must implement all of them.
	 */
	protected abstract void doAction(WebAction a);

	protected abstract void doAction(CallAction a);

	protected abstract void doAction(MailAction a);

	protected abstract void doAction(MenuScreen s);

	protected abstract void doAction(PDFScreen s);

	protected abstract void doAction(ActionScreen s);

	protected abstract void doAction(BannerTextScreen s);

	protected abstract void doAction(CouponScreen s);

	protected abstract void doAction(WebScreen s);

	protected abstract void doAction(YoutubeScreen s);

	protected abstract void doAction(CustomScreen s);

	protected abstract void doAction(GalleryScreen s);

	protected abstract void doAction(ImageScreen s);

	protected abstract void doAction(MapPinScreen s);

	protected abstract void doAction(POIScreen s);

	protected abstract void doAction(URLScreen s);

}
