// Stand-in for PdfiumAndroid's PdfDocument (com.shockwave.pdfium, not served), written from the app's calls.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

/** An open PDF; here only its outline entry type. */
public class PdfDocument {

    /** One outline (table of contents) entry with its sub-entries. */
    public static class Bookmark {
        /**
         * Lacks the library's title and page index; only children.
         */
        private final List<Bookmark> children = new ArrayList<>();

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }
    }
}
