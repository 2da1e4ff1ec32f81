/*
 * Sends the stored push registration id and client id to the server on a new background thread and
 * records the result in shared preferences. Nothing is sent when registration is already marked as
 * sent, when no registration id is stored, or when the client id is not positive.
 */
package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.synch.RequestFormatter;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.HttpConnector;
import com.ixberia.rgc.android.http.HttpResponse;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

public class PushRegistrar {

    private static final String LOG_TAg = "PushRegistrar";

    public static void sendPushRegistration(final Context context) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                final SharedPreferences sp = PreferenceHelper.getSharedPreferences(context);
                boolean sent = false;

                // Once this flag is true, later calls start a thread that does nothing.
                if (!sp.getBoolean("PREF_PUSH_REG_SENT_BOOL", false)) {
                    String regId = sp.getString("PREF_PUSH_REG_ID", null);
                    if (regId != null && !regId.isEmpty()) {

                        int clientId = sp.getInt("PREF_CLIENT_ID_INT", -1);
                        // The default of -1 means no client id is stored. Nothing is sent or
                        // recorded then, so a later call can still register.
                        if (clientId > 0) {


                            try {
                                String request = RequestFormatter.formatPushRegReq(clientId, regId, "de");

                                HttpResponse response = Config.getHttpConnector().post(Config.getIpConnectUrl(context), HttpConnector.MediaType.APPLICATION_XML, request, true);
                                if (response != null) {
                                    sent = response.isSuccessful();
                                    response.close();
                                }
                            }
                            catch (Exception e) {
                                Logger.e(LOG_TAg, e);
                            }

                            // A failed post, a null response or an exception stores false, so the
                            // next call tries again.
                            sp.edit().putBoolean("PREF_PUSH_REG_SENT_BOOL", sent).apply();
                        }
                    }
                }
            }
        };
        thread.start();

    }
}
