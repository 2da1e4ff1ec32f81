/*
 * Rewrites a parsed sync response before the app uses it: selected server contents have their
 * screens swapped for app-specific screen types, and locally built contents are added under fixed
 * connector ids. modify runs the extract steps first, which convert server contents in place and
 * record commissar membership in preferences, then the add steps, which put tools, the "more"
 * pages and the observation report into the contents map. Each add step reuses the stored content
 * unless it is missing or its version is below a hard-coded number, so raising that number
 * rebuilds the content on the next sync. Every new object comes from the persistence service held
 * by Config.
 */
package com.ixberia.android.lawine.sync;

import android.content.Context;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.enums.Region;
import com.ixberia.android.lawine.enums.Tool;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReport;
import com.ixberia.android.lawine.persistence.model.RegionCurrentBlock;
import com.ixberia.android.lawine.persistence.model.RegionCurrentBlockEntity;
import com.ixberia.android.lawine.persistence.model.RegionsShortReport;
import com.ixberia.android.lawine.persistence.model.ReportScreen;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.persistence.model.StationRegion;
import com.ixberia.android.lawine.persistence.model.StationsScreen;
import com.ixberia.android.lawine.persistence.model.ToolsScreen;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android.lawine.util.PropertyHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.SyncResponse;
import com.ixberia.parser.android.model.action.ShareAction;
import com.ixberia.parser.android.model.action.WebAction;
import com.ixberia.parser.android.model.enums.SharePlatform;
import com.ixberia.parser.android.model.item.Button;
import com.ixberia.parser.android.model.item.CheckListItem;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.item.TextShareItem;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.ChecklistScreen;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen2;
import com.ixberia.parser.android.model.screen.ContentScreen;
import com.ixberia.parser.android.model.screen.CustomScreen;
import com.ixberia.parser.android.model.screen.FeedbackScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.SyncResponseModifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <b>LawineSyncRespModifier is dependent on LawinePersistenceService!!!</b>
 *
 */
public class LawineSyncRespModifier implements SyncResponseModifier {

    /**
     * Steps run in a fixed order. The extract steps read server contents already in the map. The
     * add steps then put local contents, which replace any server entry under the same key.
     */
    @Override
    public void modify(final Context context, final SyncResponse syncResponse) {
        // The cast throws ClassCastException if Config holds a different persistence service type,
        // so this modifier only works together with LawinePersistenceService.
        final LawinePersistenceService persistenceService = (LawinePersistenceService) Config.getPersistenceService();

        // extractTagReferenceScreens, reached from the next two calls, catches nothing. An
        // exception there leaves modify before the station, report and add steps run.
        extractCommissarStatus(persistenceService, context, syncResponse);
        extractAVProblems(persistenceService, context, syncResponse);
        extractDangerPatterns(persistenceService, context, syncResponse);
        extractStations(persistenceService, context, syncResponse);
        extractAlbinaReports(context, syncResponse, persistenceService);

        // From here on, contents are put into the response map, not read from it. Local entries
        // therefore end up in the map whether or not the server sent anything.
        addTools(persistenceService, context, syncResponse);
        addMore(persistenceService, context, syncResponse);
        addReportObservation(persistenceService, context, syncResponse);
    }

	/**
	 * Expects "ALBINA_LAGEBERICHT_3" to be a MenuScreen whose items each hold a MenuScreen. Each
	 * item screen becomes an AlbinaMainReport. A content that is missing, of another screen type
	 * or has no items is left unchanged.
	 */
	private void extractAlbinaReports(Context context, SyncResponse syncResponse, LawinePersistenceService persistenceService) {
		Content lastRegionReportsContent = syncResponse.getContents().get("ALBINA_LAGEBERICHT_3");
		if (lastRegionReportsContent != null && lastRegionReportsContent.getScreen() != null &&
				lastRegionReportsContent.getScreen() instanceof MenuScreen) {
			MenuScreen menuScreen = (MenuScreen) lastRegionReportsContent.getScreen();

			if (CollectionUtil.isNotEmpty(menuScreen.getMenuItems())) {
				for (MenuItem menuItem : menuScreen.getMenuItems()) {
					try {
						// A non-MenuScreen item makes this cast throw. The catch below logs it,
						// and that item keeps its original screen while the loop continues with
						// the next one.
						MenuScreen customScreen = (MenuScreen) menuItem.getScreen();
						AlbinaMainReport albinaMainReport = createAlbinaReportFrom(context, persistenceService, customScreen);

						menuItem.setScreen(albinaMainReport);
					} catch (Exception ex) {
						Logger.e(this, ex);
					}
				}

				// The archive is built from the same menuScreen whose items were just replaced, so
				// it sees the AlbinaMainReport screens, not the original ones.
				lastRegionReportsContent.setScreen(persistenceService.createAlbinaArchive(menuScreen));
			}
		}
	}

