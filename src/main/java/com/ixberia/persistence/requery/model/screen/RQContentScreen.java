package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.ContentScreen;
import com.ixberia.persistence.requery.converter.StringListConverter;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

import java.util.List;

/**
 * {@link Entity} implementation of {@link ContentScreen}
 */
@Entity
public abstract class RQContentScreen extends RQScreenExtension implements ContentScreen {

    @Key
    @Generated
    protected Long extensionId;

    @Convert(StringListConverter.class)
    protected List<String> connectorIds;
    /***
     * Screen title
     */
    protected String title;

    @Override
    public void addConnectorId(String id) {
        getConnectorIds().add(id);
    }

    @Override
    public void addConnectorId(int index, String id) {
        getConnectorIds().add(index, id);
    }

}
