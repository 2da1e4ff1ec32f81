/*
 * Shows one situation report: two elevation bands, each with a danger level text, an arrow
 * background and a mountain image, plus the validity period, the publish date and the headline.
 * The report comes from the ScreenFragment base class through getScreen(). onCreateView first
 * records the level views' layout colors and then calls initFromScreen to fill every view;
 * updateScreen refills them when a new report arrives. resetTextColor restores those recorded
 * colors after a level 5 has turned the text white, so they must be taken before the first fill.
 * Tapping either level opens the matching entry of the danger scale menu content.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.util.DateTimeUtil;
import com.ixberia.android.lawine.util.ResourcesUtil;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.fragment.ScreenFragment;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.rgc.android.Config;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RegionReportFragment extends ScreenFragment<SituationReport> {

    @BindView(R.id.mountainTopOne)
    protected AppCompatImageView mountainTopOne;
    @BindView(R.id.mountainBottomOne)
    protected AppCompatImageView mountainBottomOne;
    @BindView(R.id.heightTopOne)
    protected TextView heightTopOne;
    @BindView(R.id.levelTopOne)
    protected TextView levelTopOne;
    @BindView(R.id.heightBottomOne)
    protected TextView heightBottomOne;
    @BindView(R.id.levelBottomOne)
    protected TextView levelBottomOne;
    @BindView(R.id.highLightText)
    protected TextView highLightText;
    @BindView(R.id.validityPeriod)
    protected TextView validityPeriod;
    @BindView(R.id.creationDate)
    protected TextView creationDate;

    /**
     * Text colors and compound drawable tints the two level views had right after inflation, saved
     * in onCreateView; the tint lists stay null below API 23, where tints are never read or set.
     */
    private ColorStateList levelTopTextColors;
    private ColorStateList levelBottomTextColors;
    private ColorStateList levelTopTintList;
    private ColorStateList levelBottomTintList;

    /**
     * A null report is passed to the base class as id -1.
     */
    public static RegionReportFragment newInstance(SituationReport screen) {
        return ScreenFragment.newInstance(RegionReportFragment.class, screen != null ? screen.getId() : -1);
    }

    /**
     * Stores the new report and, when it is not null, its id, then refills the views; if the
     * fragment is not added or its views are not bound yet, initFromScreen returns at once and
     * onCreateView does the fill later.
     */
    public void updateScreen(SituationReport screen) {
        setScreen(screen);
        if (screen != null) {
            setScreenId(screen.getId());
        }
        initFromScreen();
    }

    @Override
    protected void setTitle() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // These are captured before initFromScreen runs, because setTextWhite overwrites both
        // color and tint and these saved values are the only way back to the layout's look.
        if (levelTopOne != null && levelBottomOne != null) {
            levelTopTextColors = levelTopOne.getTextColors();
            levelBottomTextColors = levelBottomOne.getTextColors();
            // Compound drawable tint lists exist only from API 23 (M) on.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                levelTopTintList = levelTopOne.getCompoundDrawableTintList();
                levelBottomTintList = levelBottomOne.getCompoundDrawableTintList();
            }
        }
        initFromScreen();
        return rootView;
    }

    /**
     * Fills all report views from getScreen(). Any exception on the way is logged and stops the
     * fill; views already set keep their new values and the rest stay unchanged.
     */
    @SuppressWarnings("ConstantConditions")
    private void initFromScreen() {

        try {
            // Only heightTopOne is checked, since all fields are bound together in one binding
            // constructor.
            if (!isAdded() || heightTopOne == null) {
                return;
            }

            // An empty elevation hides its label; for a value such as 2000 the label is the
            // above_x string formatted with 2000.
            if (StringHelper.isNotEmpty(getScreen().getLevelElevationHi())) {
                heightTopOne.setText(getString(R.string.above_x, getScreen().getLevelElevationHi()));
                heightTopOne.setVisibility(View.VISIBLE);
            } else {
                heightTopOne.setVisibility(View.GONE);
            }

            if (StringHelper.isNotEmpty(getScreen().getLevelElevationLo())) {
                heightBottomOne.setText(getString(R.string.below_x, getScreen().getLevelElevationLo()));
                heightBottomOne.setVisibility(View.VISIBLE);
            } else {
                heightBottomOne.setVisibility(View.GONE);
            }

            // Either level may be null; ResourcesUtil picks the text, arrow and mountain image for
            // it, and the null checks before comparing with 5 keep unboxing from failing.
            Integer levelHi = getScreen().getLevelHi();
            Integer levelLo = getScreen().getLevelLo();

            levelTopOne.setText(ResourcesUtil.getLevelString(levelHi));

            levelTopOne.setBackgroundResource(ResourcesUtil.getArrowForLevel(levelHi));

            if (levelHi != null && levelHi == 5) {
                // highest danger level gets white text
                setTextWhite(levelTopOne);
            } else {
                // Any other level, including null, restores the saved layout colors, so a view
                // that turned white for an earlier level 5 report turns back.
                resetTextColor(levelTopOne, levelTopTextColors, levelTopTintList);
            }

            levelBottomOne.setText(ResourcesUtil.getLevelString(levelLo));

            levelBottomOne.setBackgroundResource(ResourcesUtil.getArrowForLevel(levelLo));

            if (levelLo != null && levelLo == 5) {
                // highest danger level gets white text
                setTextWhite(levelBottomOne);
            } else {
                resetTextColor(levelBottomOne, levelBottomTextColors, levelBottomTintList);
            }

            mountainTopOne.setImageResource(ResourcesUtil.getMountainTopForLevel(levelHi));
            mountainBottomOne.setImageResource(ResourcesUtil.getMountainBottomForLevel(levelLo));

            // The date part is the short form of the validity date, or the raw report date when
            // createShortDate returns null.
            String shortDate = DateTimeUtil.createShortDate(getScreen().getValidityDate());

            StringBuilder info = new StringBuilder();

            info.append(shortDate != null ? shortDate : getScreen().getDate());
            // The publish date goes to its own view and is not part of the validity line.
            creationDate.setText(DateTimeUtil.createPublishedDate(getContext(), getScreen().getPublishDate()));

            String validityString = null;

            // With no valid-from time there is no validity text and only the date is shown; a
            // start without an end counts as all day.
            if (getScreen().getValidFrom() != null) {

                if (getScreen().getValidTo() == null) {
                    validityString = getString(R.string.all_day);
                } else {

                    Calendar validFrom = Calendar.getInstance();
                    validFrom.setTimeInMillis(getScreen().getValidFrom());

                    Calendar validTo = Calendar.getInstance();
                    validTo.setTimeInMillis(getScreen().getValidTo());

                    // The start plus one calendar day is compared field by field with the end
                    // below, so Calendar handles month and year rollovers.
                    Calendar nextDay = (Calendar) validFrom.clone();
                    nextDay.add(Calendar.DAY_OF_MONTH, 1);

                    // All day only when both ends are at 00:00 and validTo is the next day, e.g.
                    // the 3rd 00:00 to the 4th 00:00, or the 28.02 00:00 to the 01.03 00:00.
                    if (validTo.get(Calendar.DAY_OF_MONTH) == nextDay.get(Calendar.DAY_OF_MONTH)
                            && validFrom.get(Calendar.HOUR_OF_DAY) == 0
                            && validFrom.get(Calendar.MINUTE) == 0
                            && validTo.get(Calendar.HOUR_OF_DAY) == 0
                            && validTo.get(Calendar.MINUTE) == 0
                            && nextDay.get(Calendar.MONTH) == validTo.get(Calendar.MONTH)
                            && nextDay.get(Calendar.YEAR) == validTo.get(Calendar.YEAR)) {
                        validityString = getString(R.string.all_day);

                    } else {

                        // Any other range, e.g. 08:00 to 14:00, shows both times in the locale's
                        // short time format inside the from_x_to_y string.
                        DateTimeFormatter format = DateTimeFormat.shortTime();

                        validityString = getString(
                                R.string.from_x_to_y,
                                format.print(getScreen().getValidFrom()),
                                format.print(getScreen().getValidTo())
                        );
                    }
                }
            }

            // The result is the date followed by ", " and the validity text, or the date alone.
            if (StringHelper.isNotEmpty(validityString)) {
                info.append(", ");
                info.append(validityString);
            }

            validityPeriod.setText(info.toString());

            //noinspection deprecation
            highLightText.setText(StringHelper.getHtml(getScreen().getHeadline()));

        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    /**
     * Sets white text from resources and, on API 23 and above, a tint list with a single empty
     * state set, which matches every state, so the arrow drawable is white whatever the view's
     * state.
     */
    private void setTextWhite(TextView text) {
        text.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, getActivity().getTheme()));

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setCompoundDrawableTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.WHITE}));
        }
    }

    /**
     * Restores the text color and compound drawable tint the view had from its layout.
     */
    private void resetTextColor(TextView text, ColorStateList textColors, ColorStateList tintList) {
        // A null saved color list leaves the current text color in place; the tint is reset even
        // when the saved tint list is null.
        if (textColors != null) {
            text.setTextColor(textColors);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setCompoundDrawableTintList(tintList);
        }
    }

    @OnClick(R.id.levelTopOne)
    public void onLevelTopClick() {
        // open danger level info menu
        try {
            Content content = Config.getPersistenceService().getContent("GEFAHRENSKALA");

            // Levels map to menu items by position: level 3 runs the action of the third item,
            // index 2. Nothing happens when the content under GEFAHRENSKALA is missing or is not a
            // menu, or when the level is not above 0; other errors, such as an index past the end
            // of the menu, are logged.
            if (content != null && content.getScreen() instanceof MenuScreen && getScreen().getLevelHi() > 0) {
                MenuScreen menuScreen = ((MenuScreen) content.getScreen());
                Config.getActionHelper()
                        .doAction(menuScreen.getMenuItems().get(getScreen().getLevelHi() - 1));
            }

        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    @OnClick(R.id.levelBottomOne)
    public void onLevelBottomClick() {
        // open danger level info menu
        try {
            Content content = Config.getPersistenceService().getContent("GEFAHRENSKALA");

            // Same lookup as the top level, using the lower band's level.
            if (content != null && content.getScreen() instanceof MenuScreen && getScreen().getLevelLo() > 0) {
                MenuScreen menuScreen = ((MenuScreen) content.getScreen());
                Config.getActionHelper()
                        .doAction(menuScreen.getMenuItems().get(getScreen().getLevelLo() - 1));
            }

        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    /**
     * No scrolling view is offered, and handleScrollUpEvent below does nothing.
     */
    @Override
    protected View getScrollingView() {
        return null;
    }

    @Override
    @Subscribe
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {

    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_region_report;
    }
}
