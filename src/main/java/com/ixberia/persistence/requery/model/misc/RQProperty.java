/*
 * Maps a key/value property to columns named property_key and property_value, with an index named
 * index_key on the key, and orders properties by key.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.persistence.requery.model.RQIdHolder;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Index;

@Entity
public abstract class RQProperty extends RQIdHolder implements Property {

    @Column(name = "property_key")
    @Index("index_key")
    protected String key;

    @Column(name = "property_value")
    protected String value;

    @Override
    public int compareTo(Property another) {
        // Uses case-sensitive String order. A null key on either side throws NullPointerException.
        return getKey().compareTo(another.getKey());
    }
}
