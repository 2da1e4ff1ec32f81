/*
 * Names two resource kinds, images and PDFs, and attaches no data to either.
 */
package com.ixberia.parser.android.synch;

enum ResourceCategory {
	IMAGE,
	PDF
}
