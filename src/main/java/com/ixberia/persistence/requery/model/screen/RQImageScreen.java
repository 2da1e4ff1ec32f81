package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.ImageScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public abstract class RQImageScreen extends RQScreenExtension implements ImageScreen {

    @Key
    @Generated
    protected Long extensionId;

    protected String title;
    protected String url;

}
