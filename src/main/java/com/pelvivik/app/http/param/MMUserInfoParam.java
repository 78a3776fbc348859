/*
 * Holds just the user_id of a request; it is null until set.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMUserInfoParam extends BaseParam {
	private String user_id;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
