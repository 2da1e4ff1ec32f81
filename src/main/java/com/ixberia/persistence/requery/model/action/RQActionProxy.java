/*
 * Adapts a stored RQActionBase to the Action interface: label, image and id are forwarded to the
 * wrapped base, and subclasses map their own properties onto its generic columns, so each change
 * lands in the entity.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.Action;

public abstract class RQActionProxy implements Action{

    private RQActionBase action;

    public RQActionProxy(RQActionBase baseEntity) {
        setAction(baseEntity);
    }

    public RQActionBase getBase() {
        return action;
    }

    public void setAction(RQActionBase action) {
        this.action = action;
    }

    @Override
    public String getLabel() {
        return getBase().getLabel();
    }

    @Override
    public void setLabel(String jsonLabel) {
        getBase().setLabel(jsonLabel);
    }

    @Override
    public String getImg() {
        return getBase().getImg();
    }

    @Override
    public void setImg(String jsonImg) {
        getBase().setImg(jsonImg);
    }

    @Override
    public Long getId() {
        return getBase().getBaseId();
    }

    @Override
    public String toString() {
        // Returns the label, so it is null when no label was set.
        return getLabel();
    }
}
