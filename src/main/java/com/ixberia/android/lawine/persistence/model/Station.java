/*
 * Describes one weather measurement station as a requery entity. The annotated protected fields
 * are its persisted columns. Each abstract getter and setter is left to the entity subclass that
 * requery builds from this class, which routes access through a proxy the way StationRegionEntity
 * does for StationRegion. Each station points to the StationRegion that owns it, and stationsId is
 * its primary key.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.parser.android.helper.ActionInterface;

import io.requery.Column;
import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.ReferentialAction;

@Entity
public abstract class Station implements ActionInterface.Event {

    /**
     * Owning side of StationRegion's station list: StationRegionEntity.STATIONS maps onto
     * StationEntity.BELONGS_TO, so setting this field is what places a station in a region's list.
     * Only an update action is declared, so a change to the region's key cascades into this
     * column.
     */
    @ManyToOne
    @ForeignKey(update = ReferentialAction.CASCADE)
    protected StationRegion belongsTo;

    @Key
    protected Long stationsId;

    protected Integer cat;

    protected String messOrt;

    protected String imageUrl;

    /**
     * Stored under the column name fromDate instead of the field name, so raw SQL must use
     * fromDate. It is kept as a String, so any ordering on it is textual.
     */
    @Column(name = "fromDate")
    protected String timeStamp;

    protected String title;

    protected Float windRichtung;

    protected Float windGeschwindigkeit;

    protected Float windBoe;

    protected Float luftTempAbs;

    protected Float luftTempMin;

    protected Float luftTempMax;

    protected Float schneeHoehe24h;

    protected Float schneeHoehe48h;

    protected Float schneeHoehe72h;

    protected Float schneeHoeheAbsolut;

    protected Float seeHoehe;

    protected Double longitude;

    protected Double latitude;

    public abstract StationRegion getBelongsTo();

    public abstract Integer getCat();

    public abstract String getImageUrl();

    public abstract Double getLatitude();

    public abstract Double getLongitude();

    public abstract Float getLuftTempAbs();

    public abstract Float getLuftTempMax();

    public abstract Float getLuftTempMin();

    public abstract String getMessOrt();

    public abstract Float getSchneeHoehe24h();

    public abstract Float getSchneeHoehe48h();

    public abstract Float getSchneeHoehe72h();

    public abstract Float getSchneeHoeheAbsolut();

    public abstract Float getSeeHoehe();

    public abstract Long getStationsId();

    public abstract String getTimeStamp();

    public abstract String getTitle();

    public abstract Float getWindBoe();

    public abstract Float getWindGeschwindigkeit();

    public abstract Float getWindRichtung();

    public abstract void setBelongsTo(StationRegion belongsTo);

    public abstract void setCat(Integer cat);

    public abstract void setImageUrl(String imageUrl);

    public abstract void setLatitude(Double latitude);

    public abstract void setLongitude(Double longitude);

    public abstract void setLuftTempAbs(Float luftTempAbs);

    public abstract void setLuftTempMax(Float luftTempMax);

    public abstract void setLuftTempMin(Float luftTempMin);

    public abstract void setMessOrt(String messOrt);

    public abstract void setSchneeHoehe24h(Float schneeHoehe24h);

    public abstract void setSchneeHoehe48h(Float schneeHoehe48h);

    public abstract void setSchneeHoehe72h(Float schneeHoehe72h);

    public abstract void setSchneeHoeheAbsolut(Float schneeHoeheAbsolut);

    public abstract void setSeeHoehe(Float seeHoehe);

    public abstract void setStationsId(Long stationsId);

    public abstract void setTimeStamp(String timeStamp);

    public abstract void setTitle(String title);

    public abstract void setWindBoe(Float windBoe);

    public abstract void setWindGeschwindigkeit(Float windGeschwindigkeit);

    public abstract void setWindRichtung(Float windRichtung);

}
