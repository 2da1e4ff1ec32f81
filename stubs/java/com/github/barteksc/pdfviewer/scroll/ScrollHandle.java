// Stand-in for the android-pdf-viewer library (not served): the handle a PDFView shows beside its pages.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {

    /**
     * Called when a document has loaded; the handle adds itself to the view.
     */
    void setupLayout(PDFView pdfView);

    /**
     * Called before another document is loaded; the handle removes itself from the view.
     */
    void destroyLayout();

    /**
     * @param position 0 at the first page, 1 at the last
     */
    void setScroll(float position);

    /**
     * @param pageNum the page shown, counted from 1
     */
    void setPageNum(int pageNum);
}
