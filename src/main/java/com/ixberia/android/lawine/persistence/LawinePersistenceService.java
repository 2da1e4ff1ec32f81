/*
 * Builds the app's requery entities from parsed screens and runs all of its queries over them, on
 * top of the data store that RequeryPersistenceService supplies through getDataStore.
 * createAlbinaMainReport turns each menu item's screen into a SituationReport via
 * createSituationReport, which in turn wraps text comments with createBannerTextScreen, so one
 * parsed MenuScreen yields a report tree. The create methods only build objects; nothing is stored
 * until a save, insert or update call runs. Lookups then read situation reports, stations, station
 * regions, tag references and overlays back from the same store, filtered by region id, validity
 * times or the commissar flags.
 */
package com.ixberia.android.lawine.persistence;

import android.content.Context;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.enums.Region;
import com.ixberia.android.lawine.enums.Tool;
import com.ixberia.android.lawine.persistence.model.AlbinaArchive;
import com.ixberia.android.lawine.persistence.model.AlbinaArchiveEntity;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReport;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReportEntity;
import com.ixberia.android.lawine.persistence.model.AppOverlay;
import com.ixberia.android.lawine.persistence.model.AppOverlayEntity;
import com.ixberia.android.lawine.persistence.model.RegionCurrentBlock;
import com.ixberia.android.lawine.persistence.model.RegionCurrentBlockEntity;
import com.ixberia.android.lawine.persistence.model.RegionsShortReport;
import com.ixberia.android.lawine.persistence.model.RegionsShortReportEntity;
import com.ixberia.android.lawine.persistence.model.ReportScreen;
import com.ixberia.android.lawine.persistence.model.ReportScreenEntity;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.persistence.model.SituationReportEntity;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.persistence.model.StationEntity;
import com.ixberia.android.lawine.persistence.model.StationRegion;
import com.ixberia.android.lawine.persistence.model.StationRegionEntity;
import com.ixberia.android.lawine.persistence.model.StationsScreen;
import com.ixberia.android.lawine.persistence.model.StationsScreenEntity;
import com.ixberia.android.lawine.persistence.model.TagReferenceScreen;
import com.ixberia.android.lawine.persistence.model.TagReferenceScreenEntity;
import com.ixberia.android.lawine.persistence.model.ToolsScreen;
import com.ixberia.android.lawine.persistence.model.ToolsScreenEntity;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android.lawine.util.PropertyHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.CustomScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.persistence.requery.RequeryPersistenceService;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;

import io.requery.meta.EntityModel;
import io.requery.query.LogicalCondition;
import io.requery.query.Result;
import io.requery.query.Tuple;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Extends the generic requery service; the subclass hooks supply the entity model (getModel) and a
 * version number (getVersion).
 */
public class LawinePersistenceService extends RequeryPersistenceService {

    public LawinePersistenceService(Context context) {
        super(context);
    }

    @Override
    protected EntityModel getModel() {
        return LawineModel.DEFAULT;
    }

    @Override
    public void save(Screen screen) throws PersistenceException {
        super.save(screen);
    }

    /**
     * addAll copies the blocks into the collection the new extension already holds, so a null list
     * throws instead of clearing the regions.
     */
    public RegionsShortReport createRegionsShortReport(List<RegionCurrentBlock> regionBlocks) {
        RegionsShortReport regions = createScreenExtension(new RegionsShortReportEntity());
        regions.getRegions().addAll(regionBlocks);
        return regions;
    }

