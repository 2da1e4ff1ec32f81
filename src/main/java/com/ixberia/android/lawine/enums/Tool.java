package com.ixberia.android.lawine.enums;

import com.ixberia.android.lawine.R;

/**
 * Four tools, each tied to a string resource for its display name.
 */
public enum Tool {

    Altimeter(R.string.altimeter),
    Compass(R.string.compass),
    Tiltmeter(R.string.tiltmeter),
    EmergencyCall(R.string.emergency_call);

    /**
     * R.string resource id, returned by getStringRes.
     */
    private final int stringRes;

    Tool(int stringRes) {
        this.stringRes = stringRes;
    }

    public int getStringRes() {
        return stringRes;
    }

}
