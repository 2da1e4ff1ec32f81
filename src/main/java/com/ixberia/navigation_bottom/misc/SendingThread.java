/*
 * A thread that reports the user's interest choices to a server with one GET request. The URL is
 * built once in the constructor from the configured base, the client id, and a 1 or 0 flag for
 * each interest. After the request, a preference records whether the interests still need sending.
 */
package com.ixberia.navigation_bottom.misc;

import android.content.Context;
import android.util.Log;

import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class SendingThread extends Thread {
    private   URL url;
    private Context context;
    public SendingThread(Context context){
        // Builds a query such as base?clid=ID&sports=1&news=0. Each name is lowercased with
        // Locale.ROOT, so the result does not depend on the device language. An interest with no
        // stored value counts as 0.
        StringBuilder urlString = Config.getInterestsUrlBaseBuilder(context);
        urlString.append("?clid=");
        urlString.append(PreferenceHelper.getClientId(context));
        for(String preferenceName : PreferenceHelper.getInterests()){
            String interestName = PreferenceHelper.getInterest(preferenceName);
            boolean interestValue = PreferenceHelper.getSharedPreferences(context).getBoolean(interestName,false);
            urlString.append("&");
            urlString.append(interestName.toLowerCase(Locale.ROOT));
            urlString.append("=");
            urlString.append(interestValue ? "1" :"0");
        }
        try {
            this.url =  new URL(urlString.toString());
        } catch (MalformedURLException e) {
            // A string that is not a valid URL leaves url null.
            this.url = null;

        }
        this.context = context;
    }
    @Override
    public void run() {
        Log.d("Start sending", url.toString());
        try {
            Config.getHttpConnector().get(url, false);

            // Success clears the pending-update flag; an IOException sets it, so the failed send
            // stays marked as outstanding.
            setUpdate(false);
        } catch (IOException e) {
            Log.d("Error","Failed to update interests", e);
            setUpdate(true);
        }
        Log.d("Done sending", url.toString());
    }
    private void setUpdate(boolean hasToUpdate){
        // apply() writes the flag asynchronously, so the thread does not block on disk.
        PreferenceHelper.getSharedPreferences(context).edit().putBoolean("PREF_UPDATE_INTERESTS", hasToUpdate).apply();

    }
}
