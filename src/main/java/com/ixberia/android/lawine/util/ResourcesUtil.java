/*
 * Maps a danger level from 1 to 5 to the drawable, string and colour resources shown for it. Every
 * method treats null, and any value outside 1 to 5, as unknown and returns a fallback resource, so
 * callers may pass a level that was never parsed. getColorIntFor resolves the colour resource to a
 * colour int through ResourcesCompat, using the context's resources and theme.
 */
package com.ixberia.android.lawine.util;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.ixberia.android.lawine.R;

public class ResourcesUtil {

    private ResourcesUtil() {
    }

    /**
     * Unlike the other mappers, the fallback for null or for values outside 1 to 5 is ic_aktuell
     * rather than a level-0 resource.
     */
    public static int getLevelIcon(@Nullable Integer levelId) {
        if (levelId != null) {
            // Unboxing is safe here only because of the null check above.
            final int level = levelId;
            if (level == 1) {
                return R.drawable.ic_danger_level_1;
            } else if (level == 2) {
                return R.drawable.ic_danger_level_2;

            } else if (level == 3) {
                return R.drawable.ic_danger_level_3;

            } else if (level == 4) {
                return R.drawable.ic_danger_level_4;

            } else if (level == 5) {
                return R.drawable.ic_danger_level_5;
            }
        }
        return R.drawable.ic_aktuell;
    }

    @StringRes
    public static int getLevelString(@Nullable Integer levelId) {
        // Null is mapped to 0 before the switch so that unboxing cannot throw; 0, negative values
        // and values of 6 or more all reach the default, for example 7 returns level0.
        int level = levelId == null ? 0 : levelId;
        switch (level) {
            case 1:
                return R.string.level1;
            case 2:
                return R.string.level2;
            case 3:
                return R.string.level3;
            case 4:
                return R.string.level4;
            case 5:
                return R.string.level5;
            default:
                return R.string.level0;
        }
    }

    @DrawableRes
    public static int getMountainBottomForLevel(@Nullable Integer levelId) {
        // Same mapping rule as getLevelString: null and values outside 1 to 5 give the lvl0
        // drawable.
        int level = levelId == null ? 0 : levelId;
        switch (level) {
            case 1:
                return R.drawable.mountain_bottom_lvl1;
            case 2:
                return R.drawable.mountain_bottom_lvl2;
            case 3:
                return R.drawable.mountain_bottom_lvl3;
            case 4:
                return R.drawable.mountain_bottom_lvl4;
            case 5:
                return R.drawable.mountain_bottom_lvl5;
            default:
                return R.drawable.mountain_bottom_lvl0;
        }
    }

    @DrawableRes
    public static int getArrowForLevel(@Nullable Integer levelId) {
        // Null becomes 0, so only levels 1 to 5 get their own arrow, and every other value gets
        // arrow_lvl0.
        int level = levelId == null ? 0 : levelId;
        switch (level) {
            case 1:
                return R.drawable.arrow_lvl1;
            case 2:
                return R.drawable.arrow_lvl2;
            case 3:
                return R.drawable.arrow_lvl3;
            case 4:
                return R.drawable.arrow_lvl4;
            case 5:
                return R.drawable.arrow_lvl5;
            default:
                return R.drawable.arrow_lvl0;
        }
    }

    @DrawableRes
    public static int getMountainTopForLevel(@Nullable Integer levelId) {
        // Matches getMountainBottomForLevel case for case, so the top and bottom drawables always
        // show the same level.
        int level = levelId == null ? 0 : levelId;
        switch (level) {
            case 1:
                return R.drawable.mountain_top_lvl1;
            case 2:
                return R.drawable.mountain_top_lvl2;
            case 3:
                return R.drawable.mountain_top_lvl3;
            case 4:
                return R.drawable.mountain_top_lvl4;
            case 5:
                return R.drawable.mountain_top_lvl5;
            default:
                return R.drawable.mountain_top_lvl0;
        }
    }

    @ColorRes
    public static int getColorResFor(@Nullable Integer levelId) {
        // Unknown levels use overlay_color_lvl_unknown rather than a lvl0 colour.
        final int level = levelId == null ? 0 : levelId;
        switch (level) {
            case 1:
                return R.color.overlay_color_lvl1;
            case 2:
                return R.color.overlay_color_lvl2;
            case 3:
                return R.color.overlay_color_lvl3;
            case 4:
                return R.color.overlay_color_lvl4;
            case 5:
                return R.color.overlay_color_lvl5;
            default:
                return R.color.overlay_color_lvl_unknown;
        }
    }

    @ColorInt
    public static int getColorIntFor(Context context, @Nullable Integer levelId) {
        final int colorId = getColorResFor(levelId);
        // Passing the theme lets theme-dependent colours resolve; for example, level 3 gives
        // overlay_color_lvl3, which is then returned as a colour int.
        return ResourcesCompat.getColor(context.getResources(), colorId, context.getTheme());
    }
}
