/*
 * Presents a screen action whose target screen is held by the base row's lazy loader, which keeps
 * the screen object and its id.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.ScreenAction;
import com.ixberia.parser.android.model.screen.Screen;

public class RQScreenActionProxy extends RQActionProxy implements ScreenAction {

    public RQScreenActionProxy(RQActionBase rqScreenActionBase) {
        super(rqScreenActionBase);
    }

    @Override
    public void setScreen(Screen screen) {
        getBase().getLazyLoader().setItem(screen);
    }

    @Override
    public Long getScreenId() {
        // The id comes from the loader itself rather than from the screen object returned by
        // getScreen.
        return getBase().getLazyLoader().getItemId();
    }

    @Override
    public Screen getScreen() {
        return getBase().getLazyLoader().getItem();
    }
}
