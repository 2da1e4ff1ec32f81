package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.GetAppScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public abstract class RQGetAppScreen extends RQScreenExtension implements GetAppScreen {

    @Key
    @Generated
    protected Long extensionId;

    protected String title;

    protected String packageName;

    protected Integer iconRes;

    protected Integer shareTextRes;
}
