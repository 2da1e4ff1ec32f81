package com.ixberia.parser.android.model.screen;

/**
 *
 * A screen that shows a PDF.
 *
 */
public interface PDFScreen extends URLScreen {

}
