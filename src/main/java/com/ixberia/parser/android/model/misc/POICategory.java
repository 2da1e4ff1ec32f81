package com.ixberia.parser.android.model.misc;

/**
 *
 * A separation for a list of POIs.
 *
 */

public interface POICategory  {

    /**
     * Does not extend IdHolder; only a label is declared.
     */
    public String getLabel();

    public void setLabel(String label);

}