	/**
	 * Thin delegate, so the per-item conversion sits in one place inside the loop above.
	 */
	private AlbinaMainReport createAlbinaReportFrom(Context context, LawinePersistenceService persistenceService, MenuScreen customScreen) {
		return persistenceService.createAlbinaMainReport(context, customScreen);
	}

	/**
	 * Sets the web flag on every BannerTextScreen item of a MenuScreen content. Items with other
	 * screen types are skipped. A missing content, another screen type or an empty item list
	 * leaves everything unchanged.
	 */
	private void makeWebBannerTextScreens(SyncResponse syncResponse, String contentName) {
        Content content = syncResponse.getContents().get(contentName);
        if (content != null && content.getScreen() instanceof MenuScreen) {
            MenuScreen menuScreen = (MenuScreen) content.getScreen();
            if (!CollectionUtil.isNotEmpty(menuScreen.getMenuItems())) {
                return;
            }

            for (MenuItem menuItem : menuScreen.getMenuItems()) {
                if (menuItem.getScreen() instanceof BannerTextScreen) {
                    ((BannerTextScreen) menuItem.getScreen()).setWeb(true);
                }
            }
        }
    }

    /**
     * Builds a checklist with one item per entry of the string array, giving the items consecutive
     * ids from iD. For example, iD 7000 with three entries gives 7000, 7001 and 7002. With the
     * bases 7000, 8000 and 9000 used by addTools, the ids stay distinct as long as no array has
     * more than 1000 entries.
     */
    private ChecklistScreen createChecklist(long iD, final LawinePersistenceService persistenceService, final Context ctx, final int titleId, final int entriesId) {
        ChecklistScreen rVal = persistenceService.createChecklistScreen();
        rVal.setTitle(ctx.getString(titleId));
        for (final String entry : ctx.getResources().getStringArray(entriesId)) {
            CheckListItem toAdd = persistenceService.createCheckableMenuItem();
            toAdd.setLabel(entry);
            toAdd.setId(iD);
            rVal.getCheckListItems().add(toAdd);
            // iD is a parameter copy, so the caller's base value is not advanced.
            iD++;
        }
        return rVal;
    }

    /**
     * Reuses the stored observation report unless it is missing or its version is below 1. It then
     * always puts it under the same key, so the response carries it even when the server did not
     * send it.
     */
    private void addReportObservation(LawinePersistenceService persistenceService, Context context, SyncResponse syncResponse) {
        Content reportContent = persistenceService.getContent("ID_BEOBACHTUNG_LOCAL");
        if (reportContent == null || reportContent.getVersion() < 1) {
            reportContent = persistenceService.createContent();
            reportContent.setVersion(1L);
            reportContent.setConnectorId("ID_BEOBACHTUNG_LOCAL");
            ReportScreen report = persistenceService.createReportScreen();
            report.setTitle(context.getString(R.string.report_observation));
            reportContent.setScreen(report);
        }
        syncResponse.getContents().put("ID_BEOBACHTUNG_LOCAL", reportContent);
    }

