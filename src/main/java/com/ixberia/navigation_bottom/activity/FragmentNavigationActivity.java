/*
 * Turns content-model objects arriving on the event bus (screens, actions, menu items and settings
 * or registration requests) into fragment replacements in R.id.fragmentContainer or into outgoing
 * intents. The activity registers on the bus in onCreate and unregisters in onDestroy, and its
 * handlers run on the main thread at priority 1. handleMenuItem, handleScreen and handleAction
 * dispatch by type and feed into each other. A menu item goes to its screen or action, a screen
 * action goes back into handleScreen, and a menu or action screen with one entry opens that entry
 * directly. replaceFragment makes the first fragment the root without a back stack entry and
 * pushes later ones; the root flag survives recreation through the saved state bundle.
 */
package com.ixberia.navigation_bottom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.fragment.BannerTextActionFragment;
import com.ixberia.navigation_bottom.fragment.BannerTextFragment;
import com.ixberia.navigation_bottom.fragment.ChecklistFragment;
import com.ixberia.navigation_bottom.fragment.ContentExtensionScreen2Fragment;
import com.ixberia.navigation_bottom.fragment.ContentExtensionScreenFragment;
import com.ixberia.navigation_bottom.fragment.ContentScreenFragment;
import com.ixberia.navigation_bottom.fragment.FeedbackFragment;
import com.ixberia.navigation_bottom.fragment.GalleryScreenFragment;
import com.ixberia.navigation_bottom.fragment.ImageScreenFragment;
import com.ixberia.navigation_bottom.fragment.MenuScreenFragment;
import com.ixberia.navigation_bottom.fragment.PDFFragment;
import com.ixberia.navigation_bottom.fragment.PoiContainerFragment;
import com.ixberia.navigation_bottom.fragment.PoiDetailFragment;
import com.ixberia.navigation_bottom.fragment.RegistrationFragment;
import com.ixberia.navigation_bottom.fragment.SettingsFragment;
import com.ixberia.navigation_bottom.fragment.dialog.ActionScreenDialogFragment;
import com.ixberia.navigation_bottom.misc.BusActionHelper;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.action.CallAction;
import com.ixberia.parser.android.model.action.MailAction;
import com.ixberia.parser.android.model.action.MapAction;
import com.ixberia.parser.android.model.action.PlayStoreAction;
import com.ixberia.parser.android.model.action.ScreenAction;
import com.ixberia.parser.android.model.action.ShareAction;
import com.ixberia.parser.android.model.action.WebAction;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.item.ShareItem;
import com.ixberia.parser.android.model.item.TextShareItem;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.ChecklistScreen;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen2;
import com.ixberia.parser.android.model.screen.ContentScreen;
import com.ixberia.parser.android.model.screen.FeedbackScreen;
import com.ixberia.parser.android.model.screen.GalleryScreen;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.PDFScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.parser.android.model.screen.WebScreen;
import com.ixberia.rgc.android.Config;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FragmentNavigationActivity extends TitleActivity {

    /**
     * Bundle key under which rootFragmentSet is saved and restored.
     */
    private static final String KEY_ROOT_SET = "KEY_ROOT_SET";
    private String uriBase;
    /**
     * False until the first replaceFragment call; after that, every replacement is added to the
     * back stack.
     */
    private boolean rootFragmentSet;
    private CoordinatorLayout bottomSheet;

    /**
     * Screens are handled at the same priority as the other events here; GreenRobot delivers an
     * event to higher-priority subscribers on the same thread mode before lower ones. The method
     * is final, so subclasses customise through handleScreen and its handleX methods.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public final void handleEvent(Screen screen) {
        handleScreen(screen);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void handleEvent(Action action) {
        handleAction(action);
    }

    /**
     * This MenuItem is the content model's item, not Android's menu item.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void handleEvent(MenuItem event) {
        handleMenuItem(event);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void handleSettings(BusActionHelper.StartSettingsEvent event) {
        startSettings();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void handleRegistration(BusActionHelper.StartRegistrationEvent event) {
        startRegistration();
    }

    /**
     * Settings and registration replace the content like any screen, so they join the back stack
     * once a root exists.
     */
    protected void startSettings() {
        replaceFragment(SettingsFragment.newInstance());
    }

    protected void startRegistration() {
        replaceFragment(RegistrationFragment.newInstance(false, false, false, false, false));
    }

    /**
     * When an item carries both a screen and an action, the screen wins and the action is ignored.
     */
    private void handleMenuItem(MenuItem item) {
        if (item.getScreen() != null) {
            handleScreen(item.getScreen());
        } else if (item.getAction() != null) {
            handleAction(item.getAction());
        } else {
            Logger.w(this, "MenuItem " + item.getId() + " has neither an action nor a screen attached");
        }
    }

    /**
     * Because instanceof also matches subtypes, the first matching branch wins, and reordering the
     * branches can change which handler a screen reaches. A null screen matches no branch, so the
     * fallback's getClass() call throws a NullPointerException.
     */
    protected void handleScreen(Screen screen) {
        if (screen instanceof GalleryScreen) {
            handleGalleryScreen(((GalleryScreen) screen));
        } else if (screen instanceof MenuScreen) {
            handleMenuScreen(((MenuScreen) screen));
        } else if (screen instanceof BannerTextActionScreen) {
            handleBannerTextActionScreen(((BannerTextActionScreen) screen));
        } else if (screen instanceof BannerTextScreen) {
            handleBannerTextScreen(((BannerTextScreen) screen));
        } else if (screen instanceof WebScreen) {
            handleWebScreen(((WebScreen) screen));
        } else if (screen instanceof PDFScreen) {
            handlePDFScreen(((PDFScreen) screen));
        } else if (screen instanceof ContentExtensionScreen2) {
            handleContentExtensionScreen2(((ContentExtensionScreen2) screen));
        } else if (screen instanceof ContentExtensionScreen) {
            handleContentExtensionScreen(((ContentExtensionScreen) screen));
        } else if (screen instanceof POIScreen) {
            handlePOIScreen(((POIScreen) screen));
        } else if (screen instanceof ActionScreen) {
            handleActionScreen(((ActionScreen) screen));
        } else if (screen instanceof POIScreen.Poi) {
            handlePoi((POIScreen.Poi) screen);
        } else if (screen instanceof ImageScreen) {
            handleImageScreen((ImageScreen) screen);
        } else if (screen instanceof FeedbackScreen) {
            handleFeedbackScreen((FeedbackScreen) screen);
        } else if (screen instanceof ChecklistScreen) {
            handleCheckListScreen((ChecklistScreen) screen);
        } else if (screen instanceof ContentScreen) {
            handleContentScreen((ContentScreen) screen);
        } else {
            // Unknown screen types only show a short toast naming the class; nothing is navigated.
            Toast.makeText(this, "Unhandled screen: " + screen.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void handleContentScreen(ContentScreen screen) {
        // Only this handler passes the whole screen object; the others pass just its id.
        replaceFragment(ContentScreenFragment.newInstance(screen));
    }

    private void handleCheckListScreen(ChecklistScreen screen) {
        replaceFragment(ChecklistFragment.newInstance(screen.getId()));
    }

    protected void handleBannerTextActionScreen(BannerTextActionScreen screen) {
        replaceFragment(BannerTextActionFragment.newInstance(screen.getId()));
    }

    protected void handleFeedbackScreen(FeedbackScreen screen) {
        replaceFragment(FeedbackFragment.newInstance(screen.getId()));
    }

    protected void handleGalleryScreen(GalleryScreen screen) {
        replaceFragment(GalleryScreenFragment.newInstance(screen.getId()));
    }

    protected void handleImageScreen(ImageScreen screen) {
        replaceFragment(ImageScreenFragment.newInstance(screen.getId()));
    }

    protected void handleActionScreen(ActionScreen screen) {
        // Exactly one action runs at once; zero or several actions open a dialog listing them.
        if (screen.getActions().size() == 1) {
            handleAction(screen.getActions().get(0));
        } else {
            DialogFragment fragment = ActionScreenDialogFragment.newInstance(screen);
            // The dialog is shown outside replaceFragment, so it leaves rootFragmentSet unchanged
            // and adds no back stack entry of its own.
            fragment.show(getSupportFragmentManager().beginTransaction(), "ActionList");
        }
    }

    protected void handlePoi(POIScreen.Poi poi) {
        // A POI without a distance uses the one-argument factory, so no distance is passed to the
        // detail fragment.
        if (poi.getDistance() == null) {
            replaceFragment(PoiDetailFragment.newInstance(poi.getId()));
        } else {
            replaceFragment(PoiDetailFragment.newInstance(poi.getId(), poi.getDistance()));
        }

    }

    protected void handlePOIScreen(POIScreen screen) {
        replaceFragment(PoiContainerFragment.newInstance(screen.getId()));
    }


    protected void handleContentExtensionScreen(ContentExtensionScreen screen) {
        replaceFragment(ContentExtensionScreenFragment.newInstance(screen.getId()));
    }

    protected void handleContentExtensionScreen2(ContentExtensionScreen2 screen) {
        replaceFragment(ContentExtensionScreen2Fragment.newInstance(screen.getId()));
    }

    protected void handlePDFScreen(PDFScreen screen) {
        replaceFragment(PDFFragment.newInstance(screen.getId()));
    }

    protected void handleWebScreen(WebScreen screen) {
        // Web screens leave the app through a chooser instead of opening a fragment.
        startBrowser(screen.getUrl());
    }

    protected void handleBannerTextScreen(BannerTextScreen screen) {
        replaceFragment(BannerTextFragment.newInstance(screen.getId()));
    }

    protected void handleMenuScreen(MenuScreen screen) {
        // A menu with a single item skips the list and opens that item through
        // handleMenuItem.
        if (screen.getMenuItems().size() == 1) {
            handleMenuItem(screen.getMenuItems().get(0));
        } else {
            replaceFragment(MenuScreenFragment.newInstance(screen.getId()));
        }
    }

    /**
     * Actions are matched by type in order, with the first match winning, and unknown types fall
     * back to a toast. A ScreenAction goes back through handleScreen, so it gets the same screen
     * dispatch as a bus event.
     */
    protected void handleAction(Action action) {
        if (action instanceof WebAction) {
            WebAction webAction = (WebAction) action;
            startBrowser(webAction.getUrl());
        } else if (action instanceof CallAction) {
            CallAction callAction = (CallAction) action;
            handleCallAction(callAction);
        } else if (action instanceof MailAction) {
            MailAction mailAction = (MailAction) action;
            handleMailAction(mailAction);
        } else if (action instanceof ShareAction) {
            ShareAction shareAction = (ShareAction) action;
            handleShareAction(shareAction);
        } else if (action instanceof ScreenAction) {
            ScreenAction screenAction = (ScreenAction) action;
            handleScreen(screenAction.getScreen());
        } else if (action instanceof MapAction) {
            MapAction mapAction = (MapAction) action;
            handleMapAction(mapAction);
        } else if (action instanceof PlayStoreAction) {
            PlayStoreAction playStoreAction = (PlayStoreAction) action;
            handlePlayStoreAction(playStoreAction);
        } else {
            Toast.makeText(this, "Unhandled action: " + action.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
        }
    }

    protected void handleShareAction(ShareAction shareAction) {
        // Only text share items produce an intent; any other share item does nothing.
        ShareItem item = shareAction.getShareItem();

        if (item instanceof TextShareItem) {
            TextShareItem textShareItem = (TextShareItem) item;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);

            // An empty title falls back to the share string resource for the chooser, yet the
            // title is still put in as the subject.
            CharSequence chooserTitle = StringHelper.isNotEmpty(textShareItem.getTitle()) ? textShareItem.getTitle() : getText(R.string.share);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, textShareItem.getText());
            i.putExtra(Intent.EXTRA_SUBJECT, textShareItem.getTitle());
            startActivity(Intent.createChooser(i, chooserTitle));
        }
    }

    protected void handleMailAction(MailAction action) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle mail messages.
        // EXTRA_EMAIL expects a String array, so the single receiver is wrapped in one.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{action.getReceiver()});
        i.putExtra(Intent.EXTRA_SUBJECT, action.getSubject());
        i.putExtra(Intent.EXTRA_TEXT, action.getText());
        startActivity(Intent.createChooser(i, getText(R.string.send_mail)));
    }

    protected void handleCallAction(CallAction action) {
        // A call action whose phone was missing or unreadable in the content dials nothing.
        if (action.getPhone() == null) {
            return;
        }
        // Numbers below 1000 are dialed as they are, so 112 gives "tel:112"; larger ones are
        // treated as international, so 49301234 gives "tel:+49301234".
        String tel = action.getPhone() < 1000 ? "tel:" : "tel:+";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel + action.getPhone()));
        startActivity(Intent.createChooser(intent, getText(R.string.open_with)));
    }

    protected void handlePlayStoreAction(PlayStoreAction playStoreAction) {
        SystemHelper.openAppOrGoToPlayStore(this, playStoreAction.getPackageName());
    }

    protected void handleMapAction(MapAction mapAction) {
        // When isHandleLocale is true, this method does nothing.
        if (!mapAction.isHandleLocale()) {
            String geoUrl;
            if (mapAction.isRouting()) {
                // Locale.ENGLISH keeps a decimal point in the coordinates whatever the device
                // locale, so 52.5 is never written as 52,5. The route format takes latitude and
                // longitude; the map format also takes the label.
                geoUrl = String.format(Locale.ENGLISH, getString(R.string.routeURL), mapAction.getLat(), mapAction.getLon());
            } else {
                geoUrl = String.format(Locale.ENGLISH, getString(R.string.mapsURI), mapAction.getLat(), mapAction.getLon(), mapAction.getLabel());
            }
            Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUrl));
            startActivity(Intent.createChooser(geo, getText(R.string.open_with)));
        }
    }

    protected void startBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // The URL is opened through a chooser, so the user picks the app each time.
        startActivity(Intent.createChooser(browserIntent, getText(R.string.open_with)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored activity keeps its root flag, so its next replacement goes onto the back
            // stack instead of becoming a second root.
            rootFragmentSet = savedInstanceState.getBoolean(KEY_ROOT_SET, false);
        }
        // Registration lasts until onDestroy, so events are received even while the activity is
        // stopped.
        Config.getBusProvider().register(this);
    }

    @Override
    public void onBackPressed() {
        // A visible bottom sheet is hidden and dropped first. Otherwise one fragment is popped,
        // and only when the back stack is empty does the default back action run.
        if (bottomSheet != null && bottomSheet.getVisibility() == View.VISIBLE) {
            bottomSheet.setVisibility(View.INVISIBLE);
            bottomSheet = null;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ROOT_SET, rootFragmentSet);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy, so no bus event reaches the activity while
        // it is being torn down.
        Config.getBusProvider().unregister(this);
        super.onDestroy();
    }

    protected void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, null);
    }

    protected void replaceFragment(Fragment fragment, String backStackText) {
        // backStackText is used as the fragment's tag, not as a back stack name; addToBackStack
        // below always passes null.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, backStackText);

        // The first replacement becomes the root without a back stack entry, so pressing back on
        // it goes to the default back action. Every later replacement is pushed so that back
        // returns to the previous one.
        if (isRootFragmentSet()) {
            transaction.addToBackStack(null);
        } else {
            setRootFragmentSet(true);
        }

        // commit() schedules the transaction instead of running it at once, and throws
        // IllegalStateException if it is called after the activity has saved its state.
        transaction.commit();
    }

    protected boolean isRootFragmentSet() {
        return rootFragmentSet;
    }

    /**
     * Setting this to false makes the next replaceFragment install a new root without a back stack
     * entry.
     */
    protected void setRootFragmentSet(boolean rootFragmentSet) {
        this.rootFragmentSet = rootFragmentSet;
    }


}
