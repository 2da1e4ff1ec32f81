/*
 * Finds which placemark polygon contains a given point, off the main thread, and reports a status
 * code plus the matching region code to a listener. onPreExecute marks the task running and
 * notifies the listener, doInBackground picks the result code, and onPostExecute hands it on and
 * clears the running flag. The listener is held weakly, so a listener that has been collected gets
 * no callbacks.
 */
package com.ixberia.android.lawine.ui.async;

import android.os.AsyncTask;
import android.util.Pair;

import com.ixberia.android.lawine.kml.Placemark;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.Logger;
import com.snatik.polygon.Point;

import java.lang.ref.WeakReference;
import java.util.List;

public class RegionDetector extends AsyncTask<Pair<Point, List<Placemark>>, Void, Integer> {
    /**
     * Result codes passed to Listener.onPostExecute; only the SUCCESS path sets the region code.
     */
    public static final int SUCCESS               = 0;
    public static final int ERROR_NO_LOCATION     = -1;
    public static final int ERROR_NOT_IN_REGION   = -2;
    public static final int ABORTED               = -99;

    public interface Listener {
        void onPreExecute();
        void onPostExecute(Integer result, String regionCode);
    }

    private final WeakReference<Listener> listenerWeakReference;
    private Boolean isRunning;

    private String regionCode;

    public RegionDetector(Listener listener) {
        listenerWeakReference = new WeakReference<>(listener);
        isRunning = false;
    }

    private void setRunning(boolean isRunning) {
        synchronized (this.isRunning) {
            this.isRunning = isRunning;
        }
    }

    public boolean isRunning() {
        synchronized (isRunning) {
            return isRunning;
        }
    }

    @Override
    protected void onPreExecute() {
        setRunning(true);

        Listener listener = listenerWeakReference.get();

        if (listener != null) {
            listener.onPreExecute();
        }
    }

    @Override
    protected Integer doInBackground(Pair<Point, List<Placemark>>... pairs) {
        // Only the first pair is used; an empty argument list or a cancel before work starts
        // yields ABORTED.
        if (pairs.length == 0 || isCancelled()) {
            return ABORTED;
        }

        Pair<Point, List<Placemark>> locationBoundariesPair = pairs[0];

        // A null point or a boundary list that CollectionUtil reports as empty counts as no
        // location.
        if (locationBoundariesPair.first == null || CollectionUtil.isEmpty(locationBoundariesPair.second)) {
            return ERROR_NO_LOCATION;
        }

        if (isCancelled()) {
            return ABORTED;
        }

        // Placemarks are checked in list order and the first polygon containing the point wins, so
        // overlapping regions resolve to the earlier one; its description becomes the region code.
        for (Placemark placemark : locationBoundariesPair.second) {
            if (placemark.getPolygon().contains(locationBoundariesPair.first)) {
                regionCode = placemark.getDescription();
                return SUCCESS;
            }
        }

        return ERROR_NOT_IN_REGION;
    }

    @Override
    protected void onPostExecute(Integer result) {
        try {
            Listener listener = listenerWeakReference.get();

            // Nothing is delivered once the task is cancelled or the listener is gone; an
            // exception from the listener is logged, so the running flag below is still cleared.
            if (listener != null && !isCancelled()) {
                listener.onPostExecute(result, regionCode);
            }
        } catch (Exception e) {
            Logger.e(this, e);
        }

        setRunning(false);
    }
}
