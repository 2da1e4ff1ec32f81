/*
 * Maps a SituationReport onto a requery table. Each static attribute below joins a column name to
 * one inherited field through a get/set Property and to a matching PropertyState field. $TYPE
 * gathers all forty attributes and tells the store how to build an instance and how to reach its
 * proxy. Each instance owns one EntityProxy built from $TYPE. Its constructor registers hooks that
 * run the base class's beforeDelete and beforeUpsert before the store writes. The overridden
 * getters and setters, equals and hashCode all go to that proxy, so values read and written from
 * app code and from the store pass through one path.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.converter.StringListConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
import com.ixberia.persistence.requery.model.screen.RQScreenBase;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.PreInsertListener;
import io.requery.proxy.PreUpdateListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Persistent form of SituationReport. Every mapped value is read and written through $proxy; the
 * field screenBase is not stored.
 */
public class SituationReportEntity extends SituationReport implements Persistable {
  /**
   * The table key. setGenerated(true) with setReadOnly(true) means the store fills it on insert
   * and app code never writes it, which is why getExtensionId below has no matching setter
   * override. It stays nullable because a new entity has no id until its first insert.
   */
  public static final NumericAttribute<SituationReportEntity, Long> EXTENSION_ID = new AttributeBuilder<SituationReportEntity, Long>("extensionId", Long.class)
      .setProperty(new Property<SituationReportEntity, Long>() {
        // The store calls this Property to read the raw inherited field when it builds an insert
        // or update. It bypasses the proxy, so a call here never changes a state field.
        @Override
        public Long get(SituationReportEntity entity) {
          return entity.extensionId;
        }
        // The store calls this when it reads a row or fills in the key after an insert. Nothing
        // here checks the value, so a null from the database simply clears the field.
        @Override
        public void set(SituationReportEntity entity, Long extensionId) {
          entity.extensionId = extensionId;
        }
      })
      .setPropertyName("extensionId")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        // The paired state Property lets the proxy record, per attribute, whether the field has
        // been loaded, changed or still needs fetching. Each attribute below has its own pair with
        // the same shape, backed by the $..._state fields declared after $TYPE.
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$extensionId_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$extensionId_state = state;
        }
      })
      .setKey(true)
      .setGenerated(true)
      .setReadOnly(true)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * Same pattern as the key, but a plain writable, nullable text column. The first builder
   * argument is the column name and setPropertyName gives the Java field. Here both are "title",
   * but later attributes differ.
   */
  public static final StringAttribute<SituationReportEntity, String> TITLE = new AttributeBuilder<SituationReportEntity, String>("title", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.title;
        }
        @Override
        public void set(SituationReportEntity entity, String title) {
          entity.title = title;
        }
      })
      .setPropertyName("title")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$title_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$title_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Stored as a nullable Long column, so a report with no publish date keeps null rather than
   * zero. buildNumeric gives a NumericAttribute, which allows range and ordering conditions in
   * queries on this column.
   */
  public static final NumericAttribute<SituationReportEntity, Long> PUBLISH_DATE = new AttributeBuilder<SituationReportEntity, Long>("publishDate", Long.class)
      .setProperty(new Property<SituationReportEntity, Long>() {
        @Override
        public Long get(SituationReportEntity entity) {
          return entity.publishDate;
        }
        @Override
        public void set(SituationReportEntity entity, Long publishDate) {
          entity.publishDate = publishDate;
        }
      })
      .setPropertyName("publishDate")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$publishDate_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$publishDate_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * The column is "stringDate" while the property is "date". A query written against DATE uses the
   * column stringDate, and a rename of either side must keep this pair in step. The value is kept
   * as text, separate from the numeric publishDate above.
   */
  public static final StringAttribute<SituationReportEntity, String> DATE = new AttributeBuilder<SituationReportEntity, String>("stringDate", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.date;
        }
        @Override
        public void set(SituationReportEntity entity, String date) {
          entity.date = date;
        }
      })
      .setPropertyName("date")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$date_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$date_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * The only attribute here with an index: setIndexed with the name "region_index" asks the schema
   * to index this column, which speeds lookups of reports by region. Renaming the index changes
   * the schema the store creates.
   */
  public static final StringAttribute<SituationReportEntity, String> REGION_ID = new AttributeBuilder<SituationReportEntity, String>("regionId", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.regionId;
        }
        @Override
        public void set(SituationReportEntity entity, String regionId) {
          entity.regionId = regionId;
        }
      })
      .setPropertyName("regionId")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$regionId_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$regionId_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setIndexed(true)
      .setIndexNames("region_index")
      .buildString();
  
  /**
   * Nullable text column whose column and property names match. It takes no converter and no
   * index.
   */
  public static final StringAttribute<SituationReportEntity, String> HEADLINE = new AttributeBuilder<SituationReportEntity, String>("headline", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.headline;
        }
        @Override
        public void set(SituationReportEntity entity, String headline) {
          entity.headline = headline;
        }
      })
      .setPropertyName("headline")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$headline_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$headline_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Column "latest", property "current". It is the only attribute in this file with
   * setNullable(false), so the column must always hold a value. The class passed is the primitive
   * boolean.class and build() is used rather than a typed builder, so CURRENT is a plain
   * QueryAttribute.
   */
  public static final QueryAttribute<SituationReportEntity, Boolean> CURRENT = new AttributeBuilder<SituationReportEntity, Boolean>("latest", boolean.class)
      .setProperty(new BooleanProperty<SituationReportEntity>() {
        // BooleanProperty gives two ways in: the boxed get/set and the primitive
        // getBoolean/setBoolean. Both read and write the same inherited field, so the store can
        // take either path without a difference in the stored value.
        @Override
        public Boolean get(SituationReportEntity entity) {
          return entity.current;
        }
        @Override
        public void set(SituationReportEntity entity, Boolean current) {
          entity.current = current;
        }
        // The primitive path avoids boxing. The inherited field must therefore be a primitive
        // boolean, or auto-unboxing would apply here.
        @Override
        public boolean getBoolean(SituationReportEntity entity) {
          return entity.current;
        }
        @Override
        public void setBoolean(SituationReportEntity entity, boolean current) {
          entity.current = current;
        }
      })
      .setPropertyName("current")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$current_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$current_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(false)
      .setUnique(false)
      .build();
  
  /**
   * Column "level" holds the field levelLo. A query by LEVEL_LO hits the column named level, and
   * levelHi below has its own column. Keep this name mismatch in mind when reading raw tables or
   * changing the schema.
   */
  public static final NumericAttribute<SituationReportEntity, Integer> LEVEL_LO = new AttributeBuilder<SituationReportEntity, Integer>("level", Integer.class)
      .setProperty(new Property<SituationReportEntity, Integer>() {
        @Override
        public Integer get(SituationReportEntity entity) {
          return entity.levelLo;
        }
        @Override
        public void set(SituationReportEntity entity, Integer levelLo) {
          entity.levelLo = levelLo;
        }
      })
      .setPropertyName("levelLo")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$levelLo_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$levelLo_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * Unlike LEVEL_LO, the column name and property name match here ("levelHi"). The two levels are
   * separate nullable Integer columns, so either may be null on its own.
   */
  public static final NumericAttribute<SituationReportEntity, Integer> LEVEL_HI = new AttributeBuilder<SituationReportEntity, Integer>("levelHi", Integer.class)
      .setProperty(new Property<SituationReportEntity, Integer>() {
        @Override
        public Integer get(SituationReportEntity entity) {
          return entity.levelHi;
        }
        @Override
        public void set(SituationReportEntity entity, Integer levelHi) {
          entity.levelHi = levelHi;
        }
      })
      .setPropertyName("levelHi")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$levelHi_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$levelHi_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * Nullable text column whose names match. Nothing here ties its content to the numeric levels
   * above.
   */
  public static final StringAttribute<SituationReportEntity, String> LEVEL_TEXT = new AttributeBuilder<SituationReportEntity, String>("levelText", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.levelText;
        }
        @Override
        public void set(SituationReportEntity entity, String levelText) {
          entity.levelText = levelText;
        }
      })
      .setPropertyName("levelText")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$levelText_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$levelText_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Kept as text rather than a number, so queries cannot compare it numerically. Sorting it orders
   * by string.
   */
  public static final StringAttribute<SituationReportEntity, String> LEVEL_ELEVATION_LO = new AttributeBuilder<SituationReportEntity, String>("levelElevationLo", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.levelElevationLo;
        }
        @Override
        public void set(SituationReportEntity entity, String levelElevationLo) {
          entity.levelElevationLo = levelElevationLo;
        }
      })
      .setPropertyName("levelElevationLo")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$levelElevationLo_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$levelElevationLo_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Text column parallel to LEVEL_ELEVATION_LO, with the same nullable settings.
   */
  public static final StringAttribute<SituationReportEntity, String> LEVEL_ELEVATION_HI = new AttributeBuilder<SituationReportEntity, String>("levelElevationHi", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.levelElevationHi;
        }
        @Override
        public void set(SituationReportEntity entity, String levelElevationHi) {
          entity.levelElevationHi = levelElevationHi;
        }
      })
      .setPropertyName("levelElevationHi")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$levelElevationHi_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$levelElevationHi_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * First of a run of twelve "pic" text columns, from picTemp through picTempForecast36h, that
   * share the same settings: nullable, not lazy, not unique, no converter. Each holds its value as
   * a plain string.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_TEMP = new AttributeBuilder<SituationReportEntity, String>("picTemp", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picTemp;
        }
        @Override
        public void set(SituationReportEntity entity, String picTemp) {
          entity.picTemp = picTemp;
        }
      })
      .setPropertyName("picTemp")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picTemp_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picTemp_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same shape as PIC_TEMP. Column and property are both "picWind".
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_WIND = new AttributeBuilder<SituationReportEntity, String>("picWind", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picWind;
        }
        @Override
        public void set(SituationReportEntity entity, String picWind) {
          entity.picWind = picWind;
        }
      })
      .setPropertyName("picWind")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picWind_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picWind_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same shape. The column is "picSnowAbs", matching the property.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_SNOW_ABS = new AttributeBuilder<SituationReportEntity, String>("picSnowAbs", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picSnowAbs;
        }
        @Override
        public void set(SituationReportEntity entity, String picSnowAbs) {
          entity.picSnowAbs = picSnowAbs;
        }
      })
      .setPropertyName("picSnowAbs")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picSnowAbs_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picSnowAbs_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same shape. Column and property are both "picAM", keeping the upper-case suffix.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_AM = new AttributeBuilder<SituationReportEntity, String>("picAM", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picAM;
        }
        @Override
        public void set(SituationReportEntity entity, String picAM) {
          entity.picAM = picAM;
        }
      })
      .setPropertyName("picAM")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picAM_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picAM_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same shape as PIC_AM. Column and property are both "picPM".
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_PM = new AttributeBuilder<SituationReportEntity, String>("picPM", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picPM;
        }
        @Override
        public void set(SituationReportEntity entity, String picPM) {
          entity.picPM = picPM;
        }
      })
      .setPropertyName("picPM")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picPM_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picPM_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same shape. Column and property are both "picAspect".
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_ASPECT = new AttributeBuilder<SituationReportEntity, String>("picAspect", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picAspect;
        }
        @Override
        public void set(SituationReportEntity entity, String picAspect) {
          entity.picAspect = picAspect;
        }
      })
      .setPropertyName("picAspect")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picAspect_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picAspect_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * First of three attributes whose names differ only by the suffix 24, 48 and 72. Each is a
   * separate nullable text column, so one can be present while another is null.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_SNOW_DIF24 = new AttributeBuilder<SituationReportEntity, String>("picSnowDif24", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picSnowDif24;
        }
        @Override
        public void set(SituationReportEntity entity, String picSnowDif24) {
          entity.picSnowDif24 = picSnowDif24;
        }
      })
      .setPropertyName("picSnowDif24")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picSnowDif24_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picSnowDif24_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Second of the three suffixed columns, with the same settings as PIC_SNOW_DIF24.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_SNOW_DIF48 = new AttributeBuilder<SituationReportEntity, String>("picSnowDif48", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picSnowDif48;
        }
        @Override
        public void set(SituationReportEntity entity, String picSnowDif48) {
          entity.picSnowDif48 = picSnowDif48;
        }
      })
      .setPropertyName("picSnowDif48")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picSnowDif48_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picSnowDif48_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Last of the three suffixed columns.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_SNOW_DIF72 = new AttributeBuilder<SituationReportEntity, String>("picSnowDif72", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picSnowDif72;
        }
        @Override
        public void set(SituationReportEntity entity, String picSnowDif72) {
          entity.picSnowDif72 = picSnowDif72;
        }
      })
      .setPropertyName("picSnowDif72")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picSnowDif72_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picSnowDif72_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * First of the wind forecast columns with suffixes 12h, 24h and 36h. Each is its own nullable
   * text column, with no ordering or link kept between them.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_WIND_FORECAST12H = new AttributeBuilder<SituationReportEntity, String>("picWindForecast12h", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picWindForecast12h;
        }
        @Override
        public void set(SituationReportEntity entity, String picWindForecast12h) {
          entity.picWindForecast12h = picWindForecast12h;
        }
      })
      .setPropertyName("picWindForecast12h")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picWindForecast12h_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picWindForecast12h_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same settings as the 12h wind column.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_WIND_FORECAST24H = new AttributeBuilder<SituationReportEntity, String>("picWindForecast24h", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picWindForecast24h;
        }
        @Override
        public void set(SituationReportEntity entity, String picWindForecast24h) {
          entity.picWindForecast24h = picWindForecast24h;
        }
      })
      .setPropertyName("picWindForecast24h")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picWindForecast24h_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picWindForecast24h_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same settings as the 12h wind column.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_WIND_FORECAST36H = new AttributeBuilder<SituationReportEntity, String>("picWindForecast36h", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picWindForecast36h;
        }
        @Override
        public void set(SituationReportEntity entity, String picWindForecast36h) {
          entity.picWindForecast36h = picWindForecast36h;
        }
      })
      .setPropertyName("picWindForecast36h")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picWindForecast36h_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picWindForecast36h_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * First of the three temperature forecast columns, which mirror the wind forecast set above with
   * the same suffixes and settings.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_TEMP_FORECAST12H = new AttributeBuilder<SituationReportEntity, String>("picTempForecast12h", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picTempForecast12h;
        }
        @Override
        public void set(SituationReportEntity entity, String picTempForecast12h) {
          entity.picTempForecast12h = picTempForecast12h;
        }
      })
      .setPropertyName("picTempForecast12h")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picTempForecast12h_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picTempForecast12h_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Same settings as the 12h temperature column.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_TEMP_FORECAST24H = new AttributeBuilder<SituationReportEntity, String>("picTempForecast24h", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picTempForecast24h;
        }
        @Override
        public void set(SituationReportEntity entity, String picTempForecast24h) {
          entity.picTempForecast24h = picTempForecast24h;
        }
      })
      .setPropertyName("picTempForecast24h")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picTempForecast24h_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picTempForecast24h_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Last of the twelve "pic" text columns.
   */
  public static final StringAttribute<SituationReportEntity, String> PIC_TEMP_FORECAST36H = new AttributeBuilder<SituationReportEntity, String>("picTempForecast36h", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.picTempForecast36h;
        }
        @Override
        public void set(SituationReportEntity entity, String picTempForecast36h) {
          entity.picTempForecast36h = picTempForecast36h;
        }
      })
      .setPropertyName("picTempForecast36h")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$picTempForecast36h_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$picTempForecast36h_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Nullable Long, numeric, so queries may compare it with greater-than or less-than conditions.
   * Null means the value is absent, not zero.
   */
  public static final NumericAttribute<SituationReportEntity, Long> VALID_FROM = new AttributeBuilder<SituationReportEntity, Long>("validFrom", Long.class)
      .setProperty(new Property<SituationReportEntity, Long>() {
        @Override
        public Long get(SituationReportEntity entity) {
          return entity.validFrom;
        }
        @Override
        public void set(SituationReportEntity entity, Long validFrom) {
          entity.validFrom = validFrom;
        }
      })
      .setPropertyName("validFrom")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$validFrom_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$validFrom_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * Numeric Long like VALID_FROM. No check here keeps validTo at or after validFrom, so a query
   * that needs that order must test it itself.
   */
  public static final NumericAttribute<SituationReportEntity, Long> VALID_TO = new AttributeBuilder<SituationReportEntity, Long>("validTo", Long.class)
      .setProperty(new Property<SituationReportEntity, Long>() {
        @Override
        public Long get(SituationReportEntity entity) {
          return entity.validTo;
        }
        @Override
        public void set(SituationReportEntity entity, Long validTo) {
          entity.validTo = validTo;
        }
      })
      .setPropertyName("validTo")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$validTo_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$validTo_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * A third nullable numeric Long, stored separately from validFrom and validTo. A query may use
   * it on its own.
   */
  public static final NumericAttribute<SituationReportEntity, Long> VALIDITY_DATE = new AttributeBuilder<SituationReportEntity, Long>("validityDate", Long.class)
      .setProperty(new Property<SituationReportEntity, Long>() {
        @Override
        public Long get(SituationReportEntity entity) {
          return entity.validityDate;
        }
        @Override
        public void set(SituationReportEntity entity, Long validityDate) {
          entity.validityDate = validityDate;
        }
      })
      .setPropertyName("validityDate")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$validityDate_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$validityDate_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * The only attribute with an explicit column definition: setDefinition("TEXT NULL") gives the
   * column's type text in the schema itself instead of letting the store derive it from
   * String.class.
   */
  public static final StringAttribute<SituationReportEntity, String> DAY_TIME_MARKER = new AttributeBuilder<SituationReportEntity, String>("dayTimeMarker", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.dayTimeMarker;
        }
        @Override
        public void set(SituationReportEntity entity, String dayTimeMarker) {
          entity.dayTimeMarker = dayTimeMarker;
        }
      })
      .setPropertyName("dayTimeMarker")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$dayTimeMarker_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$dayTimeMarker_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setDefinition("TEXT NULL")
      .buildString();
  
  /**
   * Plain nullable text column whose names match. The value is stored as given, without parsing.
   */
  public static final StringAttribute<SituationReportEntity, String> MP3_URL = new AttributeBuilder<SituationReportEntity, String>("mp3Url", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.mp3Url;
        }
        @Override
        public void set(SituationReportEntity entity, String mp3Url) {
          entity.mp3Url = mp3Url;
        }
      })
      .setPropertyName("mp3Url")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$mp3Url_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$mp3Url_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * First of four LazyScreenLoader attributes. The field type is not a column type, so
   * LazyScreenLoaderConverter turns it into a stored value and back. Each of the four attributes
   * gets its own converter instance. setLazy(false) means the loader value itself is read with the
   * rest of the row.
   */
  public static final QueryAttribute<SituationReportEntity, LazyScreenLoader> TENDENCY_SCREEN_LOADER = new AttributeBuilder<SituationReportEntity, LazyScreenLoader>("tendencyScreenLoader", LazyScreenLoader.class)
      .setProperty(new Property<SituationReportEntity, LazyScreenLoader>() {
        @Override
        public LazyScreenLoader get(SituationReportEntity entity) {
          return entity.tendencyScreenLoader;
        }
        @Override
        public void set(SituationReportEntity entity, LazyScreenLoader tendencyScreenLoader) {
          entity.tendencyScreenLoader = tendencyScreenLoader;
        }
      })
      .setPropertyName("tendencyScreenLoader")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$tendencyScreenLoader_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$tendencyScreenLoader_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setConverter(new LazyScreenLoaderConverter())
      .build();
  
  /**
   * A List<String>.class literal cannot be written in Java, so the raw List.class is cast to
   * Class. The annotation hides the unchecked warning this cast causes. StringListConverter stores
   * the whole list in one column, so the list's element type is not checked here.
   */
  @SuppressWarnings("unchecked")
  public static final QueryAttribute<SituationReportEntity, List<String>> A_V_PROBLEMS = new AttributeBuilder<SituationReportEntity, List<String>>("aVProblems", (Class) List.class)
      .setProperty(new Property<SituationReportEntity, List<String>>() {
        @Override
        public List<String> get(SituationReportEntity entity) {
          return entity.aVProblems;
        }
        @Override
        public void set(SituationReportEntity entity, List<String> aVProblems) {
          entity.aVProblems = aVProblems;
        }
      })
      .setPropertyName("aVProblems")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$aVProblems_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$aVProblems_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setConverter(new StringListConverter())
      .build();
  
  /**
   * Same raw-class cast and StringListConverter as A_V_PROBLEMS. The whole list lives in one
   * column of this table, not in a joined table.
   */
  @SuppressWarnings("unchecked")
  public static final QueryAttribute<SituationReportEntity, List<String>> DANGER_PATTERNS = new AttributeBuilder<SituationReportEntity, List<String>>("dangerPatterns", (Class) List.class)
      .setProperty(new Property<SituationReportEntity, List<String>>() {
        @Override
        public List<String> get(SituationReportEntity entity) {
          return entity.dangerPatterns;
        }
        @Override
        public void set(SituationReportEntity entity, List<String> dangerPatterns) {
          entity.dangerPatterns = dangerPatterns;
        }
      })
      .setPropertyName("dangerPatterns")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$dangerPatterns_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$dangerPatterns_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setConverter(new StringListConverter())
      .build();
  
  /**
   * Second LazyScreenLoader attribute, with the same converter setup as TENDENCY_SCREEN_LOADER.
   */
  public static final QueryAttribute<SituationReportEntity, LazyScreenLoader> ADVISORY_SCREEN_LOADER = new AttributeBuilder<SituationReportEntity, LazyScreenLoader>("advisoryScreenLoader", LazyScreenLoader.class)
      .setProperty(new Property<SituationReportEntity, LazyScreenLoader>() {
        @Override
        public LazyScreenLoader get(SituationReportEntity entity) {
          return entity.advisoryScreenLoader;
        }
        @Override
        public void set(SituationReportEntity entity, LazyScreenLoader advisoryScreenLoader) {
          entity.advisoryScreenLoader = advisoryScreenLoader;
        }
      })
      .setPropertyName("advisoryScreenLoader")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$advisoryScreenLoader_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$advisoryScreenLoader_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setConverter(new LazyScreenLoaderConverter())
      .build();
  
  /**
   * Third LazyScreenLoader attribute, with the same settings.
   */
  public static final QueryAttribute<SituationReportEntity, LazyScreenLoader> SNOW_PACK_SCREEN_LOADER = new AttributeBuilder<SituationReportEntity, LazyScreenLoader>("snowPackScreenLoader", LazyScreenLoader.class)
      .setProperty(new Property<SituationReportEntity, LazyScreenLoader>() {
        @Override
        public LazyScreenLoader get(SituationReportEntity entity) {
          return entity.snowPackScreenLoader;
        }
        @Override
        public void set(SituationReportEntity entity, LazyScreenLoader snowPackScreenLoader) {
          entity.snowPackScreenLoader = snowPackScreenLoader;
        }
      })
      .setPropertyName("snowPackScreenLoader")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$snowPackScreenLoader_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$snowPackScreenLoader_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setConverter(new LazyScreenLoaderConverter())
      .build();
  
  /**
   * Fourth LazyScreenLoader attribute, with the same settings.
   */
  public static final QueryAttribute<SituationReportEntity, LazyScreenLoader> WEATHER_SCREEN_LOADER = new AttributeBuilder<SituationReportEntity, LazyScreenLoader>("weatherScreenLoader", LazyScreenLoader.class)
      .setProperty(new Property<SituationReportEntity, LazyScreenLoader>() {
        @Override
        public LazyScreenLoader get(SituationReportEntity entity) {
          return entity.weatherScreenLoader;
        }
        @Override
        public void set(SituationReportEntity entity, LazyScreenLoader weatherScreenLoader) {
          entity.weatherScreenLoader = weatherScreenLoader;
        }
      })
      .setPropertyName("weatherScreenLoader")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$weatherScreenLoader_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$weatherScreenLoader_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setConverter(new LazyScreenLoaderConverter())
      .build();
  
  /**
   * Plain nullable text column whose names match.
   */
  public static final StringAttribute<SituationReportEntity, String> REGION_IMAGE = new AttributeBuilder<SituationReportEntity, String>("regionImage", String.class)
      .setProperty(new Property<SituationReportEntity, String>() {
        @Override
        public String get(SituationReportEntity entity) {
          return entity.regionImage;
        }
        @Override
        public void set(SituationReportEntity entity, String regionImage) {
          entity.regionImage = regionImage;
        }
      })
      .setPropertyName("regionImage")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$regionImage_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$regionImage_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Only this numeric id is a column. The screenBase object it refers to is held in a field
   * outside the proxy, so saving this entity writes screenBaseId but never the object. Code that
   * sets a screen base must also set this id for the link to be stored.
   */
  public static final NumericAttribute<SituationReportEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<SituationReportEntity, Long>("screenBaseId", Long.class)
      .setProperty(new Property<SituationReportEntity, Long>() {
        @Override
        public Long get(SituationReportEntity entity) {
          return entity.screenBaseId;
        }
        @Override
        public void set(SituationReportEntity entity, Long screenBaseId) {
          entity.screenBaseId = screenBaseId;
        }
      })
      .setPropertyName("screenBaseId")
      .setPropertyState(new Property<SituationReportEntity, PropertyState>() {
        @Override
        public PropertyState get(SituationReportEntity entity) {
          return entity.$screenBaseId_state;
        }
        @Override
        public void set(SituationReportEntity entity, PropertyState state) {
          entity.$screenBaseId_state = state;
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * The entity's type description, named "SituationReport" with SituationReport as the base type.
   * The store reads from it how to make instances, how to reach their proxies and which columns
   * exist. setCacheable(true) lets the store keep loaded instances in its entity cache.
   * setStateless(false) keeps per-attribute state tracking on, which the $..._state fields serve.
   * LawineModel adds this type, through Models, to the app's single entity model.
   */
  public static final Type<SituationReportEntity> $TYPE = new TypeBuilder<SituationReportEntity>(SituationReportEntity.class, "SituationReport")
      .setBaseType(SituationReport.class)
      .setCacheable(true)
      .setImmutable(false)
      .setReadOnly(false)
      .setStateless(false)
      .setView(false)
      .setFactory(new Supplier<SituationReportEntity>() {
        // The store calls this when it builds an entity from a query row. It uses the public
        // constructor, so instances made here also get the delete, insert and update hooks.
        @Override
        public SituationReportEntity get() {
          return new SituationReportEntity();
        }
      })
      .setProxyProvider(new Function<SituationReportEntity, EntityProxy<SituationReportEntity>>() {
        // The store reaches every instance's state and values through this function. It returns
        // the instance's own proxy, so store and app code share one proxy per object.
        @Override
        public EntityProxy<SituationReportEntity> apply(SituationReportEntity entity) {
          return entity.$proxy;
        }
      })
      .addAttribute(EXTENSION_ID)
      .addAttribute(TITLE)
      .addAttribute(PUBLISH_DATE)
      .addAttribute(DATE)
      .addAttribute(REGION_ID)
      .addAttribute(HEADLINE)
      .addAttribute(CURRENT)
      .addAttribute(LEVEL_LO)
      .addAttribute(LEVEL_HI)
      .addAttribute(LEVEL_TEXT)
      .addAttribute(LEVEL_ELEVATION_LO)
      .addAttribute(LEVEL_ELEVATION_HI)
      .addAttribute(PIC_TEMP)
      .addAttribute(PIC_WIND)
      .addAttribute(PIC_SNOW_ABS)
      .addAttribute(PIC_AM)
      .addAttribute(PIC_PM)
      .addAttribute(PIC_ASPECT)
      .addAttribute(PIC_SNOW_DIF24)
      .addAttribute(PIC_SNOW_DIF48)
      .addAttribute(PIC_SNOW_DIF72)
      .addAttribute(PIC_WIND_FORECAST12H)
      .addAttribute(PIC_WIND_FORECAST24H)
      .addAttribute(PIC_WIND_FORECAST36H)
      .addAttribute(PIC_TEMP_FORECAST12H)
      .addAttribute(PIC_TEMP_FORECAST24H)
      .addAttribute(PIC_TEMP_FORECAST36H)
      .addAttribute(VALID_FROM)
      .addAttribute(VALID_TO)
      .addAttribute(VALIDITY_DATE)
      .addAttribute(DAY_TIME_MARKER)
      .addAttribute(MP3_URL)
      .addAttribute(TENDENCY_SCREEN_LOADER)
      .addAttribute(A_V_PROBLEMS)
      .addAttribute(DANGER_PATTERNS)
      .addAttribute(ADVISORY_SCREEN_LOADER)
      .addAttribute(SNOW_PACK_SCREEN_LOADER)
      .addAttribute(WEATHER_SCREEN_LOADER)
      .addAttribute(REGION_IMAGE)
      .addAttribute(SCREEN_BASE_ID)
      .build();
  
  /**
   * The state slots read and written by the setPropertyState Properties above, one per attribute
   * in the same order. They start null until the proxy or store sets them.
   */
  private PropertyState $extensionId_state;
  private PropertyState $title_state;
  private PropertyState $publishDate_state;
  private PropertyState $date_state;
  private PropertyState $regionId_state;
  private PropertyState $headline_state;
  private PropertyState $current_state;
  private PropertyState $levelLo_state;
  private PropertyState $levelHi_state;
  private PropertyState $levelText_state;
  private PropertyState $levelElevationLo_state;
  private PropertyState $levelElevationHi_state;
  private PropertyState $picTemp_state;
  private PropertyState $picWind_state;
  private PropertyState $picSnowAbs_state;
  private PropertyState $picAM_state;
  private PropertyState $picPM_state;
  private PropertyState $picAspect_state;
  private PropertyState $picSnowDif24_state;
  private PropertyState $picSnowDif48_state;
  private PropertyState $picSnowDif72_state;
  private PropertyState $picWindForecast12h_state;
  private PropertyState $picWindForecast24h_state;
  private PropertyState $picWindForecast36h_state;
  private PropertyState $picTempForecast12h_state;
  private PropertyState $picTempForecast24h_state;
  private PropertyState $picTempForecast36h_state;
  private PropertyState $validFrom_state;
  private PropertyState $validTo_state;
  private PropertyState $validityDate_state;
  private PropertyState $dayTimeMarker_state;
  private PropertyState $mp3Url_state;
  private PropertyState $tendencyScreenLoader_state;
  private PropertyState $aVProblems_state;
  private PropertyState $dangerPatterns_state;
  private PropertyState $advisoryScreenLoader_state;
  private PropertyState $snowPackScreenLoader_state;
  private PropertyState $weatherScreenLoader_state;
  private PropertyState $regionImage_state;
  private PropertyState $screenBaseId_state;
  /**
   * Created during field initialization, before the constructor body runs, so it already exists
   * when the listeners are added below. It is built with $TYPE, which is why $TYPE must be
   * initialized first. It is transient, so Java serialization leaves it out.
   */
  private final transient EntityProxy<SituationReportEntity> $proxy = new EntityProxy<SituationReportEntity>(this, $TYPE);

  /**
   * Registers three hooks on this instance's proxy. The store fires them just before it deletes,
   * inserts or updates the row, so the base class can adjust fields before they are written.
   */
  public SituationReportEntity() {
    super();
    // Runs before a delete of this entity's row.
    $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<SituationReportEntity>() {
      @Override
      public void preDelete(SituationReportEntity entity) {
        beforeDelete();
      }
    });
    
    // Insert and update both call beforeUpsert, so whatever it sets is applied on the first save
    // and on every later one.
    $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<SituationReportEntity>() {
      @Override
      public void preInsert(SituationReportEntity entity) {
        beforeUpsert();
      }
    });
    
    // Same hook as on insert, so an update goes through the same preparation as an insert.
    $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<SituationReportEntity>() {
      @Override
      public void preUpdate(SituationReportEntity entity) {
        beforeUpsert();
      }
    });
    
  }
  
  /**
   * Read through the proxy, so the store sees the access. There is no setter override because the
   * key attribute is read-only and store-assigned. It returns null until the entity has been
   * inserted.
   */
  @Override
  public Long getExtensionId() {
    return $proxy.get(EXTENSION_ID);
  }
  
  /**
   * Returns the plain field with no proxy involved, so the value is never loaded from or saved to
   * the table by this entity. Only SCREEN_BASE_ID persists the link.
   */
  @Override
  public RQScreenBase getScreenBase() {
    return screenBase;
  }
  
  /**
   * Changing this does not mark the entity as modified, so saving after only this call writes no
   * change for the screen base.
   */
  @Override
  public void setScreenBase(RQScreenBase screenBase) {
    this.screenBase = screenBase;
  }
  
  @Override
  public String getTitle() {
    return $proxy.get(TITLE);
  }
  
  /**
   * The proxy records the write in the matching state field before storing the value, so a later
   * update knows which column changed. Every other overridden setter below works the same way
   * through its own attribute.
   */
  @Override
  public void setTitle(String title) {
    $proxy.set(TITLE, title);
  }
  
  @Override
  public Long getPublishDate() {
    return $proxy.get(PUBLISH_DATE);
  }
  
  @Override
  public void setPublishDate(Long publishDate) {
    $proxy.set(PUBLISH_DATE, publishDate);
  }
  
  @Override
  public String getDate() {
    return $proxy.get(DATE);
  }
  
  @Override
  public void setDate(String date) {
    $proxy.set(DATE, date);
  }
  
  @Override
  public String getRegionId() {
    return $proxy.get(REGION_ID);
  }
  
  @Override
  public void setRegionId(String regionId) {
    $proxy.set(REGION_ID, regionId);
  }
  
  @Override
  public String getHeadline() {
    return $proxy.get(HEADLINE);
  }
  
  @Override
  public void setHeadline(String headline) {
    $proxy.set(HEADLINE, headline);
  }
  
  /**
   * The proxy returns a boxed Boolean, which is unboxed here to the primitive return type.
   */
  @Override
  public boolean isCurrent() {
    return $proxy.get(CURRENT);
  }
  
  /**
   * The primitive argument is boxed on its way to the proxy, so this setter can never pass null to
   * the non-nullable column.
   */
  @Override
  public void setCurrent(boolean current) {
    $proxy.set(CURRENT, current);
  }
  
  @Override
  public Integer getLevelLo() {
    return $proxy.get(LEVEL_LO);
  }
  
  @Override
  public void setLevelLo(Integer levelLo) {
    $proxy.set(LEVEL_LO, levelLo);
  }
  
  @Override
  public Integer getLevelHi() {
    return $proxy.get(LEVEL_HI);
  }
  
  @Override
  public void setLevelHi(Integer levelHi) {
    $proxy.set(LEVEL_HI, levelHi);
  }
  
  @Override
  public String getLevelText() {
    return $proxy.get(LEVEL_TEXT);
  }
  
  @Override
  public void setLevelText(String levelText) {
    $proxy.set(LEVEL_TEXT, levelText);
  }
  
  @Override
  public String getLevelElevationLo() {
    return $proxy.get(LEVEL_ELEVATION_LO);
  }
  
  @Override
  public void setLevelElevationLo(String levelElevationLo) {
    $proxy.set(LEVEL_ELEVATION_LO, levelElevationLo);
  }
  
  @Override
  public String getLevelElevationHi() {
    return $proxy.get(LEVEL_ELEVATION_HI);
  }
  
  @Override
  public void setLevelElevationHi(String levelElevationHi) {
    $proxy.set(LEVEL_ELEVATION_HI, levelElevationHi);
  }
  
  @Override
  public String getPicTemp() {
    return $proxy.get(PIC_TEMP);
  }
  
  @Override
  public void setPicTemp(String picTemp) {
    $proxy.set(PIC_TEMP, picTemp);
  }
  
  @Override
  public String getPicWind() {
    return $proxy.get(PIC_WIND);
  }
  
  @Override
  public void setPicWind(String picWind) {
    $proxy.set(PIC_WIND, picWind);
  }
  
  @Override
  public String getPicSnowAbs() {
    return $proxy.get(PIC_SNOW_ABS);
  }
  
  @Override
  public void setPicSnowAbs(String picSnowAbs) {
    $proxy.set(PIC_SNOW_ABS, picSnowAbs);
  }
  
  @Override
  public String getPicAM() {
    return $proxy.get(PIC_AM);
  }
  
  @Override
  public void setPicAM(String picAM) {
    $proxy.set(PIC_AM, picAM);
  }
  
  @Override
  public String getPicPM() {
    return $proxy.get(PIC_PM);
  }
  
  @Override
  public void setPicPM(String picPM) {
    $proxy.set(PIC_PM, picPM);
  }
  
  @Override
  public String getPicAspect() {
    return $proxy.get(PIC_ASPECT);
  }
  
  @Override
  public void setPicAspect(String picAspect) {
    $proxy.set(PIC_ASPECT, picAspect);
  }
  
  @Override
  public String getPicSnowDif24() {
    return $proxy.get(PIC_SNOW_DIF24);
  }
  
  @Override
  public void setPicSnowDif24(String picSnowDif24) {
    $proxy.set(PIC_SNOW_DIF24, picSnowDif24);
  }
  
  @Override
  public String getPicSnowDif48() {
    return $proxy.get(PIC_SNOW_DIF48);
  }
  
  @Override
  public void setPicSnowDif48(String picSnowDif48) {
    $proxy.set(PIC_SNOW_DIF48, picSnowDif48);
  }
  
  @Override
  public String getPicSnowDif72() {
    return $proxy.get(PIC_SNOW_DIF72);
  }
  
  @Override
  public void setPicSnowDif72(String picSnowDif72) {
    $proxy.set(PIC_SNOW_DIF72, picSnowDif72);
  }
  
  @Override
  public String getPicWindForecast12h() {
    return $proxy.get(PIC_WIND_FORECAST12H);
  }
  
  @Override
  public void setPicWindForecast12h(String picWindForecast12h) {
    $proxy.set(PIC_WIND_FORECAST12H, picWindForecast12h);
  }
  
  @Override
  public String getPicWindForecast24h() {
    return $proxy.get(PIC_WIND_FORECAST24H);
  }
  
  @Override
  public void setPicWindForecast24h(String picWindForecast24h) {
    $proxy.set(PIC_WIND_FORECAST24H, picWindForecast24h);
  }
  
  @Override
  public String getPicWindForecast36h() {
    return $proxy.get(PIC_WIND_FORECAST36H);
  }
  
  @Override
  public void setPicWindForecast36h(String picWindForecast36h) {
    $proxy.set(PIC_WIND_FORECAST36H, picWindForecast36h);
  }
  
  @Override
  public String getPicTempForecast12h() {
    return $proxy.get(PIC_TEMP_FORECAST12H);
  }
  
  @Override
  public void setPicTempForecast12h(String picTempForecast12h) {
    $proxy.set(PIC_TEMP_FORECAST12H, picTempForecast12h);
  }
  
  @Override
  public String getPicTempForecast24h() {
    return $proxy.get(PIC_TEMP_FORECAST24H);
  }
  
  @Override
  public void setPicTempForecast24h(String picTempForecast24h) {
    $proxy.set(PIC_TEMP_FORECAST24H, picTempForecast24h);
  }
  
  @Override
  public String getPicTempForecast36h() {
    return $proxy.get(PIC_TEMP_FORECAST36H);
  }
  
  @Override
  public void setPicTempForecast36h(String picTempForecast36h) {
    $proxy.set(PIC_TEMP_FORECAST36H, picTempForecast36h);
  }
  
  @Override
  public Long getValidFrom() {
    return $proxy.get(VALID_FROM);
  }
  
  @Override
  public void setValidFrom(Long validFrom) {
    $proxy.set(VALID_FROM, validFrom);
  }
  
  @Override
  public Long getValidTo() {
    return $proxy.get(VALID_TO);
  }
  
  @Override
  public void setValidTo(Long validTo) {
    $proxy.set(VALID_TO, validTo);
  }
  
  @Override
  public Long getValidityDate() {
    return $proxy.get(VALIDITY_DATE);
  }
  
  @Override
  public void setValidityDate(Long validityDate) {
    $proxy.set(VALIDITY_DATE, validityDate);
  }
  
  @Override
  public String getDayTimeMarker() {
    return $proxy.get(DAY_TIME_MARKER);
  }
  
  @Override
  public void setDayTimeMarker(String dayTimeMarker) {
    $proxy.set(DAY_TIME_MARKER, dayTimeMarker);
  }
  
  @Override
  public String getMp3Url() {
    return $proxy.get(MP3_URL);
  }
  
  @Override
  public void setMp3Url(String mp3Url) {
    $proxy.set(MP3_URL, mp3Url);
  }
  
  /**
   * The value returned is the loader object rebuilt by LazyScreenLoaderConverter from its column.
   * The getters for the advisory, snow pack and weather loaders below work the same way.
   */
  @Override
  public LazyScreenLoader getTendencyScreenLoader() {
    return $proxy.get(TENDENCY_SCREEN_LOADER);
  }
  
  @Override
  public void setTendencyScreenLoader(LazyScreenLoader tendencyScreenLoader) {
    $proxy.set(TENDENCY_SCREEN_LOADER, tendencyScreenLoader);
  }
  
  /**
   * Returns the list the converter rebuilt from its single column. Changing the list in place does
   * not go through the proxy, so only a call to the setter marks the column as changed.
   */
  @Override
  public List<String> getAVProblems() {
    return $proxy.get(A_V_PROBLEMS);
  }
  
  @Override
  public void setAVProblems(List<String> aVProblems) {
    $proxy.set(A_V_PROBLEMS, aVProblems);
  }
  
  @Override
  public List<String> getDangerPatterns() {
    return $proxy.get(DANGER_PATTERNS);
  }
  
  @Override
  public void setDangerPatterns(List<String> dangerPatterns) {
    $proxy.set(DANGER_PATTERNS, dangerPatterns);
  }
  
  @Override
  public LazyScreenLoader getAdvisoryScreenLoader() {
    return $proxy.get(ADVISORY_SCREEN_LOADER);
  }
  
  @Override
  public void setAdvisoryScreenLoader(LazyScreenLoader advisoryScreenLoader) {
    $proxy.set(ADVISORY_SCREEN_LOADER, advisoryScreenLoader);
  }
  
  @Override
  public LazyScreenLoader getSnowPackScreenLoader() {
    return $proxy.get(SNOW_PACK_SCREEN_LOADER);
  }
  
  @Override
  public void setSnowPackScreenLoader(LazyScreenLoader snowPackScreenLoader) {
    $proxy.set(SNOW_PACK_SCREEN_LOADER, snowPackScreenLoader);
  }
  
  @Override
  public LazyScreenLoader getWeatherScreenLoader() {
    return $proxy.get(WEATHER_SCREEN_LOADER);
  }
  
  @Override
  public void setWeatherScreenLoader(LazyScreenLoader weatherScreenLoader) {
    $proxy.set(WEATHER_SCREEN_LOADER, weatherScreenLoader);
  }
  
  @Override
  public String getRegionImage() {
    return $proxy.get(REGION_IMAGE);
  }
  
  @Override
  public void setRegionImage(String regionImage) {
    $proxy.set(REGION_IMAGE, regionImage);
  }
  
  @Override
  public Long getScreenBaseId() {
    return $proxy.get(SCREEN_BASE_ID);
  }
  
  @Override
  public void setScreenBaseId(Long screenBaseId) {
    $proxy.set(SCREEN_BASE_ID, screenBaseId);
  }
  
  /**
   * An object of any other class, including a plain SituationReport, is never equal. Two entities
   * are equal exactly when their proxies are, so equality follows what the proxy compares, not the
   * inherited fields directly.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof SituationReportEntity && ((SituationReportEntity) obj).$proxy.equals($proxy);
  }
  
  @Override
  public int hashCode() {
    // Delegates to the same proxy as equals, so equal entities always give equal hash codes. The
    // hash may change when the proxy's values change, for example once the key is assigned on
    // insert, so do not keep an entity in a hash set across a save.
    return $proxy.hashCode();
  }
}
