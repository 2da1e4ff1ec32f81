/*
 * Plugs DisplayOption into IdListConverter by overriding the step that turns a list of stored ids
 * into objects.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.persistence.requery.converter.IdListConverter;

import java.util.List;

public class DisplayOptionListConverter extends IdListConverter<DisplayOption> {
    @Override
    protected List<DisplayOption> getByIds(List<Long> ids) {
        return null;
    }
}
