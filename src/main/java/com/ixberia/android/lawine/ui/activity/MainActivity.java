/*
 * Hosts the bottom-navigation screens and chooses what each tab shows. A tapped menu item is
 * mapped to a position from 0 to 4, and getContentForPosition turns that position into a named
 * Content from the persistence service and sets the background drawable. handleScreen then sends
 * each screen type to a fragment, or to a separate activity for tools. Main-thread EventBus
 * subscribers swap fragments when events arrive. bgRes is kept across recreation through the saved
 * state, and a launch counter in shared preferences together with a last-shown year decides when
 * the rating dialog appears.
 */
package com.ixberia.android.lawine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.events.ImageEvent;
import com.ixberia.android.lawine.events.NearbyStationsEvent;
import com.ixberia.android.lawine.events.SituationReportTextEvent;
import com.ixberia.android.lawine.persistence.model.AlbinaArchive;
import com.ixberia.android.lawine.persistence.model.ReportScreen;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.persistence.model.StationRegion;
import com.ixberia.android.lawine.persistence.model.StationsScreen;
import com.ixberia.android.lawine.persistence.model.TagReferenceScreen;
import com.ixberia.android.lawine.persistence.model.ToolsScreen;
import com.ixberia.android.lawine.ui.fragment.AdContentScreenFragment;
import com.ixberia.android.lawine.ui.fragment.AdMenuScreenFragment;
import com.ixberia.android.lawine.ui.fragment.AlbinaOverviewFragment;
import com.ixberia.android.lawine.ui.fragment.LawineSettingsFragment;
import com.ixberia.android.lawine.ui.fragment.ReportFragment;
import com.ixberia.android.lawine.ui.fragment.SituationReportFragment;
import com.ixberia.android.lawine.ui.fragment.SituationReportTextFragment;
import com.ixberia.android.lawine.ui.fragment.StationDetailFragment;
import com.ixberia.android.lawine.ui.fragment.StationRegionFragment;
import com.ixberia.android.lawine.ui.fragment.StationsFragment;
import com.ixberia.android.lawine.ui.fragment.StationsNearbyFragment;
import com.ixberia.android.lawine.ui.fragment.YoutubeBannerTextFragment;
import com.ixberia.android.lawine.ui.misc.BottomNavigationBehavior;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.activity.BottomNavigationActivity;
import com.ixberia.navigation_bottom.bus.ShowToolAndBottomBarEvent;
import com.ixberia.navigation_bottom.misc.BusActionHelper;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.ContentScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.rgc.android.Config;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BottomNavigationActivity implements AlertDialogFragment.Listener {

    /**
     * Request code that lets buttonClicked tell the rating dialog's clicks apart from those of
     * other AlertDialogFragments.
     */
    private static final int DIALOG_CODE_RATE_APP = 9687;
    /**
     * Fragment tag used both to show the rating dialog and to detect that it is already showing.
     */
    private static final String DIALOG_RATING_TAG = "DIALOG_RATING_TAG";

    public static final String MAP_CRASH_BROADCAST_ACTION = "map-crash-broadcast";
    /**
     * Opens this activity with the tab position stored in the KEY_OVERRIDE_START_POSITION extra;
     * StartMenuActivity passes 0, 1, 3 or 4.
     */
    public static void startActivity(Context context, int overRideStartPosition) {
        Intent startintent = new Intent(context, MainActivity.class);
        startintent.putExtra("KEY_OVERRIDE_START_POSITION", overRideStartPosition);
        context.startActivity(startintent);
    }

    @BindView(R.id.bgImage)
    protected ImageView imageView;

    /**
     * Drawable of the current tab's background, written by getContentForPosition and saved in
     * onSaveInstanceState so the same image comes back after recreation.
     */
    private int bgRes;

    private static final String KEY_BG_RES = "KEY_BG_RES";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowToolAndBottomBar(ShowToolAndBottomBarEvent event) {
        layout_2.setExpanded(true, true);
        // The cast assumes the bottom bar's CoordinatorLayout behavior is a
        // BottomNavigationBehavior; when no behavior is set, only the app bar is expanded.
        BottomNavigationBehavior behavior = (BottomNavigationBehavior) ((CoordinatorLayout.LayoutParams)bottomBar.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.show(bottomBar);
        }
    }

    @Override
    protected int getPositionForMenuItem(MenuItem item) {
        // Unknown item ids fall through to 0, the same position that getContentForPosition treats
        // as its default.
        int pos = 0;

        // These positions must match the cases in getContentForPosition, because a position picks
        // both the content name and the background there.
        switch (item.getItemId()) {
            case R.id.navigation_more:
                pos = 4;
                break;
            case R.id.navigation_tools:
                pos = 3;
                break;
            case R.id.navigation_archiv:
                pos = 2;
                break;
            case R.id.navigation_stationen:
                pos = 1;
                break;
                default:
        }

        return pos;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the rating checks are repeated each time the activity comes to
        // the foreground, not only on a cold start.
        showRatingDialogIfNeeded();
    }

    @Override
    public Content getContentForPosition(int position) {
        String name;

        // The default branch covers position 0 and also any position outside 1 to 4.
        switch (position) {
            default:
                name = "ALBINA_LAGEBERICHT_3";
                bgRes = R.drawable.bg_allgemein;
                break;
            case 1:
                name = "STATIONEN";
                bgRes = R.drawable.bg_stationen;
                break;
            case 2:
                name = "ID_BEOBACHTUNG_LOCAL";
                bgRes = R.drawable.bg_archiv;
                break;
            case 3:


                // The tools content is chosen again on each call from the current preference, so a
                // change in that flag takes effect the next time the tab is opened.
                if (PreferenceHelper.isCommissar(this)) {
                    name = "ID_TOOLS_WITH_COMMISSAR_LOCAL";
                } else {
                    name = "ID_TOOLS_LOCAL";
                }

                bgRes = R.drawable.bg_tools;
                break;
            case 4:
                name = "ID_MORE_LOCAL";
                bgRes = R.drawable.bg_community;
                break;
        }

        // Has a side effect as well as a return value: each lookup also swaps the background, so
        // bgRes always follows the last requested position.
        imageView.setImageResource(bgRes);

        return Config.getPersistenceService().getContent(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The value is read from the saved state after recreation, otherwise from the intent
        // extras, and falls back to the general background. imageView is used right after
        // super.onCreate, so it must already be bound at that point.
        bgRes = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState).getInt(KEY_BG_RES, R.drawable.bg_allgemein);
        imageView.setImageResource(bgRes);

        //update starts before rating dialog
        SharedPreferences sp = PreferenceHelper.getSharedPreferences(this);
        // Counts each onCreate, so recreations after configuration changes raise the counter too.
        // showRatingDialogIfNeeded stays silent until it reaches 10.
        int startsBeforeRating = sp.getInt("PREF_STARTS_BEFORE_RATING_COUNTER", 0);
        sp.edit().putInt("PREF_STARTS_BEFORE_RATING_COUNTER", ++startsBeforeRating).apply();
    }

    @Override
    protected void handleContentScreen(ContentScreen screen){
        replaceFragment(AdContentScreenFragment.newInstance(screen));
    }

    @Override
    protected void replaceFragment(Fragment fragment, String tag) {
        super.replaceFragment(fragment, tag);

        // Every fragment change through this path clears the subtitle that a previous fragment may
        // have set with setSubTitle.
        toolbar.setSubtitle(null);
    }

    @Override
    protected void handleScreen(Screen screen) {
        if (screen instanceof AlbinaArchive) {
            handleAlbinaArchive((AlbinaArchive)screen);
        } else if (screen instanceof SituationReport) {
            handleSituationReport((SituationReport) screen);
        } else if (screen instanceof TagReferenceScreen) {
            TagReferenceScreen tagReferenceScreen = (TagReferenceScreen) screen;
            // A tag reference is resolved by dispatching its target screen again, so a chain of
            // references is followed until a concrete screen type is reached.
            handleScreen(tagReferenceScreen.getTargetScreen());
        } else if (screen instanceof ToolsScreen) {
            handleToolsScreen((ToolsScreen) screen);
        } else if (screen instanceof StationsScreen) {
            handleStationRegionOverView((StationsScreen) screen);
        } else if (screen instanceof ReportScreen) {
            handleReportScreen((ReportScreen) screen);
        } else {
            // Types not handled here, such as plain content or menu screens, go to the base class,
            // which calls the overridden handleContentScreen, handleMenuScreen or
            // handleBannerTextScreen.
            super.handleScreen(screen);
        }
    }

    private void handleAlbinaArchive(AlbinaArchive screen){
        replaceFragment(AlbinaOverviewFragment.newInstance());
    }

    private void handleReportScreen(ReportScreen screen) {
        replaceFragment(ReportFragment.newInstance(screen));
    }

    private void handleStationRegionOverView(StationsScreen screen) {
        replaceFragment(StationsFragment.newInstance());
    }

    protected void handleToolsScreen(ToolsScreen toolsScreen) {
        // Each tool opens its own activity instead of a fragment, so the current fragment and back
        // stack stay as they are. Tool values not listed here do nothing.
        switch (toolsScreen.getTool()) {
            case Altimeter:
                AltimeterActivity.startActivity(this);
                break;
            case Tiltmeter:
                TiltActivity.startActivity(this);
                break;
            case Compass:
                CompassActivity.startActivity(this);
                break;
            case EmergencyCall:
                EmergencyCallActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void handleMenuScreen(MenuScreen menuScreen) {
        replaceFragment(AdMenuScreenFragment.newInstance(menuScreen.getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleImageEvent(ImageEvent event) {
        ImageActivity.startActivity(this, event.getTitle(), event.getUrl(), event.isDoNotCache());
    }

    /**
     * EventBus delivers by parameter type, so this overload receives posted Station objects and
     * opens the station detail, despite its name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleImageEvent(Station station) {
        replaceFragment(StationDetailFragment.newInstance (station));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSituationReportTextEvent(SituationReportTextEvent event) {
        replaceFragment(SituationReportTextFragment.newInstance(event.getSituationReport()));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStationRegion(StationRegion event) {
        replaceFragment(StationRegionFragment.newInstance (event));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNearbyStationsEvent(NearbyStationsEvent event) {
        replaceFragment(StationsNearbyFragment.newInstance());
    }

    /**
     * Builds its own transaction instead of calling replaceFragment. It adds a slide-in animation
     * and tags the fragment with the region id, and the toolbar subtitle is not cleared.
     */
    protected void handleSituationReport(SituationReport screen) {
        Fragment fragment = SituationReportFragment.newInstance(screen);
        String lastScreenId = screen.getRegionId();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out);
        ft.replace(R.id.fragmentContainer, fragment, lastScreenId);

        // The first fragment becomes the root without a back-stack entry, so pressing back there
        // leaves the activity. Every later report is added to the back stack and back returns to
        // the previous fragment.
        if (isRootFragmentSet()) {
            ft.addToBackStack(null);
        } else {
            setRootFragmentSet(true);
        }

        ft.commit();
    }

    @Override
    protected void handleBannerTextScreen(BannerTextScreen screen) {
        replaceFragment(YoutubeBannerTextFragment.newInstance(screen));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read again in onCreate through BundleHelper, which prefers this saved state over the
        // intent extras.
        outState.putInt(KEY_BG_RES, bgRes);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleSettings(BusActionHelper.StartSettingsEvent startSettingsEvent) {
        replaceFragment(LawineSettingsFragment.newInstance());
    }

    /**
     * The dialog appears only when all of these hold: the app has not been rated, there have been
     * at least 10 starts, the date is on or after January 21 of the current year, the dialog has
     * not yet been recorded for this year, and it is not already open.
     */
    protected void showRatingDialogIfNeeded() {
        final SharedPreferences sp = PreferenceHelper.getSharedPreferences(this);

        //if user has rated dont ask again
        boolean hasRated = sp.getBoolean("PREF_HAS_BEEN_RATED", false);
        if (hasRated) {
            return;
        }

        //don't show rating dialog within the first 10 starts
        if (sp.getInt("PREF_STARTS_BEFORE_RATING_COUNTER", 0) < 10) {
            return;
        }

        //an return if rating was already shown this season
        //get current date and if a new season is starting
        //-> show rating if it differs from the year it was shown last
        Calendar currentCalender = Calendar.getInstance();
        int currentYear = currentCalender.get(Calendar.YEAR);
        Calendar newSeason = Calendar.getInstance();
        // Calendar months are zero-based, so this is January 21 at midnight. Before that date the
        // method returns even if the dialog has never been shown this year.
        newSeason.set(currentYear, 0, 21, 0, 0, 0);
        // Example: if the dialog was last recorded in the current year, the stored year is not
        // lower than currentYear and the method returns. With the default 0 the dialog can appear
        // once the other checks pass.
        if ((currentCalender.compareTo(newSeason) < 0) || sp.getInt("PREF_RATE_SHOWN_FOR_YEAR", 0) >= currentYear) {
            return;
        }

        //return if already open
        if (getSupportFragmentManager().findFragmentByTag(DIALOG_RATING_TAG) != null) {
            return;
        }

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance (R.style.AppTheme_Dialog_Alert,
                DIALOG_CODE_RATE_APP,
                null,
                R.string.rate_app,
                R.string.go_to_play_store,
                R.string.abort);
        // Not cancelable, so the dialog can only be closed with a button, and buttonClicked
        // therefore always runs and records the year.
        alertDialogFragment.setCancelable(false);
        alertDialogFragment.show(getSupportFragmentManager(), DIALOG_RATING_TAG);

    }

    @Override
    public void buttonClicked(AlertDialogFragment.ButtonType buttonType, int requestCode) {
        switch (requestCode) {
            case DIALOG_CODE_RATE_APP:
                SharedPreferences sp = PreferenceHelper.getSharedPreferences(this);
                SharedPreferences.Editor editor = sp.edit();
                // Only the positive button sets the rated flag, which stops all further prompts.
                // Any other button just falls through to the year record below.
                switch (buttonType) {
                    case POSITIVE:
                        SystemHelper.openPlayStore(this, getPackageName());
                        editor.putBoolean("PREF_HAS_BEEN_RATED", true);

                        break;
                }
                //store year when it was shown
                editor.putInt("PREF_RATE_SHOWN_FOR_YEAR", Calendar.getInstance().get(Calendar.YEAR)).apply();
                break;
        }
    }

    /**
     * Lets fragments show a subtitle; it lasts until the next replaceFragment call clears it.
     */
    public void setSubTitle(String subTitle) {
        toolbar.setSubtitle(subTitle);
    }

}
