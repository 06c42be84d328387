// Stand-in for AndroidPdfViewer's ScrollHandle (com.github.barteksc.pdfviewer, not served), written from the app's calls.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/** A page indicator attached to a PDFView. */
public interface ScrollHandle {
    /**
     * Lacks the library's setScroll, show and hide methods.
     */
    void setupLayout(PDFView pdfView);

    void destroyLayout();

    /** pageNum counts from 1. */
    void setPageNum(int pageNum);
}
