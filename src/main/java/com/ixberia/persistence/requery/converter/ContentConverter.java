/*
 * Stores a Content by its connector id string and fetches it again through the persistence service
 * on read. Null maps to null in both directions.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.Content;

import io.requery.Converter;

public class ContentConverter implements Converter<Content, String> {

    @Override
    public Class<Content> getMappedType() {
        return Content.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(Content value) {
        if (value != null) {
            return value.getConnectorId();
        }

        return null;
    }

    @Override
    public Content convertToMapped(Class<? extends Content> type, String value) {
        if (value != null) {
            // Each read runs a getContent lookup for this connector id and returns whatever the
            // service gives back.
            return XMLConfig.getPersistenceService().getContent(value);
        }

        return null;
    }
}
