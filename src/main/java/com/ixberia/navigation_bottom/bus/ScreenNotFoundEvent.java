/*
 * Event implementing ActionInterface.Event that carries a screen id, set once in the constructor
 * and held in a final field.
 */
package com.ixberia.navigation_bottom.bus;

import com.ixberia.parser.android.helper.ActionInterface;

public class ScreenNotFoundEvent implements ActionInterface.Event {
    private final Long screenId;

    public ScreenNotFoundEvent(Long screenId) {
        this.screenId = screenId;
    }
}
