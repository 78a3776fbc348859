package com.pelvivik.app.http.param;

import com.pelvivik.app.http.framework.BaseParam;

/**
 * Holds the fields of one request as plain strings behind getters and setters. Values are stored
 * exactly as passed, so a field left unset stays null and nothing is checked before use.
 */
public class MMAddProjectParam extends BaseParam {
	private String user_id;
    private String project_name;
    private String phone;
    /**
     * amount and transfer_ratio are strings as well; this class neither parses them nor checks
     * their range.
     */
    private String amount;
    private String transfer_ratio;
    private String ind_id;
    private String distcode;
    private String summary;
    
	
    /**
     * The accessors are ordered alphabetically rather than in field order.
     */
    public String getAmount() {
		return amount;
	}

	public String getDistcode() {
		return distcode;
	}

	public String getInd_id() {
		return ind_id;
	}

	public String getPhone() {
		return phone;
	}

	public String getProject_name() {
		return project_name;
	}

	public String getSummary() {
		return summary;
	}

	public String getTransfer_ratio() {
		return transfer_ratio;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDistcode(String distcode) {
		this.distcode = distcode;
	}

	public void setInd_id(String ind_id) {
		this.ind_id = ind_id;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTransfer_ratio(String transfer_ratio) {
		this.transfer_ratio = transfer_ratio;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
