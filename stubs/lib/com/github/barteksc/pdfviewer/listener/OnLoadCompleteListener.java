// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (com.github.barteksc.pdfviewer, not served), written from the app's calls.
package com.github.barteksc.pdfviewer.listener;

/** Called once the document is open, with its page count. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
