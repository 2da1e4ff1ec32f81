/*
 * Abstract requery entity adding a converted style and a label to RQIdHolder, exposed through the
 * DisplayOption interface.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.enums.Style;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.persistence.requery.converter.StyleEnumConverter;
import com.ixberia.persistence.requery.model.RQIdHolder;

import io.requery.Convert;
import io.requery.Entity;

@Entity
public abstract class RQDisplayOption extends RQIdHolder implements DisplayOption {

    /**
     * Stored through StyleEnumConverter instead of requery's default enum mapping.
     */
    @Convert(StyleEnumConverter.class)
    protected Style type;

    protected String label;
}
