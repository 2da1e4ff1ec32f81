package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android.lawine.enums.Tool;
import com.ixberia.android.lawine.persistence.converter.ToolEnumConverter;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

/**
 * Model for the tools-screen
 */
@Entity
public abstract class ToolsScreen extends RQScreenExtension {

    @Key
    @Generated
    protected Long extensionId;

    protected String title;


    @Convert(ToolEnumConverter.class)
    protected Tool tool;

    public abstract void setTool(Tool tool);

    public abstract Tool getTool();

}
