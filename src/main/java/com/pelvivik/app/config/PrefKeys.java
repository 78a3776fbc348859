/*
 * Names the shared preference file and its keys. userInfoKey is blanked on sign-out, and
 * serverUrlKey holds the address AppUrls.getBaseUrl prefers.
 */
package com.pelvivik.app.config;

public class PrefKeys {
    public static int storageVersion = 1;

    public static String prefFileName = "MMFile";

    public static String userInfoKey = "userinfo";

    public static String loginPhonesKey = "loginPhones";

    public static String serverUrlKey = "serverUrl";

    public static String guideKey = "guideActivity";
    public static String historyKey = "history";

    public static String sysMsgKey = "sysMsg";

    public static String mmCodeKey = "MMCode";
}
