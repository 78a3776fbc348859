package com.pelvivik.app.image;

import com.google.gson.reflect.TypeToken;
import com.pelvivik.app.model.UserProfile;

/**
 * @默认包权限类
 */
class AdSerializeToken extends TypeToken<UserProfile> {
	
}