    /**
     * Zulu-time dates and the four map URLs are read once here and passed down to every child
     * report, so all situation reports of one main report share the same validity and creation
     * dates. The menu items are not copied: each item's screen is replaced in place and the same
     * list is then set on the report, so the MenuScreen passed in also ends up pointing at the new
     * situation reports.
     */
    public AlbinaMainReport createAlbinaMainReport(Context context, MenuScreen screen) {
        AlbinaMainReport albinaMainReport = createScreenExtension(new AlbinaMainReportEntity());
        Long reportDate = PropertyHelper.parseZuluTime(screen, "REPORT_VALIDITY_DATE");
        albinaMainReport.setReportDate(reportDate);
        Long creationDate = PropertyHelper.parseZuluTime(screen, "REPORT_CREATION_DATE");
        albinaMainReport.setCreationDate(creationDate);
        albinaMainReport.setGeoJsonUrl(screen.getPropertyValue("GEOJSON_URL"));
        albinaMainReport.setOverlayUrl(screen.getPropertyValue("OVERLAY_URL"));
        albinaMainReport.setGeoJsonUrlAM(screen.getPropertyValue("GEOJSON_URL_AM"));
        albinaMainReport.setOverlayUrlAM(screen.getPropertyValue("OVERLAY_URL_AM"));

        // With no menu items the report keeps whatever menu items the new extension starts with,
        // and no situation report is built.
        if (CollectionUtil.isNotEmpty(screen.getMenuItems())) {
            for (MenuItem item : screen.getMenuItems()) {
                // The item's original parsed screen is the source for createSituationReport and is
                // then overwritten by its result.
                item.setScreen(createSituationReport(context, item.getScreen(), reportDate, creationDate));
            }
            albinaMainReport.setMenuItems(screen.getMenuItems());
        }
        albinaMainReport.setTitle(screen.getTitle());
        return albinaMainReport;
    }

