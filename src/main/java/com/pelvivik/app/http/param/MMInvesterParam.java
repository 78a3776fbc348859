/*
 * Holds only project_id for a request; it stays null unless setProject_id is called.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMInvesterParam extends BaseParam {
	private String project_id;

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
}
