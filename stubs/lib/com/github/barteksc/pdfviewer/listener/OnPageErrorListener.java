// Stand-in for AndroidPdfViewer's OnPageErrorListener (com.github.barteksc.pdfviewer, not served), written from the app's calls.
package com.github.barteksc.pdfviewer.listener;

/** Called when a page (or, with page 0, the document) cannot be read or drawn. */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