    /**
     * Maps one region's parsed screen onto a new SituationReport: ids, danger levels, validity
     * window, picture URLs and comment screens. The validity window decides the day-time marker
     * that getSituationReportFor later matches against. validityDate and publishDate come from the
     * caller; in createAlbinaMainReport they are the main report's validity and creation dates.
     */
    public SituationReport createSituationReport(Context context, Screen screen, Long validityDate, Long publishDate) {
        SituationReport report = createScreenExtension(new SituationReportEntity());
        report.setRegionId(screen.getPropertyValue("DYNAMIC_REGION_ID"));
        report.setRegionImage(screen.getPropertyValue("REGION_IMAGE_URL"));
        // Each sub-screen gets its own LazyScreenLoader, each built with a null argument.
        report.setAdvisoryScreenLoader(new LazyScreenLoader(null));
        report.setSnowPackScreenLoader(new LazyScreenLoader(null));
        report.setWeatherScreenLoader(new LazyScreenLoader(null));
        report.setTendencyScreenLoader(new LazyScreenLoader(null));
        report.setLevelLo(PropertyHelper.getInteger(screen, "DANGER_RATING_LW"));
        report.setLevelHi(PropertyHelper.getInteger(screen, "DANGER_RATING_HI"));
        // validFrom and validTo are dereferenced below without a null check, so the screen must
        // carry both VALID_FROM and VALID_TO.
        final DateTime validFrom = PropertyHelper.parseIsoDateTime(screen, "VALID_FROM");
        final DateTime validTo = PropertyHelper.parseIsoDateTime(screen, "VALID_TO");
        // a 24 hour validity covers the full day, otherwise a start at midnight marks the morning half
        String dayTimeMarker;
        // Duration counts exact milliseconds between the instants. 00:00 to the next 00:00 gives
        // 24 and "fd", while 00:00 to 12:00 gives 12 and, since it starts at hour 0, "am". 12:00
        // to 24:00 gives "pm". A day that spans a clock change is 23 or 25 hours long, and so is
        // marked by its start hour instead.
        if (new Duration(validFrom, validTo).getStandardHours() == 24) {
            dayTimeMarker = "fd";
        } else {
            // getHourOfDay reads the hour in the time zone carried by the parsed DateTime.
            dayTimeMarker = validFrom.getHourOfDay() == 0 ? "am" : "pm";
        }
        report.setDayTimeMarker(dayTimeMarker);
        report.setValidFrom(validFrom.getMillis());
        report.setValidTo(validTo.getMillis());
        report.setPublishDate(publishDate);
        report.setValidityDate(validityDate);
        report.setLevelElevationHi(screen.getPropertyValue("DANGER_RATING_ELEVATION_HI"));
        report.setLevelElevationLo(screen.getPropertyValue("DANGER_RATING_ELEVATION_LW"));
        // The two levels fall back to DANGER_RATING independently. A screen with only
        // DANGER_RATING=3 ends up with levelHi 3 and levelLo 3. One with DANGER_RATING_HI=4 and
        // DANGER_RATING=3 gets levelHi 4 and levelLo 3.
        if (report.getLevelHi() == null) {
            report.setLevelHi(PropertyHelper.getInteger(screen, "DANGER_RATING"));
        }
        if (report.getLevelLo() == null) {
            report.setLevelLo(PropertyHelper.getInteger(screen, "DANGER_RATING"));
        }
        report.setLevelText(screen.getPropertyValue("LLB_LEVEL_TEXT"));
        report.setHeadline(screen.getPropertyValue("ACTIVITY_HIGHLIGHT"));
        report.setPicAM(screen.getPropertyValue("LLB_PIC_AM"));
        report.setPicPM(screen.getPropertyValue("LLB_PIC_PM"));
        report.setPicAspect(screen.getPropertyValue("LLB_PIC_ASPECT"));
        report.setPicSnowAbs(screen.getPropertyValue("LLB_PIC_SNOW_ABS"));
        report.setPicSnowDif24(screen.getPropertyValue("LLB_PIC_SNOW_DIF_24"));
        report.setPicSnowDif48(screen.getPropertyValue("LLB_PIC_SNOW_DIF_48"));
        report.setPicSnowDif72(screen.getPropertyValue("LLB_PIC_SNOW_DIF_72"));
        report.setPicTemp(screen.getPropertyValue("LLB_PIC_TEMP"));
        report.setPicWind(screen.getPropertyValue("LLB_PIC_WIND"));
        report.setMp3Url(screen.getPropertyValue("MP3_URL"));

        // The six forecast picture URLs are copied only when the commissar preference is set;
        // otherwise those fields keep the entity's initial values.
        if (PreferenceHelper.isCommissar(context)) {
            report.setPicTempForecast12h(screen.getPropertyValue("LLB_PIC_TEMP_PR_12"));
            report.setPicTempForecast24h(screen.getPropertyValue("LLB_PIC_TEMP_PR_24"));
            report.setPicTempForecast36h(screen.getPropertyValue("LLB_PIC_TEMP_PR_36"));
            report.setPicWindForecast12h(screen.getPropertyValue("LLB_PIC_WIND_PR_12"));
            report.setPicWindForecast24h(screen.getPropertyValue("LLB_PIC_WIND_PR_24"));
            report.setPicWindForecast36h(screen.getPropertyValue("LLB_PIC_WIND_PR_36"));
        }
        // Each banner is null when its comment property is empty, so the report may receive null
        // for any of the three sub-screens.
        BannerTextScreen layoutScreen = createBannerTextScreen(context, R.string.header_travelAdvisory, screen.getPropertyValue("ACTIVITY_COMMENT"));
        BannerTextScreen snowPackScreen = createBannerTextScreen(context, R.string.header_snowPackStructure, screen.getPropertyValue("SNOWPACK_COMMENT"));
        BannerTextScreen tendencyScreen = createBannerTextScreen(context, R.string.header_tendency, screen.getPropertyValue("TENDENCY_COMMENT"));

        report.setAdvisoryScreen(layoutScreen);
        report.setSnowPackScreen(snowPackScreen);
        report.setTendencyScreen(tendencyScreen);
        // Both lists come from single properties split on commas.
        report.setDangerPatterns(PropertyHelper.getStringList(screen, "DANGER_PATTERNS", ","));
        report.setAVProblems(PropertyHelper.getStringList(screen, "AV_PROBLEMS", ","));
        return report;
    }

    /**
     * Builds a titled HTML banner through the base service's no-argument factory, with the title
     * resolved from a string resource. Returns null for empty text, so callers must accept a
     * missing screen.
     */
    private BannerTextScreen createBannerTextScreen(Context context, int resId, String text) {
        if (StringHelper.isNotEmpty(text)) {
            BannerTextScreen bannerTextScreen = createBannerTextScreen();
            bannerTextScreen.setTitle(context.getString(resId));
            bannerTextScreen.setHtmlText(text);
            return bannerTextScreen;
        }
        return null;
    }

