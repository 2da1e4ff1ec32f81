package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.WebScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

/**
 * Requery base model for a web screen
 */
@Entity
public abstract class RQWebScreen extends RQScreenExtension implements WebScreen {

    /**
     * Model id
     */
    @Key
    @Generated
    protected Long extensionId;
    /**
     * Web screen title
     */
    protected String title;
    /**
     * Web screen URL
     */
    protected String url;
}
