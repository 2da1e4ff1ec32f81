/*
 * Names the sharing targets a Platform key can hold, including ALL_SHK.
 */
package com.ixberia.parser.android.model.enums;

public enum SharePlatform {
	FACEBOOK, TWITTER, EMAIL, ALL_SHK
}
