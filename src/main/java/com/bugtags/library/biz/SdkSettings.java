/*
 * Keeps process-wide settings in static fields that any caller reads and writes directly: the user
 * data for issues, whether crash appendices are attached, and the server URL that IssueUploader
 * posts to.
 */
package com.bugtags.library.biz;

import java.util.HashMap;
import java.util.Map;

/** User data for every issue, crash appendices on or off, the issue server. */
public class SdkSettings {
    private static Map<String, String> userData = new HashMap<String, String>();
    private static boolean appendixEnabled;
    /**
     * Null until setServerUrl is called.
     */
    private static String serverUrl;

    public static Map<String, String> getUserData() {
        return userData;
    }

    /**
     * Keeps the given map itself rather than a copy, so later changes to it show up in issues;
     * null replaces the starting empty map.
     */
    public static void setUserData(Map<String, String> data) {
        userData = data;
    }

    public static boolean isAppendixEnabled() {
        return appendixEnabled;
    }

    public static void setAppendixEnabled(boolean enabled) {
        appendixEnabled = enabled;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }
}