    /**
     * Only the stored "more" content's version decides whether to rebuild. When it is missing or
     * older, all five contents are rebuilt together. Otherwise the four child contents are taken
     * from storage as they are, without checking each one.
     */
    private void addMore(LawinePersistenceService persistenceService, Context context, SyncResponse syncResponse) {
        Content moreContent = persistenceService.getContent("ID_MORE_LOCAL");
        Content wikiContent = persistenceService.getContent("ID_WIKI_LOCAL");
        Content feedbackContent = persistenceService.getContent("ID_FEEDBACK_LOCAL");
        Content recommendContent = persistenceService.getContent("ID_RECOMMEND_LOCAL");
        Content contactContent = persistenceService.getContent("ID_CONTACT_LOCAL");

        // Raising this number forces all five local contents to be regenerated on the next sync.
        long version = 5;
        if (moreContent == null || moreContent.getVersion() < version) {
            wikiContent = createWikiContent(persistenceService, context, version);
            feedbackContent = createFeedBackContent(persistenceService, context, version);
            recommendContent = createRecommendContent(persistenceService, context, version);
            contactContent = createContactContent(persistenceService, context, version);
            moreContent = createMoreContent(persistenceService, context, version);
        }

        syncResponse.getContents().put("ID_WIKI_LOCAL", wikiContent);
        syncResponse.getContents().put("ID_FEEDBACK_LOCAL", feedbackContent);
        syncResponse.getContents().put("ID_RECOMMEND_LOCAL", recommendContent);
        syncResponse.getContents().put("ID_MORE_LOCAL", moreContent);
        syncResponse.getContents().put("ID_CONTACT_LOCAL", contactContent);
    }

    /**
     * The "more" screen only lists connector ids, which resolve to separate contents in the order
     * they are added. "BLOG" is not built here and must come from the server.
     */
    private Content createMoreContent(LawinePersistenceService persistenceService, Context context, long version) {
        Content moreContent;
        moreContent = persistenceService.createContent();

        moreContent.setConnectorId("ID_MORE_LOCAL");
        moreContent.setVersion(version);

        ContentScreen moreContentScreen = persistenceService.createContentScreen();

        moreContentScreen.setTitle(context.getString(R.string.more));
        moreContent.setScreen(moreContentScreen);

        moreContentScreen.addConnectorId("ID_WIKI_LOCAL");
        moreContentScreen.addConnectorId("BLOG");
        moreContentScreen.addConnectorId("ID_RECOMMEND_LOCAL");
        moreContentScreen.addConnectorId("ID_FEEDBACK_LOCAL");
        moreContentScreen.addConnectorId("ID_CONTACT_LOCAL");
        return moreContent;
    }

    /**
     * The wiki screen points at server contents by connector id. LAWINENPROBLEME and
     * GEFAHRENMUSTER are among them, and extractAVProblems and extractDangerPatterns convert those
     * same contents.
     */
    private Content createWikiContent(LawinePersistenceService persistenceService, Context context, long version) {
        Content wikiContent = persistenceService.createContent();

        wikiContent.setConnectorId("ID_WIKI_LOCAL");
        wikiContent.setVersion(version);

        ContentScreen wikiContentScreen = persistenceService.createContentScreen();

        wikiContentScreen.setTitle(context.getString(R.string.avalanche_wiki));
        wikiContent.setScreen(wikiContentScreen);

        wikiContentScreen.addConnectorId("GEFAHRENSKALA");
        wikiContentScreen.addConnectorId("LAWINENPROBLEME");
        wikiContentScreen.addConnectorId("GEFAHRENMUSTER");
        wikiContentScreen.addConnectorId("AUSRUESTUNG");
        wikiContentScreen.addConnectorId("GLOSSAR");
        return wikiContent;
    }

