/*
 * Holds an Action together with a header string. Both are fixed when the object is constructed and
 * only read afterwards.
 */
package com.ixberia.navigation_bottom.misc;

import com.ixberia.parser.android.model.action.Action;

public class ActionWrapper {

    private Action action;

    private String header;

    public ActionWrapper(Action action, String header) {
        super();
        this.action = action;
        this.header = header;
    }

    public Action getAction() {
        return action;
    }

    public String getHeader() {
        return header;
    }

}
