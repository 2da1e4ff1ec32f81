package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android.lawine.util.ResourcesUtil;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.converter.StringListConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.List;

@Entity
public abstract class SituationReport extends RQScreenExtension {

    @Key
    @Generated
    protected Long extensionId;

    protected String title;

    protected Long publishDate;
    @Column(name = "stringDate")
    protected String date;

    @Index("region_index")
    protected String regionId;

    protected String headline;

    @Column(name = "latest")
    protected boolean current;
    @Column(name = "level")
    protected Integer levelLo;
    protected Integer levelHi;
    protected String levelText;
    protected String levelElevationLo;
    protected String levelElevationHi;

    protected String picTemp;
    protected String picWind;
    protected String picSnowAbs;
    protected String picAM;
    protected String picPM;
    protected String picAspect;
    protected String picSnowDif24;
    protected String picSnowDif48;
    protected String picSnowDif72;
    protected String picWindForecast12h;
    protected String picWindForecast24h;
    protected String picWindForecast36h;
    protected String picTempForecast12h;
    protected String picTempForecast24h;
    protected String picTempForecast36h;

    protected Long validFrom;
    protected Long validTo;
    protected Long validityDate;

    @Column(definition = "TEXT NULL", nullable = true)
    protected String dayTimeMarker;
    protected String mp3Url;

    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader tendencyScreenLoader;
    @Convert(StringListConverter.class)
    protected List<String> aVProblems;

    @Convert(StringListConverter.class)
    protected List<String> dangerPatterns;
    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader advisoryScreenLoader;
    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader snowPackScreenLoader;
    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader weatherScreenLoader;
    protected String regionImage;

    @PreInsert
    @PreUpdate
    protected void beforeUpsert() {
        getAdvisoryScreenLoader().onUpsert();
        getSnowPackScreenLoader().onUpsert();
        getTendencyScreenLoader().onUpsert();
        getWeatherScreenLoader().onUpsert();
    }

    @Override
    @PreDelete
    protected void beforeDelete() {
        super.beforeDelete();
        getAdvisoryScreenLoader().onDelete();
        getSnowPackScreenLoader().onDelete();
        getTendencyScreenLoader().onDelete();
        getWeatherScreenLoader().onDelete();
    }

    @Override
    public abstract Long getExtensionId();

    @Override
    public abstract String getTitle();

    @Override
    public abstract void setTitle(String title);

    public abstract Long getPublishDate();

    public abstract void setPublishDate(Long publishDate);

    public abstract String getDate();

    public abstract void setDate(String date);

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public abstract String getHeadline();

    public abstract void setHeadline(String headline);

    public abstract boolean isCurrent();

    public abstract void setCurrent(boolean current);

    public abstract Integer getLevelLo();

    public abstract void setLevelLo(Integer levelLo);

    public abstract Integer getLevelHi();

    public abstract void setLevelHi(Integer levelHi);

    public abstract String getLevelText();

    public abstract void setLevelText(String levelText);

    public abstract String getLevelElevationLo();

    public abstract void setLevelElevationLo(String levelElevationLo);

    public abstract String getLevelElevationHi();

    public abstract void setLevelElevationHi(String levelElevationHi);

    public abstract String getPicTemp();

    public abstract void setPicTemp(String picTemp);

    public abstract String getPicWind();

    public abstract void setPicWind(String picWind);

    public abstract String getPicSnowAbs();

    public abstract void setPicSnowAbs(String picSnowAbs);

    public abstract String getPicAM();

    public abstract void setPicAM(String picAM);

    public abstract String getPicPM();

    public abstract void setPicPM(String picPM);

    public abstract String getPicAspect();

    public abstract void setPicAspect(String picAspect);

    public abstract String getPicSnowDif24();

    public abstract void setPicSnowDif24(String picSnowDif24);

    public abstract String getPicSnowDif48();

    public abstract void setPicSnowDif48(String picSnowDif48);

    public abstract String getPicSnowDif72();

    public abstract void setPicSnowDif72(String picSnowDif72);

    public abstract String getPicWindForecast12h();

    public abstract void setPicWindForecast12h(String picWindForecast12h);

    public abstract String getPicWindForecast24h();

    public abstract void setPicWindForecast24h(String picWindForecast24h);

    public abstract String getPicWindForecast36h();

    public abstract void setPicWindForecast36h(String picWindForecast36h);

    public abstract String getPicTempForecast12h();

    public abstract void setPicTempForecast12h(String picTempForecast12h);

    public abstract String getPicTempForecast24h();

    public abstract void setPicTempForecast24h(String picTempForecast24h);

    public abstract String getPicTempForecast36h();

    public abstract void setPicTempForecast36h(String picTempForecast36h);

    public abstract String getRegionImage();

    public abstract void setRegionImage(String regionImage);

    public abstract Long getValidFrom();

    public abstract void setValidFrom(Long validFrom);

    public abstract Long getValidTo();

    public abstract void setValidTo(Long validTo);

    public abstract Long getValidityDate();

    public abstract void setValidityDate(Long validityDate);

    public abstract String getDayTimeMarker();

    public abstract void setDayTimeMarker(String dayTimeMarker);

    public abstract String getMp3Url();

    public abstract void setMp3Url(String mp3Url);

    public abstract List<String> getDangerPatterns();

    public abstract void setDangerPatterns(List<String> dangerPatterns);

    public abstract List<String> getAVProblems();

    public abstract void setAVProblems(List<String> aVProblems);

    public abstract LazyScreenLoader getTendencyScreenLoader();

    public abstract void setTendencyScreenLoader(LazyScreenLoader screenLoader);

    public BannerTextScreen getAdvisoryScreen() {
        return (BannerTextScreen) getAdvisoryScreenLoader().getItem();
    }

    public abstract LazyScreenLoader getAdvisoryScreenLoader();

    public abstract void setAdvisoryScreenLoader(LazyScreenLoader screenLoader);

    public BannerTextScreen getSnowPackScreen() {
        return (BannerTextScreen) getSnowPackScreenLoader().getItem();
    }

    public abstract LazyScreenLoader getSnowPackScreenLoader();

    public abstract void setSnowPackScreenLoader(LazyScreenLoader screenLoader);

    public BannerTextScreen getWeatherScreen() {
        return (BannerTextScreen) getWeatherScreenLoader().getItem();
    }

    public abstract LazyScreenLoader getWeatherScreenLoader();

    public abstract void setWeatherScreenLoader(LazyScreenLoader screenLoader);

    public BannerTextScreen getTendencyScreen() {
        return (BannerTextScreen) getTendencyScreenLoader().getItem();
    }

    public void setAdvisoryScreen(BannerTextScreen screen) {
        getAdvisoryScreenLoader().setItem(screen);
    }

    public void setSnowPackScreen(BannerTextScreen screen) {
        getSnowPackScreenLoader().setItem(screen);
    }

    public void setWeatherScreen(BannerTextScreen screen) {
        getWeatherScreenLoader().setItem(screen);
    }

    public void setTendencyScreen(BannerTextScreen screen) {
        getTendencyScreenLoader().setItem(screen);
    }

    public int getLevelLoIcon() {
        return ResourcesUtil.getLevelIcon(getLevelLo());
    }

    public int getLevelHiIcon() {
        // Falls back to the low level when no high level is set.
        return ResourcesUtil.getLevelIcon(getLevelHi() != null ? getLevelHi() : getLevelLo());
    }

}
