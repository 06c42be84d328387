// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb, not served), written from the app's calls.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

/** AgentWeb settings; here only its disk cache clearing. */
public class AgentWebConfig {
    private static final String CACHE_DIR = "agentweb-cache";

    /** Deletes everything in AgentWeb's cache folders (internal and external cache dir). */
    public static synchronized void clearDiskCache(Context context) {
        clearFolder(new File(context.getCacheDir(), CACHE_DIR));
        File external = context.getExternalCacheDir();
        if (external != null) {
            clearFolder(new File(external, CACHE_DIR));
        }
    }

    private static void clearFolder(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearFolder(child);
            }
            child.delete();
        }
    }
}
