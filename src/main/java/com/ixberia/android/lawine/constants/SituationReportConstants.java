/*
 * String keys for situation report data: validity range, region id, creation and validity dates,
 * danger ratings split by elevation, day-time markers, map and image URLs, comment texts, problem
 * and pattern lists, and LLB-prefixed level, date, headline, picture and audio keys. Most values
 * equal their field names, but several do not. Lookups should therefore go through these constants
 * rather than retyped names. The class has a public implicit constructor.
 */
package com.ixberia.android.lawine.constants;

public class SituationReportConstants {

    public static final String VALID_FROM = "VALID_FROM";
    public static final String VALID_TO = "VALID_TO";
    public static final String DYNAMIC_REGION_ID = "DYNAMIC_REGION_ID";
    public static final String BULLETIN_CREATION_DATE = "BULLETIN_CREATION_DATE";
    public static final String REPORT_CREATION_DATE = "REPORT_CREATION_DATE";
    public static final String REPORT_VALIDITY_DATE = "REPORT_VALIDITY_DATE";
    /**
     * Values use a DANGER_RATING prefix with _LW or _HI suffixes, not the LOW and HIGH wording of
     * the field names; LEVEL_BOTH has no suffix.
     */
    public static final String LEVEL_ELEVATION_LOW = "DANGER_RATING_ELEVATION_LW";
    public static final String LEVEL_ELEVATION_HIGH = "DANGER_RATING_ELEVATION_HI";
    public static final String LEVEL_LOW = "DANGER_RATING_LW";
    public static final String LEVEL_HIGH = "DANGER_RATING_HI";
    public static final String LEVEL_BOTH = "DANGER_RATING";
    /**
     * The value ends in DEPENDEND, not the field's DEPENDENT, so only this constant yields the
     * exact key.
     */
    public static final String DAY_TIME_DEPENDENT = "DAYTIME_DEPENDEND";
    public static final String COMMISSAR_MARKER = "COMM";
    /**
     * Lowercase markers am, pm and fd, unlike the uppercase key strings around them.
     */
    public static final String DAY_TIME_MARKER_AM = "am";
    public static final String DAY_TIME_MARKER_PM = "pm";
    public static final String DAY_TIME_MARKER_FULL = "fd";
    /**
     * Underscore plus uppercase PM, distinct from the lowercase pm marker above.
     */
    public static final String BID_PM_SUFFIX = "_PM";
    public static final String GEOJSON_URL = "GEOJSON_URL";
    public static final String OVERLAY_URL = "OVERLAY_URL";
    /**
     * The _AM variants are separate keys from GEOJSON_URL and OVERLAY_URL, which carry no day-time
     * suffix.
     */
    public static final String GEOJSON_URL_AM = "GEOJSON_URL_AM";
    public static final String OVERLAY_URL_AM = "OVERLAY_URL_AM";
    public static final String REGION_IMAGE_URL = "REGION_IMAGE_URL";
    public static final String ACTIVITY_HIGHLIGHT = "ACTIVITY_HIGHLIGHT";
    public static final String ACTIVITY_COMMENT = "ACTIVITY_COMMENT";
    public static final String TENDENCY_COMMENT_TEXT = "TENDENCY_COMMENT_TEXT";
    public static final String TENDENCY_COMMENT = "TENDENCY_COMMENT";
    public static final String SNOWPACK_COMMENT = "SNOWPACK_COMMENT";
    public static final String SNOWPACK_STRUCTURE_COMMENT_TEXT = "SNOWPACK_STRUCTURE_COMMENT_TEXT";
    public static final String AV_PROBLEMS = "AV_PROBLEMS";
    public static final String DANGER_PATTERNS = "DANGER_PATTERNS";
    public static final String WX_SYNOPSIS_COMMENT_TEXT = "WX_SYNOPSIS_COMMENT_TEXT";
    /**
     * The value reads ADVISOROY, differing from the field name, so lookups must use this constant.
     */
    public static final String TRAVEL_ADVISORY_COMMENT_TEXT = "TRAVEL_ADVISOROY_COMMENT_TEXT";
    public static final String LLB_LEVEL_ICON = "LLB_LEVEL_ICON";
    public static final String LLB_LEVEL_TEXT = "LLB_LEVEL_TEXT";
    public static final String LLB_DATE = "LLB_DATE";
    public static final String LLB_HEADLINE = "LLB_HEADLINE";
    /**
     * Picture keys pair a base key with variants: _PR_12, _PR_24 and _PR_36 for temperature and
     * wind, _DIF_24, _DIF_48 and _DIF_72 for snow, and separate AM and PM keys.
     */
    public static final String LLB_PIC_TEMP = "LLB_PIC_TEMP";
    public static final String LLB_PIC_TEMP_PR_12 = "LLB_PIC_TEMP_PR_12";
    public static final String LLB_PIC_TEMP_PR_24 = "LLB_PIC_TEMP_PR_24";
    public static final String LLB_PIC_TEMP_PR_36 = "LLB_PIC_TEMP_PR_36";
    public static final String LLB_PIC_WIND = "LLB_PIC_WIND";
    public static final String LLB_PIC_WIND_PR_12 = "LLB_PIC_WIND_PR_12";
    public static final String LLB_PIC_WIND_PR_24 = "LLB_PIC_WIND_PR_24";
    public static final String LLB_PIC_WIND_PR_36 = "LLB_PIC_WIND_PR_36";
    public static final String LLB_PIC_ASPECT = "LLB_PIC_ASPECT";
    public static final String LLB_PIC_SNOW_ABS = "LLB_PIC_SNOW_ABS";
    public static final String LLB_PIC_SNOW_DIF_24 = "LLB_PIC_SNOW_DIF_24";
    public static final String LLB_PIC_SNOW_DIF_48 = "LLB_PIC_SNOW_DIF_48";
    public static final String LLB_PIC_SNOW_DIF_72 = "LLB_PIC_SNOW_DIF_72";
    public static final String LLB_PIC_AM = "LLB_PIC_AM";
    public static final String LLB_PIC_PM = "LLB_PIC_PM";
    public static final String LLB_LEVEL = "LLB_LEVEL";
    public static final String MP3_URL = "MP3_URL";
}
