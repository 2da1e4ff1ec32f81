/*
 * Sends every title change through getFinalTitle, which replaces a null title with the app name
 * and then applies the configured title modificator when one exists. The result goes to the
 * support action bar when there is one, and otherwise to the platform title.
 */
package com.ixberia.navigation_bottom.activity;

import com.ixberia.android_base_lib.gui.activity.CalligraphyActivity;
import com.ixberia.navigation_bottom.R;
import com.ixberia.rgc.android.Config;

public abstract class TitleActivity extends CalligraphyActivity {

    @Override
    public void setTitle(CharSequence title) {
        title = getFinalTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    protected CharSequence getFinalTitle(CharSequence title) {
        if (title == null) {
            title = getString(R.string.app_name);
        }
        // lets the configured modificator adjust the title, if there is one
        return Config.getTitleModificator() != null ? Config.getTitleModificator().modify(this, title) : title;
    }

    @Override
    public void setTitle(int titleId) {
        // Resource ids are turned into text so they follow the same null and modificator handling.
        setTitle(getText(titleId));
    }

}
