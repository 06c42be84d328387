/*
 * Each call reads the system property again, so setting talents.base.url at runtime changes every
 * later URL; getRequestUrl appends a relative path to the normalized base.
 */
package com.jalvonor.common_lib.common;

/**
 * Server addresses. The base URL is one setting, the system property {@code talents.base.url};
 * every other address is built on it.
 */
public final class UrlConfig {
    public static final String BASE_URL_PROPERTY = "talents.base.url";

    private UrlConfig() {
    }

    /** Base URL of the REST server, always ending with "/". */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        // Adds a missing slash: a value ending in api becomes api/, so pages/privacy.html joins
        // with exactly one separator.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getRequestUrl(String path) {
        return getBaseUrl() + path;
    }

    /** User agreement page. */
    public static String getAccountUrl() {
        return getRequestUrl("pages/agreement.html");
    }

    public static String getPrivacyUrl() {
        return getRequestUrl("pages/privacy.html");
    }

    public static String getThirdPartyUrl() {
        return getRequestUrl("pages/third-party.html");
    }

    /** Prefix of a clever-plan share link; the plan id is appended. */
    public static String getPlanUrl() {
        return getRequestUrl("pages/plan/");
    }
}
