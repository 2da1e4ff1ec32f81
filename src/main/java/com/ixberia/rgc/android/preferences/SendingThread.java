/*
 * Builds a GET URL that reports each known interest's selected state from shared preferences, then
 * sends it on its own thread. The URL is fixed when the thread is constructed, and run only
 * performs the request. After the request, run stores in PREF_UPDATE_INTERESTS whether another
 * send is needed.
 */
package com.ixberia.rgc.android.preferences;

import android.content.Context;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.rgc.android.Config;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

/**
 * Thread for sending interests
 *
 */
public class SendingThread extends Thread {
    private URL url;
    private Context context;

    public SendingThread(final Context context) {
        // This builds base?clid=<id>&<name>=<0|1>..., for example ?clid=7&news=1&sport=0. Names
        // are lowercased with Locale.ROOT.
        final StringBuilder builder = Config.getInterestsUrlBaseBuilder(context);

        builder.append("?");

        builder.append("clid=");
        builder.append(PreferenceHelper.getClientId(context));

        final Map<String, String> interests = PreferenceHelper.getInterestMap();
        // Iterates the map's values, not its keys, so each value is both the query name and the
        // boolean preference key. The map is a TreeMap, so parameters follow key order.
        for (final String interestName : interests.values()) {
            final boolean selected = PreferenceHelper.getSharedPreferences(context).getBoolean(interestName, false);

            builder.append("&");
            builder.append(interestName.toLowerCase(Locale.ROOT));
            builder.append("=");
            builder.append(selected ? "1" : "0");
        }

        try {
            url = new URL(builder.toString());
        } catch (MalformedURLException e) {
            url = null;
        }

        this.context = context;
    }

    @Override
    public void run() {
        Logger.d(this, "Sending: " + url.toString());
        try {
            Config.getHttpConnector().get(url, false);
            // Any response that returns, whatever its status code, clears the flag, so
            // sendInterests stops starting threads.
            setUpdate(false);
            Logger.d(this, "Done - updated interests");
        } catch (IOException e) {
            Logger.d(this, "Failed to update interests", e);
            // try again on a later send
            setUpdate(true);
        }
    }

    private void setUpdate(boolean val) {
        PreferenceHelper.getSharedPreferences(context).edit().putBoolean(PreferenceHelper.PREF_UPDATE_INTERESTS, val).apply();
    }
}
