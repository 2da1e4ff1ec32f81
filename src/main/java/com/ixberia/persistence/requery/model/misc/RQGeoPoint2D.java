/*
 * Abstract requery entity for a lat and lon pair; boxed Double lets either value be null.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.misc.GeoPoint2D;
import com.ixberia.persistence.requery.model.RQIdHolder;

import io.requery.Entity;

@Entity
public abstract class RQGeoPoint2D extends RQIdHolder implements GeoPoint2D {

    protected Double lat;

    protected Double lon;
}