    /**
     * Returns a TagReferenceScreen that points back at the container and carries the tag read from
     * the given property. If that property is null or empty, the container itself comes back
     * unchanged, so the result type depends on the data.
     */
    public Screen createTagReferenceScreen(Screen referenceContainer, String property) {
        final String screenTag = referenceContainer.getPropertyValue(property);
        if (StringHelper.isNullOrEmpty(screenTag)) {
            return referenceContainer;
        }

        TagReferenceScreen referenceScreen = createScreenExtension(new TagReferenceScreenEntity());
        referenceScreen.setLazyScreenLoader(new LazyScreenLoader(null));
        referenceScreen.setTargetScreen(referenceContainer);
        // The tag is stored trimmed, so getTagReferenceScreensFor finds it only when the queried
        // string equals the trimmed form; a stored "TAG" does not match " TAG ".
        referenceScreen.setMatchingTag(screenTag.trim());
        referenceScreen.setTitle(referenceContainer.getTitle());
        return referenceScreen;
    }

    @Override
    protected int getVersion() {
        // Version number reported to the base service together with the model from getModel.
        return 30;
    }

    /**
     * Builds an unsaved Station from a CustomScreen's properties. The argument order must match
     * the positional parameters of the overload below. LAT and LON are parsed with
     * PropertyHelper.decimalFormatGerman, unlike the float fields.
     */
    public Station createStation(CustomScreen screen) {
        return createStation(
                screen.getTitle(),
                PropertyHelper.getLong(screen, "STATION_ID"),
                PropertyHelper.getInteger(screen, "KATEGORY"),
                PropertyHelper.getString(screen, "MESSORT"),
                PropertyHelper.getString(screen, "DATUM_UHRZEIT"),
                PropertyHelper.getDouble(screen, "LAT", PropertyHelper.decimalFormatGerman),
                PropertyHelper.getDouble(screen, "LON", PropertyHelper.decimalFormatGerman),
                PropertyHelper.getFloat(screen, "SEEHOEHE"),
                PropertyHelper.getFloat(screen, "SCHNEEHOEHE_ABS"),
                PropertyHelper.getFloat(screen, "SCHNEEHOEHE_24H"),
                PropertyHelper.getFloat(screen, "SCHNEEHOEHE_48H"),
                PropertyHelper.getFloat(screen, "SCHNEEHOEHE_72H"),
                PropertyHelper.getFloat(screen, "LUFTTEMP_ABS"),
                PropertyHelper.getFloat(screen, "LUFTTEMP_MAX"),
                PropertyHelper.getFloat(screen, "LUFTTEMP_MIN"),
                PropertyHelper.getFloat(screen, "WIND_DIR"),
                PropertyHelper.getFloat(screen, "WIND_SPEED"),
                PropertyHelper.getFloat(screen, "WIND_BOE"),
                PropertyHelper.getString(screen, "GRAFIK")
        );
    }

    /**
     * Only creates and titles the extension; stations are not attached here.
     */
    public StationsScreen createStationRegionOverView(String title) {
        StationsScreen stationsScreen = createScreenExtension(new StationsScreenEntity());
        stationsScreen.setTitle(title);
        return stationsScreen;
    }

    /**
     * Copies the values onto a new StationEntity made with plain new rather than
     * createScreenExtension. The result is not persisted until saveStations inserts it.
     */
    public Station createStation(
            String title,
            Long stationId,
            Integer category,
            String messort,
            String datum,
            Double latitude,
            Double longitude,
            Float seeHoehe,
            Float snowAbs,
            Float snow24,
            Float snow48,
            Float snow72,
            Float luftAbs,
            Float luftMax,
            Float luftMin,
            Float luftRichtung,
            Float luftgeschwindigkeit,
            Float windBoe,
            String imageUrl) {
        Station station = new StationEntity();
        station.setTitle(title);
        station.setCat(category);
        station.setMessOrt(messort);
        station.setStationsId(stationId);
        station.setTimeStamp(datum);
        station.setLatitude(latitude);
        station.setLongitude(longitude);
        station.setSeeHoehe(seeHoehe);
        station.setSchneeHoeheAbsolut(snowAbs);
        station.setSchneeHoehe24h(snow24);
        station.setSchneeHoehe48h(snow48);
        station.setSchneeHoehe72h(snow72);
        // The parameters named luftgeschwindigkeit and luftRichtung fill the wind speed and wind
        // direction fields; luftAbs, luftMin and luftMax fill the air temperature fields.
        station.setWindGeschwindigkeit(luftgeschwindigkeit);
        station.setWindBoe(windBoe);
        station.setWindRichtung(luftRichtung);
        station.setLuftTempAbs(luftAbs);
        station.setLuftTempMin(luftMin);
        station.setLuftTempMax(luftMax);
        station.setImageUrl(imageUrl);
        return station;
    }

