package com.ixberia.android.lawine.persistence.model;

import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public abstract class ReportScreen extends RQScreenExtension {

    @Key
    @Generated
    protected Long extensionId;

    protected String title;

}
