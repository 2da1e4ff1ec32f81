/*
 * Holds process-wide settings in static fields: a persistence service and two boolean flags, each
 * read and written through a static getter and setter. The values start as null and false until a
 * setter runs, and nothing here synchronizes access.
 */
package com.ixberia.parser.android;

import com.ixberia.parser.android.persistence.PersistenceService;

public final class XMLConfig {

    /**
     * The field has the same name as its type, so in expressions this name means the field, and in
     * type positions it means the class.
     */
    private static PersistenceService PersistenceService;
	private static boolean subTitleAsCategory;
    private static boolean useWebViewForBATX;
	
	private XMLConfig() {}

	public static PersistenceService getPersistenceService() {
		return PersistenceService;
	}

	public static void setPersistenceService(
			PersistenceService persistance) {
		PersistenceService = persistance;
	}

	public static boolean isSubtitleAsCategory() {
		return subTitleAsCategory;
	}

	public static void setSubTitleAsCategory(boolean subTitleAsCategory) {
		XMLConfig.subTitleAsCategory = subTitleAsCategory;
	}

    public static boolean isUseWebViewForBATX() {
        return useWebViewForBATX;
    }

    public static void setUseWebViewForBATX(boolean useWebViewForBATX) {
        XMLConfig.useWebViewForBATX = useWebViewForBATX;
    }
}