    /**
     * Unsaved entity; saveStationRegions persists it.
     */
    public StationRegion createStationRegion(Region region, String title) {
        StationRegion stationRegion = new StationRegionEntity();
        stationRegion.setRegion(region);
        stationRegion.setTitle(title);
        return stationRegion;
    }

    public ToolsScreen createToolScreen(Context context, Tool tool) {
        ToolsScreen toolsScreen = createScreenExtension(new ToolsScreenEntity());
        toolsScreen.setTool(tool);
        // The title is the tool's own string resource resolved through the context.
        toolsScreen.setTitle(context.getString(tool.getStringRes()));
        return toolsScreen;
    }

    /**
     * IN query on the trimmed tags stored by createTagReferenceScreen. The raw Result cast is only
     * there to reach toList with the declared element type.
     */
    public List<TagReferenceScreen> getTagReferenceScreensFor(Collection<String> screenTags) {
        return ((Result) getDataStore().select(TagReferenceScreenEntity.class).where(TagReferenceScreenEntity.MATCHING_TAG.in(screenTags)).get()).toList();
    }

    public void saveRegionCurrentBlocks(List<RegionCurrentBlock> blocks) throws PersistenceException {
        // Delegates to the base service's Save for the whole list.
        Save(blocks);
    }

    public RegionCurrentBlock getRegionCurrent(Region region) {
        // Returns the first block stored for the region, or null. No ordering is applied, so with
        // several blocks for one region the chosen one is unspecified.
        return getDataStore().select(RegionCurrentBlockEntity.class).where(RegionCurrentBlockEntity.REGION.eq(region)).get().firstOrNull();
    }

    /**
     * An empty collection is a no-op. The raw Iterable cast lets the interface-typed collection
     * pass to insert. Because this is insert rather than an upsert, any failure, for example from
     * an already-stored row, is rethrown wrapped in PersistenceException.
     */
    public void saveStations(Collection<Station> stations) throws PersistenceException {
        if (CollectionUtil.isNotEmpty(stations)) {
            try {
                getDataStore().insert((Iterable) stations);
            } catch (Exception e) {
                throw new PersistenceException(e);
            }
        }
    }

    public void deleteStations(Collection<Station> stations) throws PersistenceException {
        Delete(stations);
    }

    public void saveStationRegions(Collection<StationRegion> stationRegions) throws PersistenceException {
        Save(stationRegions);
    }

    public void deleteStationRegions(Collection<StationRegion> stationRegions) throws PersistenceException {
        Delete(stationRegions);
    }

    /**
     * Looks up by the region's ID attribute and returns null when nothing matches.
     */
    public StationRegion getStationRegion(long stationRegionId) {
        return getDataStore().select(StationRegionEntity.class).where(StationRegionEntity.ID.eq(stationRegionId)).get().firstOrNull();
    }

    /**
     * With allStations false, regions whose COMMISSAR_ONLY flag is true are left out; with true,
     * every stored region is returned.
     */
    public List<? extends StationRegion> getStationRegions(boolean allStations) {
        if (allStations) {
            return getDataStore().select(StationRegionEntity.class).get().toList();
        } else {
            return getDataStore().select(StationRegionEntity.class).where(StationRegionEntity.COMMISSAR_ONLY.eq(false)).get().toList();
        }
    }

    /**
     * Returns the stations that belong to the region, sorted by title. Without commissar stations
     * only category 3 is kept, so a category 1 station in the region is dropped.
     */
    public List<? extends Station> getStations(StationRegion region, boolean withCommissarStations) {
        LogicalCondition<?, ?> condition = StationEntity.BELONGS_TO.eq(region);
        if(!withCommissarStations) {
            // and() returns a broader condition type, so the result is cast back to keep it in the
            // same variable.
            condition = (LogicalCondition) condition.and(StationEntity.CAT.eq(3));
        }

        return getDataStore().select(StationEntity.class)
                .where(condition)
                .orderBy(StationEntity.TITLE.asc())
                .get().toList();
    }

