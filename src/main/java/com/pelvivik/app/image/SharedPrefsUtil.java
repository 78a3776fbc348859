package com.pelvivik.app.image;

import android.content.SharedPreferences;

import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.PrefKeys;

/**
 * Every accessor uses the same preferences file, PrefKeys.prefFileName, and passes
 * PrefKeys.storageVersion as the mode argument.
 */
public class SharedPrefsUtil {

	/**
	 * A missing key returns "".
	 */
	public static String getString2(String paramString) {
		return MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).getString(paramString, "");
	}

	/**
	 * A missing key returns 0.
	 */
	public static int getInt(String paramString) {
		return MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).getInt(paramString, 0);
	}

	public static void putInt(String paramString, int paramInt) {
		SharedPreferences.Editor localEditor = MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).edit();
		localEditor.putInt(paramString, paramInt);
		// commit writes synchronously and blocks the calling thread until the value is stored.
		localEditor.commit();
	}

	public static void putBoolean(String paramString, Boolean paramBoolean) {
		SharedPreferences.Editor localEditor = MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).edit();
		localEditor.putBoolean(paramString, paramBoolean.booleanValue());
		localEditor.commit();
	}

	public static void putString(String paramString1, String paramString2) {
		SharedPreferences.Editor localEditor = MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).edit();
		localEditor.putString(paramString1, paramString2);
		localEditor.commit();
	}

	/**
	 * A missing key returns false.
	 */
	public static Boolean getBoolean2(String paramString) {
		return Boolean.valueOf(MMApplication.getInstance()
				.getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).getBoolean(paramString, false));
	}
}
