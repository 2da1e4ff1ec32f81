package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.CustomScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity public abstract class RQCustomScreen extends RQScreenExtension implements CustomScreen {

    @Key @Generated
    protected Long extensionId;
    protected String title;
}
