/*
 * Carries the fields of one request as strings, each with a getter and setter that store and
 * return the value unchanged. Nothing here validates, trims or defaults a value, so a field that
 * was never set reads back as null.
 */
package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

public class MMAddNeedParam extends BaseParam {
    /**
     * All seven fields, demand_amount included, are strings, so any number formatting is left to
     * whoever fills them in.
     */
    private String demand_id;
	private String user_id;
	private String project_id;
    private String name;
    private String content;
    private String demand_type_id;
    private String demand_amount;
    
    
    public String getContent() {
		return content;
	}
	public String getDemand_amount() {
		return demand_amount;
	}
	public String getDemand_id() {
		return demand_id;
	}
	public String getDemand_type_id() {
		return demand_type_id;
	}
	public String getName() {
		return name;
	}
	public String getProject_id() {
		return project_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDemand_amount(String demand_amount) {
		this.demand_amount = demand_amount;
	}
	public void setDemand_id(String demand_id) {
		this.demand_id = demand_id;
	}
	public void setDemand_type_id(String demand_type_id) {
		this.demand_type_id = demand_type_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
   
}
