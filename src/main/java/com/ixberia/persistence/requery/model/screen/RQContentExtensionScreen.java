package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen;
import com.ixberia.persistence.requery.converter.ContentConverter;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Lazy;

/**
 * Requery Base Implementation for ContentExtensionScreen
 */
@Entity
public abstract class RQContentExtensionScreen extends RQScreenExtension implements ContentExtensionScreen {

    @Key
    @Generated
    protected Long extensionId;


    @Lazy
    @Convert(ContentConverter.class)
    protected Content mainContent;

    protected boolean singleMenuItemIntegration;

    protected boolean appendAtEnd;

    @Lazy
    @Convert(ContentConverter.class)
    protected Content extensionContent;

    protected String title;
}
