/*
 * On application start, registers a Requery-backed persistence service, built on this application,
 * as the global persistence service in XMLConfig.
 */
package com.ixberia.persistence.requery;

import androidx.multidex.MultiDexApplication;

import com.ixberia.parser.android.XMLConfig;

public class RequeryApplication  extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        XMLConfig.setPersistenceService(new RequeryPersistenceService(this));
    }
}
