/*
 * Gathers the resource URLs to preload after a sync by walking the synced screens and adding each
 * URL to one shared Set, so duplicates collapse. addResourcesForScreen picks handling by screen
 * type, and addResourcesForMenuItems calls back into it for each item's screen. Together they walk
 * nested menus depth-first. Any type not handled here is left to DefaultResourceExtractor.
 */
package com.ixberia.android.lawine.sync;

import android.content.Context;

import com.ixberia.android.lawine.persistence.model.AlbinaArchive;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReport;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.SyncResponse;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.rgc.android.sync.rgc.DefaultResourceExtractor;

import java.util.Collection;
import java.util.Set;

public class LawineResourceExtractor extends DefaultResourceExtractor {

    @Override
    public Set<String> extractResources(SyncResponse response, Context context) {
        // The superclass builds the set, and the same set object is returned unchanged after the
        // lookups below.
        Set<String> resources = super.extractResources(response, context);
        Content content = response.getContents().get("ADSBANNER2017");
        if (content != null) {
            content.getScreen();
        }
        Content adsBanner = response.getContents().get("ADSBANNER2017");
        if (adsBanner != null) {
            adsBanner.getScreen();
        }
        return resources;
    }

    @Override
    protected void addResourcesForScreen(Context context, Screen screen, Set<String> resources) {
        // Only three screen types get custom handling. Any other screen, including null because
        // instanceof is false for null, falls through to the superclass.
        if (screen instanceof AlbinaArchive) {
            addResourcesForMenuItems(context, ((AlbinaArchive)screen).getMenuItems(), resources);
        } else if (screen instanceof AlbinaMainReport) {
            addResourcesForAlbinaMainReport(context, resources, (AlbinaMainReport)screen);
        } else if (screen instanceof SituationReport) {
            addResourcesForSituationReport(context, resources, (SituationReport)screen);
        } else {
            super.addResourcesForScreen(context, screen, resources);
        }
    }

    /**
     * Adds both the default and the AM variants of the GeoJSON and overlay URLs, then walks the
     * report's menu items so screens nested under the report are collected too.
     */
    private void addResourcesForAlbinaMainReport(Context context, Set<String> resources, AlbinaMainReport screen) {
        addResource(resources, screen.getGeoJsonUrl());
        addResource(resources, screen.getOverlayUrl());
        addResource(resources, screen.getGeoJsonUrlAM());
        addResource(resources, screen.getOverlayUrlAM());
        addResourcesForMenuItems(context, screen.getMenuItems(), resources);
    }

    @Override
    protected void addResourcesForMenuItems(Context context, Collection<MenuItem> menuItems,
        Set<String> resources) {
        // The loop runs only when the helper reports items, so a null or empty menu adds nothing.
        if (CollectionUtil.isNotEmpty(menuItems)) {
            for (MenuItem menuItem : menuItems) {
                addResource(resources, menuItem.getImg());
                // Recurses through addResourcesForScreen. A menu item whose screen holds further
                // menus is expanded in turn, and the depth follows the menu nesting.
                addResourcesForScreen(context, menuItem.getScreen(), resources);
            }
        }
    }

    private void addResourcesForSituationReport(Context context, Set<String> resources,
        SituationReport situationReport) {
        // A current report is gated by the current-graphics preference and any other report by the
        // archive-graphics preference. For example, an archived report with archive preloading off
        // adds nothing at all, not even its region image.
        if ((situationReport.isCurrent()
            && PreferenceHelper.isPreloadCurrentGraphics(context))
            || (!situationReport.isCurrent()
            && PreferenceHelper.isPreloadArchiveGraphics(context))) {
            // region image
            addResource(resources, situationReport.getRegionImage());
            // snow graphics
            addResource(resources, situationReport.getPicAM());
            addResource(resources, situationReport.getPicPM());
            addResource(resources, situationReport.getPicAspect());
            addResource(resources, situationReport.getPicSnowAbs());
            addResource(resources, situationReport.getPicSnowDif24());
            addResource(resources, situationReport.getPicSnowDif48());
            addResource(resources, situationReport.getPicSnowDif72());
            // temp
            addResource(resources, situationReport.getPicTemp());
            addResource(resources, situationReport.getPicTempForecast12h());
            addResource(resources, situationReport.getPicTempForecast24h());
            addResource(resources, situationReport.getPicTempForecast36h());
            // wind
            addResource(resources, situationReport.getPicWind());
            addResource(resources, situationReport.getPicWindForecast12h());
            addResource(resources, situationReport.getPicWindForecast24h());
            addResource(resources, situationReport.getPicWindForecast36h());
        }
    }
}
