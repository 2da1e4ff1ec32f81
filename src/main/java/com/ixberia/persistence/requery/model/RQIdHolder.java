package com.ixberia.persistence.requery.model;

import com.ixberia.parser.android.model.IdHolder;

import io.requery.Generated;
import io.requery.Key;
import io.requery.Superclass;

@Superclass
public abstract class RQIdHolder implements IdHolder {

    @Generated
    @Key
    protected Long id;
}
