/*
 * Declares the requery entity for an overlay: a long key, text content and a closable flag, with
 * abstract accessors that AppOverlayEntity implements.
 */
package com.ixberia.android.lawine.persistence.model;

import io.requery.Entity;
import io.requery.Key;

@Entity
public abstract class AppOverlay {
    @Key
    protected long id;

    protected String content;

    protected boolean closable;

    public abstract long getId();

    public abstract String getContent();

    public abstract boolean isClosable();

    public abstract void setContent(String content);

    public abstract void setClosable(boolean closable);
}
