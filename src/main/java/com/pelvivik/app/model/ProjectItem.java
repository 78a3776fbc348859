/*
 * Holds a project's full record: identifiers, banner and summary, amounts, days, title, broker,
 * status codes, progress values, flag strings such as isGuanzhu and isYuetan, counts, owner and
 * investor details and a view count. Most fields are reachable through one or more alias getters,
 * so the same value can be read under several names. Fields are independent of one another;
 * nothing recomputes progress or totals when an amount changes.
 */
package com.pelvivik.app.model;

import java.io.Serializable;

public class ProjectItem implements Serializable {
	private String projectId;
	private String banner;
	private String summary;
	private String amount;
	private String transferRatio;
	private String days;
	private String title;
	private String broker;
	private String startTime;
	private int hetouStatus;
	private String incomeTitle;
	private String income;
	private String rank;
	private String callState;
	/**
	 * plan and realPlan are ints, so a progress value carries no fraction, e.g. 37.5 cannot be
	 * stored.
	 */
	private int plan;
	private int realAmount;
	private String sumAmount;
	private String balance;
	private String isGuanzhu;
	private String isYuetan;
	private String zhutouLamount;
	private String gentouLamount;
	private String isHetou;
	private String investedCount;
	private String yuetanCount;
	private String askCount;
	private String attentionCount;
	private String ishetou;
	private String isProjectHetou;
	private String projectCreate;
	private String finType;
	private int realPlan;
	private String secId;
	private String logo;
	private String licenseUrl;
	private String bank;
	private String account;
	private String investCompany;
	private String viewCount;

	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	/**
	 * getId and getProjectId both return projectId.
	 */
	public String getId() {
		return projectId;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	/**
	 * getImageUrl returns banner.
	 */
	public String getImageUrl() {
		return banner;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * getIntro and getSummary both return summary.
	 */
	public String getIntro() {
		return summary;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * getTargetAmount and getTotal both return amount, the string set by setAmount.
	 */
	public String getTargetAmount() {
		return amount;
	}
	public String getTotal() {
		return amount;
	}
	public void setTransferRatio(String transferRatio) {
		this.transferRatio = transferRatio;
	}
	public void setDays(String days) {
		this.days = days;
	}
	/**
	 * getRemainingDays returns days as stored; it is not counted down from startTime.
	 */
	public String getRemainingDays() {
		return days;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * getProjectName, getName and getTitle all return title.
	 */
	public String getProjectName() {
		return title;
	}
	public String getName() {
		return title;
	}
	public void setBroker(String broker) {
		this.broker = broker;
	}
	/**
	 * getSubtitle returns broker.
	 */
	public String getSubtitle() {
		return broker;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setHetouStatus(int hetouStatus) {
		this.hetouStatus = hetouStatus;
	}
	/**
	 * getStage and getStatus both return hetouStatus, 0 until setHetouStatus runs.
	 */
	public int getStage() {
		return hetouStatus;
	}
	public int getStatus() {
		return hetouStatus;
	}
	public void setIncomeTitle(String incomeTitle) {
		this.incomeTitle = incomeTitle;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setCallState(String callState) {
		this.callState = callState;
	}
	/**
	 * getFundingStatus and getStatusText both return callState.
	 */
	public String getFundingStatus() {
		return callState;
	}
	public String getStatusText() {
		return callState;
	}
	public void setPlan(int plan) {
		this.plan = plan;
	}
	/**
	 * getProgress returns plan as stored; it is not derived from realAmount or amount, so e.g.
	 * setRealAmount(500) leaves it unchanged.
	 */
	public int getProgress() {
		return plan;
	}
	public void setRealAmount(int realAmount) {
		this.realAmount = realAmount;
	}
	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}
	/**
	 * getRaisedAmount and getPrice both return sumAmount.
	 */
	public String getRaisedAmount() {
		return sumAmount;
	}
	public String getPrice() {
		return sumAmount;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setIsGuanzhu(String isGuanzhu) {
		this.isGuanzhu = isGuanzhu;
	}
	/**
	 * getAttention and setAttention read and write isGuanzhu, the same field as setIsGuanzhu.
	 */
	public String getAttention() {
		return isGuanzhu;
	}
	public void setAttention(String isGuanzhu) {
		this.isGuanzhu = isGuanzhu;
	}
	public void setIsYuetan(String isYuetan) {
		this.isYuetan = isYuetan;
	}
	/**
	 * getTalked and setTalked read and write isYuetan, shared with setIsYuetan.
	 */
	public String getTalked() {
		return isYuetan;
	}
	public void setTalked(String isYuetan) {
		this.isYuetan = isYuetan;
	}
	public void setZhutouLamount(String zhutouLamount) {
		this.zhutouLamount = zhutouLamount;
	}
	public void setGentouLamount(String gentouLamount) {
		this.gentouLamount = gentouLamount;
	}
	/**
	 * getMinInvestAmount returns zhutouLamount; gentouLamount is held separately.
	 */
	public String getMinInvestAmount() {
		return zhutouLamount;
	}
	public void setIsHetou(String isHetou) {
		this.isHetou = isHetou;
	}
	/**
	 * getInvested returns isHetou, a different field from ishetou and isProjectHetou despite the
	 * similar names.
	 */
	public String getInvested() {
		return isHetou;
	}
	public void setInvestedCount(String investedCount) {
		this.investedCount = investedCount;
	}
	/**
	 * getInvestCount returns investedCount.
	 */
	public String getInvestCount() {
		return investedCount;
	}
	public void setYuetanCount(String yuetanCount) {
		this.yuetanCount = yuetanCount;
	}
	public void setAskCount(String askCount) {
		this.askCount = askCount;
	}
	/**
	 * getCommentTotal and setCommentTotal share askCount with setAskCount.
	 */
	public String getCommentTotal() {
		return askCount;
	}
	public void setCommentTotal(String askCount) {
		this.askCount = askCount;
	}
	public void setAttentionCount(String attentionCount) {
		this.attentionCount = attentionCount;
	}
	public void setIshetou(String ishetou) {
		this.ishetou = ishetou;
	}
	public void setIsProjectHetou(String isProjectHetou) {
		this.isProjectHetou = isProjectHetou;
	}
	/**
	 * getMainInvestFlag returns isProjectHetou.
	 */
	public String getMainInvestFlag() {
		return isProjectHetou;
	}
	public void setProjectCreate(String projectCreate) {
		this.projectCreate = projectCreate;
	}
	/**
	 * getOwnerId returns projectCreate.
	 */
	public String getOwnerId() {
		return projectCreate;
	}
	public String getFinType() {
		return finType;
	}
	public void setFinType(String finType) {
		this.finType = finType;
	}
	/**
	 * getType and getFinType both return finType, a String, unlike the int type in Project.
	 */
	public String getType() {
		return finType;
	}
	public void setRealPlan(int realPlan) {
		this.realPlan = realPlan;
	}
	/**
	 * getProgressType and getProgressText both return realPlan as an int, separate from plan.
	 */
	public int getProgressType() {
		return realPlan;
	}
	public int getProgressText() {
		return realPlan;
	}
	public void setSecId(String secId) {
		this.secId = secId;
	}
	/**
	 * getTagId returns secId.
	 */
	public String getTagId() {
		return secId;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	/**
	 * getInvestorLogo returns logo.
	 */
	public String getInvestorLogo() {
		return logo;
	}
	public void setLicenseUrl(String licenseUrl) {
		this.licenseUrl = licenseUrl;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setInvestCompany(String investCompany) {
		this.investCompany = investCompany;
	}
	/**
	 * getInvestorCompany returns investCompany.
	 */
	public String getInvestorCompany() {
		return investCompany;
	}
	/**
	 * getInvestorPosition returns bank and getInvestorMobile returns account.
	 */
	public String getInvestorPosition() {
		return bank;
	}
	public String getInvestorMobile() {
		return account;
	}
	public String getViewCount() {
		return viewCount;
	}
}
