package com.pelvivik.app.image;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @默认包权限类
 */
class StringListTypeToken extends TypeToken<List<String>> {
	
}
