package com.ixberia.android.lawine;

import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.sync.LawineConnectorIdProvider;
import com.ixberia.android.lawine.sync.LawineResourceExtractor;
import com.ixberia.android.lawine.sync.LawineSyncRespModifier;
import com.ixberia.android.lawine.ui.activity.LawineSplashActivity;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.util.DateTimeUtil;
import com.ixberia.navigation_bottom.BottomNavigationApplication;
import com.ixberia.navigation_bottom.misc.BusActionHelper;
import com.ixberia.navigation_bottom.misc.PicassoImageLoader;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.analytics.DefaultTracker;
import com.ixberia.rgc.android.http.okhttp.OkHttpConnector;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.rgc.Registrar;

/**
 * The app: joins the framework's parts (bus, sync delay, notification screen and app status come
 * from BottomNavigationApplication) with the lawine ones.
 */
public class LawineApplication extends BottomNavigationApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DateTimeUtil.init(this);

        Config.setWebServiceBaseUrlRes(R.string.web_service_base_url);
        // The image loader takes its OkHttp client from this connector, so it is set first.
        Config.setHttpConnector(new OkHttpConnector(this));
        Config.setPersistenceService(new LawinePersistenceService(this));
        Config.setConnectorIdProvider(new LawineConnectorIdProvider());
        Config.setActionHelper(new BusActionHelper());
        Config.setRegistrar(new Registrar());
        // Picasso takes one singleton per process, so the loader is made only once.
        if (Config.getImageLoader() == null) {
            Config.setImageLoader(new PicassoImageLoader(this));
        }
        Config.setResourceExtractor(new LawineResourceExtractor());
        Config.setSyncResponseModifier(new LawineSyncRespModifier());
        Config.setMainActivity(MainActivity.class);
        Config.setSyncActivity(LawineSplashActivity.class);
        Config.setTracker(new DefaultTracker());
        // the PDF screen's share menu, through the manifest's FileProvider <package>.provider
        Config.setSharePDFs(true);

        // The settings list shows these names; each one's name is also its preference key and
        // the parameter sent to the server.
        for (String interest : getResources().getStringArray(R.array.interests)) {
            PreferenceHelper.putInterest(interest, interest);
        }
    }
}
