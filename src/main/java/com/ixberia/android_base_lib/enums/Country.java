package com.ixberia.android_base_lib.enums;

import androidx.annotation.StringRes;

import com.ixberia.android_base_lib.R;

/**
 * Countries offered at registration, with display name and international dialling prefix.
 */
public enum Country {
    AUSTRIA(R.string.country_austria, "+43", true),
    GERMANY(R.string.country_germany, "+49", true),
    ITALY(R.string.country_italy, "+39", false),
    SWITZERLAND(R.string.country_switzerland, "+41", true),
    LIECHTENSTEIN(R.string.country_liechtenstein, "+423", true),
    SLOVENIA(R.string.country_slovenia, "+386", true),
    FRANCE(R.string.country_france, "+33", true);

    @StringRes
    private final int nameRid;
    private final String phonePrefix;
    private final boolean disAllowLeadingZero;

    Country(@StringRes int nameRid, String phonePrefix, boolean disAllowLeadingZero) {
        this.nameRid = nameRid;
        this.phonePrefix = phonePrefix;
        this.disAllowLeadingZero = disAllowLeadingZero;
    }

    @StringRes
    public int getNameRid() {
        return nameRid;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    /**
     * True where a national number loses its leading 0 after the prefix, so it must not be entered with one.
     */
    public boolean disAllowLeadingZero() {
        return disAllowLeadingZero;
    }
}