    /**
     * Assembles the contact page as HTML from string resources joined with line breaks. Resource
     * text goes into the markup as it is, without escaping.
     */
    private Content createContactContent(LawinePersistenceService persistenceService, Context context, long version) {
        BannerTextScreen bannerTextScreen = persistenceService.createBannerTextScreen();

        String contactUrl = context.getString(R.string.contact_web);
        // The website URL serves both as the link target and as the visible link text.
        bannerTextScreen.setHtmlText("<p><br /><b>" +
                context.getString(R.string.contact_name) + "</b><br /><br />" +
                context.getString(R.string.contact_street) + "<br/>" +
                context.getString(R.string.contact_bic) + "<br/><br/>" +
                context.getString(R.string.contact_addition2) + "<br/><br/>" +
                context.getString(R.string.website) + ": <a href=\"" + contactUrl + "\">" + contactUrl + "</a>" +
                "</p>");
        bannerTextScreen.setTitle(context.getString(R.string.contact));
        bannerTextScreen.setImg("local://2131230814");

        // The banner action opens the maps URL from resources, so the location link changes with
        // the string resource.
        WebAction mapsWebAction = persistenceService.createWebAction();
        mapsWebAction.setUrl(context.getString(R.string.contact_maps_url));
        bannerTextScreen.getBannerActions().add(mapsWebAction);

        Content contactContent = persistenceService.createContent();
        contactContent.setVersion(version);
        contactContent.setConnectorId("ID_CONTACT_LOCAL");
        contactContent.setScreen(bannerTextScreen);
        return contactContent;
    }

    /**
     * Builds the local feedback content: a FeedbackScreen titled from resources, with the given
     * version.
     */
    private Content createFeedBackContent(LawinePersistenceService persistenceService, Context context, long version) {
        Content feedbackContent = persistenceService.createContent();
        feedbackContent.setConnectorId("ID_FEEDBACK_LOCAL");
        feedbackContent.setVersion(version);
        FeedbackScreen feedbackScreen = persistenceService.createFeedbackScreen();
        feedbackScreen.setTitle(context.getString(R.string.feedback));
        feedbackContent.setScreen(feedbackScreen);
        return feedbackContent;
    }

    /**
     * Builds the recommend page: a banner with info text and a button that shares a text item. The
     * item carries the mail subject as its title and the mail body as its text.
     */
    private Content createRecommendContent(LawinePersistenceService persistenceService, Context context, long version) {
        final Content recommendContent = persistenceService.createContent();
        recommendContent.setVersion(version);
        recommendContent.setConnectorId("ID_RECOMMEND_LOCAL");
        BannerTextScreen recommendScreen = persistenceService.createBannerTextScreen();
        recommendScreen.setTitle(context.getString(R.string.recommend));
        recommendScreen.setHtmlText(context.getString(R.string.recommend_info_text));

        final Button button = persistenceService.createButton();
        button.setLabel(context.getString(R.string.recommend));

        final ShareAction shareAction = persistenceService.createShareAction();

        // Sets the share action's platform to SharePlatform.ALL_SHK before the share item is
        // attached.
        shareAction.setPlatform(SharePlatform.ALL_SHK);
        final TextShareItem shareItem = persistenceService.createTextShareItem();
        shareItem.setText(context.getString(R.string.recommend_mail_text));
        shareItem.setTitle(context.getString(R.string.recommend_mail_subject));
        shareAction.setShareItem(shareItem);

        button.setAction(shareAction);

        recommendScreen.setButton(button);

        recommendContent.setScreen(recommendScreen);
        return recommendContent;
    }

