/*
 * Holds contact details as strings: address, email, mobile number and investor name, and is
 * serializable.
 */
package com.pelvivik.app.model;

import java.io.Serializable;

public class Informations implements Serializable {
	private String address;
	private String email;
	private String mobile;
	private String investorName;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * setPhone is another writer of mobile, read back through getMobile.
	 */
	public void setPhone(String mobile) {
		this.mobile = mobile;
	}
	public String getInvestorName() {
		return investorName;
	}
	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}
	/**
	 * setName, setInvestor and setInvestorName all write investorName, so the last call among them
	 * decides what getInvestorName returns.
	 */
	public void setName(String investorName) {
		this.investorName = investorName;
	}
	public void setInvestor(String investorName) {
		this.investorName = investorName;
	}
}
