/*
 * Holds process-wide settings and pluggable collaborators in static fields. The app sets them
 * through the setters at startup, and the rest of the code reads them through the getters. Most
 * fields stay null until set. A few have defaults: a DefaultResourceExtractor, an OkHttpConnector
 * built with null, and a 30-minute sync delay; the PDF-sharing flag starts false. The persistence
 * service and the subtitle and web-view flags are not stored here but forwarded to XMLConfig, so
 * both classes see one value. The web-service base URL is kept as a string resource id, so
 * setWebServiceBaseUrlRes must run before any of the URL builders.
 */
package com.ixberia.rgc.android;

import android.app.Activity;
import android.content.Context;

import com.ixberia.android_base_lib.bus.BusProvider;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.connector.ConnectorIdProvider;
import com.ixberia.parser.android.helper.ActionInterface;
import com.ixberia.parser.android.persistence.PersistenceService;
import com.ixberia.rgc.android.analytics.TrackerInterface;
import com.ixberia.rgc.android.http.HttpConnector;
import com.ixberia.rgc.android.http.okhttp.OkHttpConnector;
import com.ixberia.rgc.android.misc.AppStatusChecker;
import com.ixberia.rgc.android.misc.TitleModificator;
import com.ixberia.rgc.android.sync.rgc.AdditionalSyncActionProvider;
import com.ixberia.rgc.android.sync.rgc.DefaultResourceExtractor;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;
import com.ixberia.rgc.android.sync.rgc.PostSyncModifier;
import com.ixberia.rgc.android.sync.rgc.Registrar;
import com.ixberia.rgc.android.sync.rgc.ResourceExtractor;
import com.ixberia.rgc.android.sync.rgc.SyncResponseModifier;

import java.net.MalformedURLException;
import java.net.URL;

public class Config {
    private static ActionInterface actionHelper;
    private static ConnectorIdProvider connectorIdProvider;
    private static ResourceExtractor resourceExtractor = new DefaultResourceExtractor();
    private static BusProvider busProvider;
    private static TitleModificator titleModificator;
    private static Class<? extends Activity> mainActivity;
    private static Class<? extends Activity> syncActivity;
    private static Class<? extends Activity> notificationActivity;
    /**
     * An Android string resource id, not the URL text; it stays 0 until set, and the URL getters
     * resolve it against a Context on every call.
     */
    private static int webServiceBaseUrl;
    /**
     * Created when the class loads, so getHttpConnector returns a connector even if
     * setHttpConnector is never called, unless null is set explicitly.
     */
    private static HttpConnector httpConnector = new OkHttpConnector(null);
    private static SyncResponseModifier syncResponseModifier;
    private static PostSyncModifier postSyncModifier;
    private static Registrar registrar;
    private static ImageLoader imageLoader;
    private static AppStatusChecker appStatusChecker;
    private static TrackerInterface tracker;
    /**
     * Defaults to false, so sharePDFs reports false until setSharePDFs(true) is called.
     */
    private static boolean SHARE_PDF;
    private static AdditionalSyncActionProvider syncActionProvider;

    /**
     * Never instantiated, since every member is static.
     */
    private Config() {
    }

    public static ActionInterface getActionHelper() {
        return actionHelper;
    }

    public static ConnectorIdProvider getConnectorIdProvider() {
        return connectorIdProvider;
    }

    public static BusProvider getBusProvider() {
        return busProvider;
    }

    public static void setBusProvider(BusProvider busProvider) {
        Config.busProvider = busProvider;
    }

    public static SyncResponseModifier getSyncResponseModifier() {
        return syncResponseModifier;
    }

    public static void setSyncResponseModifier(SyncResponseModifier syncResponseModifier) {
        Config.syncResponseModifier = syncResponseModifier;
    }

    public static ResourceExtractor getResourceExtractor() {
        return resourceExtractor;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        Config.imageLoader = imageLoader;
    }

    public static void setResourceExtractor(ResourceExtractor resourceExtractor) {
        Config.resourceExtractor = resourceExtractor;
    }

    public static TitleModificator getTitleModificator() {
        return titleModificator;
    }

    public static void setTitleModificator(TitleModificator titleModificator) {
        Config.titleModificator = titleModificator;
    }

    public static PersistenceService getPersistenceService() {
        // Delegated to XMLConfig, so a service set through either class is the one both return.
        return XMLConfig.getPersistenceService();
    }

    public static void setPersistenceService(PersistenceService persistenceService) {
        XMLConfig.setPersistenceService(persistenceService);
    }