    /**
     * Builds two linked contents, a plain tools menu and a commissar variant wrapping it. Both are
     * rebuilt together when either one is missing or older than the version, so they always carry
     * the same version.
     */
    private void addTools(LawinePersistenceService persistenceService, Context context, SyncResponse syncResponse) {
        Content toolsContent = persistenceService.getContent("ID_TOOLS_LOCAL");
        Content toolsWithCommissarContent = persistenceService.getContent("ID_TOOLS_WITH_COMMISSAR_LOCAL");

        Long version = 12L;

        if (toolsWithCommissarContent == null || toolsWithCommissarContent.getVersion() < version || toolsContent == null
                || toolsContent.getVersion() < version) {
            toolsContent = persistenceService.createContent();
            toolsContent.setVersion(version);
            toolsContent.setConnectorId("ID_TOOLS_LOCAL");
            MenuScreen toolsMenu = persistenceService.createMenuScreen();
            toolsMenu.setTitle(context.getString(R.string.tools));

            // Menu order follows the calls: the four tool screens first, then the checklists
            // submenu.
            addTool(persistenceService, context, toolsMenu, Tool.EmergencyCall);
            addTool(persistenceService, context, toolsMenu, Tool.Compass);
            addTool(persistenceService, context, toolsMenu, Tool.Altimeter);
            addTool(persistenceService, context, toolsMenu, Tool.Tiltmeter);

            MenuItem checkListsMenuItem = persistenceService.createMenuItem();
            checkListsMenuItem.setLabel(context.getString(R.string.tools_checklists));
            final MenuScreen checkListsScreen = persistenceService.createMenuScreen();

            checkListsScreen.setTitle(checkListsMenuItem.getLabel());
            // Each checklist gets its own id base, 7000, 8000 and 9000, so item ids do not collide
            // across lists; see createChecklist.
            addCheckListMenuItem(7000L, checkListsScreen, persistenceService, context, R.string.checklist_tours, R.array.checklist_tours_entries);
            addCheckListMenuItem(8000L, checkListsScreen, persistenceService, context, R.string.checklist_equipment, R
                    .array.checklist_equipment_entries);
            addCheckListMenuItem(9000L, checkListsScreen, persistenceService, context, R.string
                    .checklist_situation_report, R.array
                    .checklist_situation_report_entries);

            checkListsMenuItem.setScreen(checkListsScreen);
            toolsMenu.getMenuItems().add(checkListsMenuItem);

            toolsContent.setScreen(toolsMenu);


        /*------ Tools with commissar content -----*/


            toolsWithCommissarContent = persistenceService.createContent();
            toolsWithCommissarContent.setVersion(version);
            toolsWithCommissarContent.setConnectorId("ID_TOOLS_WITH_COMMISSAR_LOCAL");
            // The commissar screen refers to the tools menu by its connector id "ID_TOOLS_LOCAL",
            // together with "KOMMISSAR" and a resource id. That id must match the one set on
            // toolsContent above.
            final ContentExtensionScreen2 commissarScreen = persistenceService.createContentExtensionScreen2("ID_TOOLS_LOCAL", "KOMMISSAR", true, true, R.string.commissar_area);
            // Reuses the tools menu title so both variants show the same heading.
            commissarScreen.setTitle(toolsMenu.getTitle());

            toolsWithCommissarContent.setScreen(commissarScreen);
        }

        // Both are put even when reused from storage, so every sync response carries them.
        syncResponse.getContents().put("ID_TOOLS_LOCAL", toolsContent);
        syncResponse.getContents().put("ID_TOOLS_WITH_COMMISSAR_LOCAL", toolsWithCommissarContent);
    }

    /**
     * Wraps a new checklist in a menu item labelled with the checklist's title and appends it to
     * the given submenu.
     */
    private void addCheckListMenuItem(final long id, final MenuScreen checkListsScreen, final LawinePersistenceService persistenceService, final Context ctx, final int titleId, final int entriesId) {
        final ChecklistScreen checklistTours = createChecklist(id
                , persistenceService, ctx, titleId
                , entriesId);
        final MenuItem checklistToursItem = persistenceService.createMenuItem();
        checklistToursItem.setLabel(checklistTours.getTitle());
        checklistToursItem.setScreen(checklistTours);
        checkListsScreen.getMenuItems().add(checklistToursItem);
    }

    /**
     * Appends one tool as a menu item whose label is taken from the tool screen's title. Screens
     * are built by the persistence service for the given Tool.
     */
    private void addTool(LawinePersistenceService persistenceService, Context context, MenuScreen toolsMenu, final Tool type) {
        ToolsScreen tool = persistenceService.createToolScreen(context, type);
        MenuItem menuItem = persistenceService.createMenuItem();
        menuItem.setLabel(tool.getTitle());
        menuItem.setScreen(tool);

        toolsMenu.getMenuItems().add(menuItem);
    }