    /**
     * Only stations with both latitude and longitude set qualify, with the same category 3 filter
     * as getStations. The result is unordered.
     */
    public List<? extends Station> getStationsWithLocation(boolean withCommissarStations) {
        LogicalCondition<?, ?> condition = StationEntity.LATITUDE.notNull().and(StationEntity.LONGITUDE.notNull());
        if(!withCommissarStations) {
            condition = (LogicalCondition) condition.and(StationEntity.CAT.eq(3));
        }
        return getDataStore().select(StationEntity.class)
                .where(condition)
                .get().toList();
    }

    public Station getStation(long stationId) {
        // findByKey uses the entity's key attribute, whereas getStationsWithIdIn filters on the
        // STATIONS_ID attribute instead.
        return getDataStore().findByKey(StationEntity.class, stationId);
    }

    public List<? extends Station> getStationsWithIdIn(List<Long> idFilterList) {
        return getDataStore().select(StationEntity.class).where(StationEntity.STATIONS_ID.in(idFilterList)).get().toList();
    }

    public ReportScreen createReportScreen() {
        return createScreenExtension(new ReportScreenEntity());
    }

    /**
     * Unlike createAlbinaMainReport, the menu items are shared as they are, with no conversion of
     * their screens.
     */
    public AlbinaArchive createAlbinaArchive(MenuScreen screen) {
        AlbinaArchive archive = createScreenExtension(new AlbinaArchiveEntity());

        archive.setMenuItems(screen.getMenuItems());
        archive.setTitle(screen.getTitle());

        return archive;
    }

    /**
     * validityDate must equal the stored value exactly. For region "R" with marker "pm", both
     * "R_PM" and "R" qualify, and the descending order returns "R_PM" when it exists. For any
     * other marker, both alternatives compare against "R" itself.
     */
    public SituationReport getSituationReportFor(String regionId, long validityDate, String daytimeMarker) {
        // afternoon reports may be stored under a separate "_PM" region id; that one sorts first
        return getDataStore().select(SituationReportEntity.class)
                .where(SituationReportEntity.REGION_ID.eq(regionId + ("pm".equals(daytimeMarker) ? "_PM" : ""))
                .or(SituationReportEntity.REGION_ID.eq(regionId)))
                .and(SituationReportEntity.VALIDITY_DATE.eq(validityDate))
                .orderBy(SituationReportEntity.REGION_ID.desc())
                .get().firstOrNull();
    }

    /**
     * Every report stored under exactly this region id, unordered. Afternoon rows stored under the
     * "_PM" suffix are not included.
     */
    public List<? extends SituationReport> getSituationReportByRegionId(String regionId) {
        return getDataStore().select(SituationReportEntity.class).where(SituationReportEntity.REGION_ID.eq(regionId)).get().toList();
    }

    /**
     * Matches a report whose validity window contains the timestamp, inclusive at both ends. At a
     * shared boundary, where one report's validTo equals the next one's validFrom, both match and
     * firstOrNull takes whichever the store returns first.
     */
    public SituationReport getSituationReportFor(String regionId, long timeStamp) {
        return getDataStore().select(SituationReportEntity.class)
                .where(SituationReportEntity.REGION_ID.eq(regionId)
                        .and(SituationReportEntity.VALID_FROM.lessThanOrEqual(timeStamp)
                                .and(SituationReportEntity.VALID_TO.greaterThanOrEqual(timeStamp)))
                ).get().firstOrNull();
    }

    public SituationReport getSituationReportById(long extensionId) {
        // Lookup by the extension id from the base screen-extension model; null if absent.
        return getDataStore().select(SituationReportEntity.class).where(SituationReportEntity.EXTENSION_ID.eq(extensionId)).get().firstOrNull();
    }

