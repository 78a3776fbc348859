/*
 * Reads and writes single values in one SharedPreferences file, reached through the application
 * instance, with the file name and the mode argument both taken from PrefKeys.
 */
package com.pelvivik.app.image;

import android.content.SharedPreferences;

import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.PrefKeys;

public class SharedPrefsUtil {

	public static String getString2(String key) {
		// A missing key returns an empty string.
		return MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).getString(key, "");
	}

	/**
	 * A missing key returns 0.
	 */
	public static int getInt(String key) {
		return MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).getInt(key, 0);
	}

	public static void putInt(String key, int value) {
		SharedPreferences.Editor editor = MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).edit();
		editor.putInt(key, value);
		// commit writes synchronously before returning, and its success flag is ignored.
		editor.commit();
	}

	public static void putBoolean(String key, Boolean value) {
		SharedPreferences.Editor editor = MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).edit();
		// Unboxing means a null value throws NullPointerException.
		editor.putBoolean(key, value.booleanValue());
		editor.commit();
	}

	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = MMApplication.getInstance().getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static Boolean getBoolean2(String key) {
		// A missing key reads as false.
		return Boolean.valueOf(MMApplication.getInstance()
				.getSharedPreferences(PrefKeys.prefFileName, PrefKeys.storageVersion).getBoolean(key, false));
	}
}
