/*
 * Builds server addresses. getBaseUrl picks the saved server address, or the default, once and
 * caches it, and the other helpers append fixed paths to it.
 */
package com.pelvivik.app.config;

import android.os.Environment;
import android.text.TextUtils;

import com.pelvivik.app.image.SharedPrefsUtil;

public class AppUrls {
    /**
     * Root folder on external storage; CrashReporter writes error/MMError.txt under it.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/AppFiles/";
    // 测试环境
    public static String testBaseUrl = "http://192.168.1.112/zhongtouapi/public/index.php/";

    public static String ztbBaseUrl = "http://api2.example/zhongtou/index.php/";
    // 正式环境服务器
    public static String defaultBaseUrl = "http://api.example/app/index.php/";

    public static int mode = 0;

    public static String platformName = "android";

    public static String appVersion = "1.0.0";

    public static String codeZero = "0";
    public static String codeTwo = "2";
    public static String codeOne = "1";

    /**
     * Once set, this value is reused for the whole process, so a later change to the saved address
     * is seen only if this field is cleared.
     */
    public static String cachedBaseUrl;

    public static int launchCount;

    // 优先使用本地保存的服务器地址，没有时使用默认地址
    public static String getBaseUrl() {
        // Null and empty both count as unset, so an empty saved value also falls back to
        // defaultBaseUrl.
        if (TextUtils.isEmpty(cachedBaseUrl)) {
            cachedBaseUrl = SharedPrefsUtil.getString2(PrefKeys.serverUrlKey);
            if (TextUtils.isEmpty(cachedBaseUrl)) {
                cachedBaseUrl = defaultBaseUrl;
            }
        }
        return cachedBaseUrl;
    }

    public static String apiUrl() {
        return getBaseUrl() + "api/";
    }

    public static String projectSummaryUrl(String id) {
        // The id is appended without encoding; for example, id "42" gives the base URL followed by
        // "admin/projectsummer?project_id=42".
        return getBaseUrl() + "admin/projectsummer?project_id=" + id;
    }

    public static String newsDetailUrl(String id) {
        return getBaseUrl() + "admin/newsdetail?info_id=" + id;
    }

    public static String introductionUrl() {
        return getBaseUrl() + "admin/introduction";
    }

    public static String financingDetailUrl(String id) {
        // Uses a fixed host instead of getBaseUrl, so it ignores the saved server address.
        return "http://touch.example/financing/detail/id/" + id;
    }


    public static String inviteRoleUrl() {
        return getBaseUrl() + "admin/inviterole";
    }
}
