/*
 * Converts UserProfile objects and string lists to and from JSON with a new Gson per call, taking
 * each generic type from a TypeToken subclass. Any exception is swallowed and the method returns
 * null.
 */
package com.pelvivik.app.image;

import com.google.gson.Gson;
import com.pelvivik.app.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
	
	/**
	 * Json字符串转实体类
	 */
	public static UserProfile fromJson(String json) {
		UserProfile userProfile = null;
		try {
			Gson gson = new Gson();
			//type:实体类名
			java.lang.reflect.Type type = new AdDeserializeToken().getType();
			userProfile = gson.fromJson(json, type);
		} catch (Exception e) {
		}
		return userProfile;
	}
	
	public static String toJson(UserProfile userProfile) {
		String json = null;
		try {
			Gson gson = new Gson();
			//type:实体类名
			java.lang.reflect.Type type = new AdSerializeToken().getType();
			json = gson.toJson(userProfile, type);
		} catch (Exception e) {
		}
		return json;
	}
	
	/**
	 * 字符串列表转Json(字符串形式)
	 */
	public static String toJsonList(List<String> stringList) {
		String json = null;
		try {
			Gson gson = new Gson();
			java.lang.reflect.Type type = new StringListTypeToken().getType();
			json = gson.toJson(stringList, type);
		} catch (Exception e) {
		}
		return json;
	}
	
	public static ArrayList<String> parseStringList(String json) {
		ArrayList<String> stringList = null;
		try {
			Gson gson = new Gson();
			// The token fixes the parsed type as ArrayList<String>, which the return type
			// requires.
			java.lang.reflect.Type type = new StringArrayListTypeToken().getType();
			stringList = gson.fromJson(json, type);
		} catch (Exception e) {
		}
		return stringList;
	}

}
