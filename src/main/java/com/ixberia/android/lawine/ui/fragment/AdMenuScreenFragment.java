/*
 * Menu screen fragment that adds nothing to MenuScreenFragment beyond typed factories; both build
 * the instance from a menu screen id through the base factory.
 */
package com.ixberia.android.lawine.ui.fragment;

import androidx.annotation.NonNull;

import com.ixberia.navigation_bottom.fragment.MenuScreenFragment;
import com.ixberia.parser.android.model.screen.MenuScreen;

public class AdMenuScreenFragment extends MenuScreenFragment {
    public static AdMenuScreenFragment newInstance(long menuScreenId) {
        return newInstance(AdMenuScreenFragment.class, menuScreenId);
    }

    public static AdMenuScreenFragment newInstance(@NonNull MenuScreen menuScreen) {
        return newInstance(menuScreen.getId());
    }
}
