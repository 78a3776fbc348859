/*
 * Builds a User-Agent string from the app's label and versionName, the Android release and the
 * device name. It returns null when the package lookup fails.
 */
package com.pelvivik.app.http.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class UserAgainUtil {
  /**
   * make the usergent string
   * 
   * @param context
   *            my Context
   * @return app usergent
   */
    public static String makeUserAgent(Context context)
    {
        String useragent = null;
        try
        {
            String packageName = context.getApplicationContext()
                    .getPackageName();
            PackageManager pm = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_META_DATA);
            String appVersion = pInfo.versionName;
            // Label and version are joined with no separator, giving the shape
            // <label><version>/AndroidOS_<release>/Device_<device>. A null versionName appears as
            // the text null.
            useragent = String.format("%s%s/AndroidOS_%s/Device_%s", pm.getApplicationLabel(pInfo.applicationInfo).toString(),
                    appVersion, Build.VERSION.RELEASE,
                    Build.DEVICE);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return useragent;
    }
}
