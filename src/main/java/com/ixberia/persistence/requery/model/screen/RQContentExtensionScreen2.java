package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen2;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

/**
 * Requery Base Implementation for ContentExtensionScreen2
 */
@Entity
public abstract class RQContentExtensionScreen2 extends RQScreenExtension implements ContentExtensionScreen2 {

    @Key
    @Generated
    protected Long extensionId;

    protected String mainContentConnectorId;

    protected boolean singleMenuItemIntegration;

    protected boolean appendAtEnd;

    protected String extensionContentConnectorId;

    protected String title;

    protected Integer titleRes;

    @Override
    public Content mainContent() {
        return XMLConfig.getPersistenceService().getContent(getMainContentConnectorId());
    }

    @Override
    public Content extensionContent() {
        return XMLConfig.getPersistenceService().getContent(getExtensionContentConnectorId());
    }
}