    /**
     * Membership is true only when the STATUS screen's "isMember" property, after trimming, equals
     * "1". For example, " 1 " gives true and "0" gives false. A missing STATUS content or screen
     * clears the flag to false.
     */
    private void extractCommissarStatus(LawinePersistenceService persistenceService, Context context, SyncResponse syncResponse) {
        Content commissarStatusContent = syncResponse.getContents().get("STATUS");
        if (commissarStatusContent != null && commissarStatusContent.getScreen() != null) {
            PreferenceHelper.setCommissar(context, commissarStatusContent.getScreen().getPropertyValue("isMember").trim()
                    .equals("1"));
        } else {
            PreferenceHelper.setCommissar(context, false);
        }
    }

    /**
     * Converts the avalanche problem menu items into tag reference screens of type AV_TYPE.
     */
    private void extractAVProblems(LawinePersistenceService persistenceService, Context context, SyncResponse syncResponse) {
        extractTagReferenceScreens(persistenceService, syncResponse, "LAWINENPROBLEME", "AV_TYPE");
    }

    /**
     * Converts the danger pattern menu items into tag reference screens of type DP_TYPE.
     */
    private void extractDangerPatterns(LawinePersistenceService persistenceService, Context context, SyncResponse syncResponse) {

        extractTagReferenceScreens(persistenceService, syncResponse, "GEFAHRENMUSTER", "DP_TYPE");
    }

    /**
     * Replaces each item's screen of a MenuScreen content with a tag reference screen built from
     * it and the given type. The screen is cast without a type check, and no exception is caught
     * here.
     */
    private void extractTagReferenceScreens(LawinePersistenceService persistenceService, SyncResponse syncResponse, String menuContentId, String type) {
        Content menuContent = syncResponse.getContents().get(menuContentId);
        if (menuContent != null && menuContent.getScreen() != null) {
            MenuScreen menuScreen = (MenuScreen) menuContent.getScreen();
            for (MenuItem menuItem : menuScreen.getMenuItems()) {
                menuItem.setScreen(persistenceService.createTagReferenceScreen(
                        menuItem.getScreen(), type));
            }
        }
    }

    /**
     * Builds one RegionCurrentBlock per Region value from prefixed properties of the custom
     * screen. Every key starts with the region's long code and "_", such as the code followed by
     * "_AM_OBEN". Each block gets the same LLB_DATE date, and the result is put under
     * "ID_REGIONS_LOCAL" with the source content's version.
     */
    private void extractRegionsShortReport(LawinePersistenceService persistenceService, Context context,
                                           CustomScreen customScreen, Content regionShortReport, SyncResponse syncResponse) {
        // The capacity of 12 only sizes the list up front. The list grows to however many Region
        // values exist.
        List<RegionCurrentBlock> regionReports = new ArrayList<RegionCurrentBlock>(12);

        String propValue = customScreen.getPropertyValue("LLB_DATE");
        for (Region region : Region.values()) {
            String prefix = region.getRegionCodeLong() + "_";
            RegionCurrentBlock block = new RegionCurrentBlockEntity();
            block.setRegion(region);

            block.setDate(propValue);
            block.setAmUntenHoehe(customScreen.getPropertyValue(prefix + "AM_UNTEN_HOEHE"));
            block.setAmObenHoehe(customScreen.getPropertyValue(prefix + "AM_OBEN_HOEHE"));
            block.setAmObenLevel(PropertyHelper.getInteger(customScreen, prefix + "AM_OBEN"));
            block.setAmUntenLevel(PropertyHelper.getInteger(customScreen, prefix + "AM_UNTEN"));

            block.setPmUntenHoehe(customScreen.getPropertyValue(prefix + "PM_UNTEN_HOEHE"));
            block.setPmObenHoehe(customScreen.getPropertyValue(prefix + "PM_OBEN_HOEHE"));
            block.setPmObenLevel(PropertyHelper.getInteger(customScreen, prefix + "PM_OBEN"));
            block.setPmUntenLevel(PropertyHelper.getInteger(customScreen, prefix + "PM_UNTEN"));
            regionReports.add(block);
        }

        RegionsShortReport regionsShortReport = persistenceService.createRegionsShortReport(regionReports);

        Content regionsContent = persistenceService.createContent();
        regionsContent.setConnectorId("ID_REGIONS_LOCAL");
        regionsContent.setVersion(regionShortReport.getVersion());
        regionsContent.setScreen(regionsShortReport);
        syncResponse.getContents().put("ID_REGIONS_LOCAL", regionsContent);

    }

