// Stand-in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc.pdfviewer, not served), written from the app's calls.
package com.github.barteksc.pdfviewer.listener;

/** Called when the current page (counted from 0) changes. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
