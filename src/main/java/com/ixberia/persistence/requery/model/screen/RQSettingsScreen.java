package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.SettingsScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

/**
 * Class representing a *Settings screen* persistence model
 */
@Entity
public abstract class RQSettingsScreen extends RQScreenExtension implements SettingsScreen {

    /**
     * Model id
     */
    @Key
    @Generated
    protected Long extensionId;
    /**
     * Settings screen title
     */
    protected String title;
}