    /**
     * Returns null when the HTML is empty, so callers must handle a missing banner. Otherwise it
     * returns a banner titled from the resource id.
     */
    private BannerTextScreen extractBannerTextScreen(Context context, String bannerHtml, int titleId) {
        if (StringHelper.isNotEmpty(bannerHtml)) {
            BannerTextScreen bannerTextScreen = Config.getPersistenceService().createBannerTextScreen();
            bannerTextScreen.setHtmlText(bannerHtml);
            bannerTextScreen.setTitle(context.getString(titleId));
            return bannerTextScreen;
        }
        return null;
    }

    /**
     * Appends the prefix and then the value only when the value is non-empty, so empty properties
     * leave no stray label or separator in the HTML.
     */
    private void add(StringBuilder observationInfoHtml, String property, String prefix) {
        if (!StringHelper.isNullOrEmpty(property)) {
            observationInfoHtml.append(prefix);
            observationInfoHtml.append(property);
        }
    }

  
    /**
     * Converts the "STATIONEN" menu, made of regions that contain stations, into a StationsScreen
     * overview. Try blocks are nested so a failure is as narrow as possible. A bad station skips
     * only that station, a bad region skips only that region, and the outer catch covers the
     * top-level cast.
     */
    private void extractStations(LawinePersistenceService persistenceService, Context context, SyncResponse syncResponse) {
        try {
            Content stationsOfPeople = syncResponse.getContents().get("STATIONEN");
            if (stationsOfPeople == null) {
                return;
            }

            final MenuScreen stationScreen = (MenuScreen) stationsOfPeople.getScreen();
            if (stationScreen == null) {
                return;
            }

            final StationsScreen subContent = persistenceService.createStationRegionOverView(stationScreen.getTitle());
            // The screen is replaced before the loop runs. If every region fails, the content
            // shows an empty overview rather than the original menu.
            stationsOfPeople.setScreen(subContent);
            for (MenuItem regionItem : stationScreen.getMenuItems()) {
                try {
                    final MenuScreen regionMenuScreen = (MenuScreen) regionItem.getScreen();
                    // The region is matched by its displayed label through Region.matchFullName,
                    // and the label is also kept as the station region's name.
                    final StationRegion stationRegion = persistenceService.createStationRegion(Region.matchFullName(context, regionItem.getLabel()), regionItem.getLabel());
                    // Gives the region item an empty property set when it has none, so later
                    // readers of its properties get a set instead of null.
                    if (regionItem.getProperties() == null) {
                        regionItem.setProperties(new HashSet<>());
                    }
                    // A region starts as commissar-only and loses that flag once any station has a
                    // category of 3 or higher.
                    boolean regionIsCommissarOnly = true;

                    for (MenuItem stationItem : regionMenuScreen.getMenuItems()) {
                        try {
                            final CustomScreen customScreen = (CustomScreen) stationItem.getScreen();
                            if (customScreen != null) {
                                final Station station = persistenceService.createStation(customScreen);
                                // For example, stations with categories 1 and 2 keep the region
                                // commissar-only, while one station with category 3 clears it.
                                if (regionIsCommissarOnly && station.getCat() >= 3) {
                                    regionIsCommissarOnly = false;
                                }

                                stationRegion.getStations().add(station);
                            }

                        } catch (Exception ex) {
                            Logger.e(this, ex);
                        }
                    }
                    // A region with no readable stations keeps the initial true, so it counts as
                    // commissar-only.
                    stationRegion.setCommissarOnly(regionIsCommissarOnly);
                    // The region is added only after its stations are processed. An exception
                    // earlier in this block leaves it out of the overview.
                    subContent.getStationRegionList().add(stationRegion);
                } catch (Exception ex2) {
                    Logger.e(this, ex2);
                }
            }

        } catch (Exception ex) {
            Logger.e(this, ex);
        }

    }
}