    public static Class<? extends Activity> getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Class<? extends Activity> mainActivity) {
        Config.mainActivity = mainActivity;
    }

    public static Class<? extends Activity> getSyncActivity() {
        return syncActivity;
    }

    public static void setSyncActivity(Class<? extends Activity> syncActivity) {
        Config.syncActivity = syncActivity;
    }

    public static long getMinDelaySyncMinutes() {
        return minDelaySyncMinutes;
    }

    public static int getWebServiceBaseUrlRes() {
        return webServiceBaseUrl;
    }

    public static String getWebServiceBaseUrl(Context context) {
        // Looks the string up anew on each call, so a Context with a different configuration can
        // yield a different base.
        return context.getString(webServiceBaseUrl);
    }

    public static URL getIpConnectUrl(Context context) {
        try {
            // Plain concatenation: a base ending in "/api" gives "/api/ipConnect", while a base
            // with a trailing slash would give a double slash before "ipConnect".
            return new URL(getWebServiceBaseUrl(context) + "/ipConnect");
        }
        catch (MalformedURLException e) {
            // Wraps the checked exception in an unchecked one so callers need no try block; a
            // malformed base string therefore fails at run time here.
            throw new IllegalArgumentException(e);
        }
    }

    public static void setActionHelper(ActionInterface actionHelper) {
        Config.actionHelper = actionHelper;
    }

    public static void setConnectorIdProvider(ConnectorIdProvider connectorIdProvider) {
        Config.connectorIdProvider = connectorIdProvider;
    }

    public static void setMinDelaySyncMinutes(long minDelaySyncMinutes) {
        Config.minDelaySyncMinutes = minDelaySyncMinutes;
    }

    public static void setWebServiceBaseUrlRes(int webServiceBaseUrl) {
        Config.webServiceBaseUrl = webServiceBaseUrl;
    }

    public static StringBuilder getInterestsUrlBaseBuilder(Context context) {
        // Returns a fresh builder holding the base plus "/interests", so callers can append
        // further path segments or query parameters directly.
        return new StringBuilder().append(getWebServiceBaseUrl(context)).append("/interests");
    }

    /**
     * Declared below its accessors but initialised when the class loads, so getMinDelaySyncMinutes
     * returns 30 until setMinDelaySyncMinutes is called.
     */
    private static long minDelaySyncMinutes = 30;

    public static HttpConnector getHttpConnector() {
        return httpConnector;
    }

    public static void setHttpConnector(HttpConnector httpConnector) {
        Config.httpConnector = httpConnector;
    }

    public static Class<? extends Activity> getNotificationActivity() {
        // Falls back to the sync activity when no notification activity was set; the result is
        // still null if neither was set.
        if (notificationActivity != null) {
            return notificationActivity;
        }
        else {
            return getSyncActivity();
        }
    }

    public static void setNotificationActivity(Class<? extends Activity> notificationActivity) {
        Config.notificationActivity = notificationActivity;
    }

    public static Registrar getRegistrar() {
        return registrar;
    }

    public static void setRegistrar(Registrar registrar) {
        Config.registrar = registrar;
    }

    public static AppStatusChecker getAppStatusChecker() {
        return appStatusChecker;
    }

    public static void setAppStatusChecker(AppStatusChecker appStatusChecker) {
        Config.appStatusChecker = appStatusChecker;
    }

    public static void setTracker(TrackerInterface tracker) {
        Config.tracker = tracker;
    }

    public static TrackerInterface getTracker() {
        return tracker;
    }

    public static void setSubtitleAsCategory(boolean subtitleAsCategory) {
        // Stored only in XMLConfig, like the BATX web-view flag below.
        XMLConfig.setSubTitleAsCategory(subtitleAsCategory);
    }

    public static boolean isSubtitleAsCategory() {
        return XMLConfig.isSubtitleAsCategory();
    }

    public static PostSyncModifier getPostSyncModifier() {
        return postSyncModifier;
    }

    public static void setPostSyncModifier(PostSyncModifier postSyncModifier) {
        Config.postSyncModifier = postSyncModifier;
    }

    public static void setUseWebViewForBATX(boolean useWebViewForBATX) {
        XMLConfig.setUseWebViewForBATX(useWebViewForBATX);
    }

    public static boolean isUseWebViewForBATX() {
        return XMLConfig.isUseWebViewForBATX();
    }

    public static boolean sharePDFs() {
        return SHARE_PDF;
    }

    public static void setSharePDFs(boolean SHARE_PDFs) {
        Config.SHARE_PDF = SHARE_PDFs;
    }

    public static AdditionalSyncActionProvider getSyncActionProvider() {
        return syncActionProvider;
    }

    public static void setSyncActionProvider(AdditionalSyncActionProvider syncActionProvider) {
        Config.syncActionProvider = syncActionProvider;
    }
}
