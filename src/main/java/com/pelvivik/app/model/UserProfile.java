/*
 * Carries one user's profile as plain string fields with getters and setters, and has no logic
 * beyond two aliases: getEmail reads position, and the auth-state accessors read and write
 * vipLevel. Nothing is checked or converted, so numeric-looking values such as score or level stay
 * the text they were given. A field that was never set reads as null.
 */
package com.pelvivik.app.model;

public class UserProfile {
	private String userId;
	private String role;
	private String position;
	private String phone;
	private String avatar;
	private String nickname;
	private String city;
	private String level;
	private String vipLevel;
	private String signature;
	private String birthday;
	/**
	 * score is kept exactly as given: "120" stays the string "120", and nothing here adds to it or
	 * compares it.
	 */
	private String score;
	private String province;
	private String company;
	private String district;
	private String gender;
	private String bio;
	private String userType;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	// the e-mail is parsed into position
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	/**
	 * getEmail has no field of its own and returns position, so a later setPosition also changes
	 * what getEmail reports.
	 */
	public String getEmail() {
		return position;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	// auth_status is parsed into vipLevel; the auth state is the same value
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getAuthState() {
		return vipLevel;
	}
	/**
	 * setAuthState and setVipLevel write the same field, so whichever runs last wins. For example,
	 * setVipLevel("2") followed by setAuthState("1") leaves both getters returning "1".
	 */
	public void setAuthState(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setBio(String bio) {
		this.bio = bio;
	}
	public String getUserType() {
		return userType;
	}
}
