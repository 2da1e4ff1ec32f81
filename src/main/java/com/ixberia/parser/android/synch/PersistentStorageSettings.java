package com.ixberia.parser.android.synch;

import android.content.Context;

public class PersistentStorageSettings {

	private static final PersistentStorageSettings INSTANCE = new PersistentStorageSettings();

    /**
	 * Name of the directory in which cached resources are stored.
	 */
	private String appDirName = "parserDefault";
	

	
	public String getAppDirName() {
		return appDirName;
	}

	/**
	 * Must be set before init, which reads it once to build the cache directory.
	 */
	public void setAppDirName(String appDirName) {
		this.appDirName = appDirName;
	}

	public static PersistentStorageSettings getInstance(){
		return INSTANCE;
	}

	/**
	 * this method selects the internal or external storage as the destination for caching resources.
	 * @param ctx
	 * @param isInternal true to use the internal storage, false to use the external storage
	 */
    public void useInternalStorage(Context ctx, boolean isInternal) {
		// Re-runs init, so rootDir moves to the chosen storage using the app dir name current at
		// this call.
		ExternalResources.getInstance().init(ctx, isInternal);
	}

}
