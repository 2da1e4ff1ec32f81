/*
 * Declares what one region block of a short report stores: a Region key, a link to its parent
 * RegionsShortReport, a date string, four Hoehe strings and four Level integers. It also declares
 * abstract accessors, which RegionCurrentBlockEntity implements by routing each through its proxy.
 * Blocks sort by region.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android.lawine.enums.Region;
import com.ixberia.android.lawine.persistence.converter.RegionEnumConverter;
import com.ixberia.parser.android.helper.ActionInterface;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class RegionCurrentBlock implements Comparable<RegionCurrentBlock>, ActionInterface.Event {

    /**
     * Region is the primary key, stored through RegionEnumConverter, so each region value can
     * occur in only one row of this table.
     */
    @Convert(RegionEnumConverter.class)
    @Key
    protected Region region;
    @ManyToOne
    protected RegionsShortReport parent;

    /**
     * The column is named stringDate, while the Java property stays date; the entity's DATE
     * attribute uses the same pair.
     */
    @Column(name = "stringDate")
    protected String date;
    protected String pmObenHoehe;
    protected String amUntenHoehe;
    protected Integer amObenLevel;
    protected Integer amUntenLevel;
    protected Integer pmUntenLevel;
    protected String amObenHoehe;
    protected Integer pmObenLevel;
    protected String pmUntenHoehe;



    public abstract Region getRegion();

    public abstract void setRegion(Region obj);

    public abstract RegionsShortReport getParent();

    public abstract void setParent(RegionsShortReport obj);

    public abstract String getDate();

    public abstract void setDate(String obj);


    public abstract String getPmObenHoehe();

    public abstract void setPmObenHoehe(String pmObenHoehe);


    public abstract String getAmUntenHoehe();

    public abstract void setAmUntenHoehe(String amUntenHoehe);


    public abstract Integer getAmObenLevel();

    public abstract void setAmObenLevel(Integer amObenLevel);


    public abstract Integer getAmUntenLevel();

    public abstract void setAmUntenLevel(Integer amUntenLevel);

    public abstract Integer getPmUntenLevel();

    public abstract void setPmUntenLevel(Integer pmUntenLevel);


    public abstract String getAmObenHoehe();

    public abstract void setAmObenHoehe(String amObenHoehe);


    public abstract Integer getPmObenLevel();

    public abstract void setPmObenLevel(Integer pmObenLevel);

    public abstract String getPmUntenHoehe();

    public abstract void setPmUntenHoehe(String pmUntenHoehe);

    @Override
    public int compareTo(RegionCurrentBlock o) {
        // Uses the Region enum's ordinal order: ordinal 1 against ordinal 4 gives 1 - 4 = -3, so
        // the first sorts earlier. A null region on either side throws NullPointerException.
        return this.getRegion().compareTo(o.getRegion());
    }
}