    /**
     * Finds the next report for the same region: another report starting at or after the
     * reference's end, earliest start first. For a reference running 00:00–12:00, a report from
     * 12:00 wins over one from the next day. Returns null for a missing reference or end time.
     */
    public SituationReport getLaterSituationReport(SituationReport reference) {
        if ((reference == null) || (reference.getValidTo() == null)) {
            return null;
        }

        return getDataStore().select(SituationReportEntity.class)
                .where(SituationReportEntity.EXTENSION_ID.notEqual(reference.getExtensionId()))
                .and(SituationReportEntity.REGION_ID.equal(reference.getRegionId()))
                .and(SituationReportEntity.VALID_FROM.greaterThanOrEqual(reference.getValidTo()))
                .orderBy(SituationReportEntity.VALID_FROM.asc())
                .get().firstOrNull();
    }

    /**
     * Mirror of getLaterSituationReport. Among other reports of the same region that end at or
     * before the reference's start, the one ending latest is returned.
     */
    public SituationReport getEarlierSituationReport(SituationReport reference) {
        if ((reference == null) || (reference.getValidFrom() == null)) {
            return null;
        }

        return getDataStore().select(SituationReportEntity.class)
                .where(SituationReportEntity.EXTENSION_ID.notEqual(reference.getExtensionId()))
                .and(SituationReportEntity.REGION_ID.equal(reference.getRegionId()))
                .and(SituationReportEntity.VALID_TO.lessThanOrEqual(reference.getValidFrom()))
                .orderBy(SituationReportEntity.VALID_TO.desc())
                .get().firstOrNull();
    }

    public List<? extends SituationReport> getSituationReports() {
        return getDataStore().select(SituationReportEntity.class).get().toList();
    }

    public List<? extends SituationReport> getLatestSituationReports(int limit) {
        // Descending VALID_TO keeps, within the limit, the reports whose validity ends last.
        return getDataStore().select(SituationReportEntity.class).orderBy(SituationReportEntity.VALID_TO.desc()).limit(limit)
                .get().toList();
    }

    /**
     * Ordered by extension id rather than by report date, so the most recently created rows come
     * first.
     */
    public List<? extends AlbinaMainReport> getLatestAlbinaMainReports(int limit) {
        return getDataStore().select(AlbinaMainReportEntity.class).orderBy(AlbinaMainReportEntity.EXTENSION_ID.desc()).limit(limit)
                .get().toList();
    }

    public AppOverlay getOverlay() {
        // No filter or order: returns an arbitrary stored overlay, or null when none exist.
        return getDataStore().select(AppOverlayEntity.class).get().firstOrNull();
    }

    protected AppOverlay getOverlay(Long id) {
        return getDataStore().select(AppOverlayEntity.class).where(AppOverlayEntity.ID.eq(id)).get().firstOrNull();
    }

    /**
     * Upserts by id. A missing overlay is created with the given id and inserted; an existing one
     * gets its content and closable flag overwritten and updated. Either way the entity returned
     * by the store comes back.
     */
    public AppOverlay createOrUpdateOverlay(Long id, String content, boolean closable) {
        AppOverlayEntity overlay = (AppOverlayEntity) getOverlay(id);
        if (overlay == null) {
            overlay = new AppOverlayEntity();
            overlay.setId(id);
            overlay.setContent(content);
            overlay.setClosable(closable);
            return getDataStore().insert(overlay);
        }

        overlay.setContent(content);
        overlay.setClosable(closable);

        return getDataStore().update(overlay);
    }

    public Integer deleteOverlays() throws Exception {
        // Removes every overlay row and returns the affected-row count produced by call().
        return getDataStore().delete().from(AppOverlayEntity.class).get().call();
    }

    /**
     * True when the report's creation date equals the largest stored creation date. With stored
     * dates 100 and 200, a report dated 200 gives true and one dated 100 gives false. With no
     * stored main reports, or a null maximum, it also returns true. When a maximum exists, the
     * report's creation date must be non-null.
     */
    public boolean isLastAlbinaReport(AlbinaMainReport report) {
        // The aggregate is aliased "date" so the tuple can be read back by that name below.
        Tuple maxSet = getDataStore().select(AlbinaMainReportEntity.CREATION_DATE.max().as("date")).get().firstOr((Tuple) null);
        if (maxSet != null) {
            Long maxDate = maxSet.get("date");
            if (maxDate != null) {
                return report.getCreationDate().equals(maxDate);
            }
        }

        return true;
    }

}
