package com.ixberia.android.lawine.sync;

import com.ixberia.parser.android.connector.AbstractConnectorIdProvider;

/**
 * The contents of the app. AbstractConnectorIdProvider reads these fields by reflection, so they
 * must stay public and static: fields starting with LOCAL_ are built on the device by
 * LawineSyncRespModifier and never requested from the server, all others are synced.
 */
public class LawineConnectorIdProvider extends AbstractConnectorIdProvider {

    public static final String STATUS = "STATUS";
    public static final String ALBINA_LAGEBERICHT_3 = "ALBINA_LAGEBERICHT_3";
    public static final String LAWINENPROBLEME = "LAWINENPROBLEME";
    public static final String GEFAHRENMUSTER = "GEFAHRENMUSTER";
    public static final String GEFAHRENSKALA = "GEFAHRENSKALA";
    public static final String STATIONEN = "STATIONEN";
    public static final String AUSRUESTUNG = "AUSRUESTUNG";
    public static final String GLOSSAR = "GLOSSAR";
    public static final String BLOG = "BLOG";
    public static final String KOMMISSAR = "KOMMISSAR";
    public static final String IMPRESSUM = "IMPRESSUM";
    public static final String ADSSPLASH2017 = "ADSSPLASH2017";
    public static final String ADSBANNER2017 = "ADSBANNER2017";
    public static final String AKTUELL = "AKTUELL";

    public static final String LOCAL_TOOLS = "ID_TOOLS_LOCAL";
    public static final String LOCAL_TOOLS_WITH_COMMISSAR = "ID_TOOLS_WITH_COMMISSAR_LOCAL";
    public static final String LOCAL_MORE = "ID_MORE_LOCAL";
    public static final String LOCAL_WIKI = "ID_WIKI_LOCAL";
    public static final String LOCAL_FEEDBACK = "ID_FEEDBACK_LOCAL";
    public static final String LOCAL_RECOMMEND = "ID_RECOMMEND_LOCAL";
    public static final String LOCAL_CONTACT = "ID_CONTACT_LOCAL";
    public static final String LOCAL_BEOBACHTUNG = "ID_BEOBACHTUNG_LOCAL";
    public static final String LOCAL_REGIONS = "ID_REGIONS_LOCAL";
}
