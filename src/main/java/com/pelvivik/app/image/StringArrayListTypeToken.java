package com.pelvivik.app.image;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * @默认包权限类
 */
class StringArrayListTypeToken extends TypeToken<ArrayList<String>> {
	
}
