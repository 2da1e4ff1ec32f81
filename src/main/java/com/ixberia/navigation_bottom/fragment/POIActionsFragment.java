/*
 * Behaves as MenuScreenFragment except that getImg always returns null instead of the screen's
 * image.
 */
package com.ixberia.navigation_bottom.fragment;

public class POIActionsFragment extends MenuScreenFragment {

    @Override
    protected String getImg() {
        return null;
    }
}
