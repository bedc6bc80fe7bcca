/*
 * A plain data holder that extends OrgVO with company and department details: display names,
 * owner, registration and company numbers, homepage and mail domain, several logo, sender-image
 * and seal values, business condition and item, and two Yn fields. Every value is a String kept
 * exactly as given, with one getter and one setter per field and no logic between them. Callers
 * fill an instance through the setters and read it back through the getters.
 */
package taltebex.orgchart.service.vo;

public class OrgGrpVO extends OrgVO{
	
	/**
	 * Every field below starts as null and stays null until its setter runs; no setter checks,
	 * trims or converts its argument, so null and empty strings are stored exactly as passed.
	 */
	private String compDisplayName;
	private String ownerName;
	private String compRegistNum;
	private String compNum; 
	private String homepageAddr;
	private String emailDomain; 
	/**
	 * The logo, sender-image and seal fields are plain strings; nothing in this class loads, reads
	 * or checks whatever they refer to.
	 */
	private String compLogo; 
	private String mainPageLogo; 
	private String formLogo; 
	private String mainBtmLogo; 
	private String senderImage; 
	private String senderImageWithSeal;
	private String senderImageExceptSeal; 
	private String officeSeal; 
	private String bizCondition; 
	private String item; 
	/**
	 * Both fields ending in Yn are free-form strings, so any text can be stored in them, not only
	 * two fixed choices.
	 */
	private String virDeptYn; 
	private String teamYn; 
	private String deptDisplayName; 
	
	/**
	 * A public no-argument constructor lets code create an empty instance first and fill it
	 * through the setters afterwards.
	 */
	public OrgGrpVO(){
		super();
	}
	
	public String getCompDisplayName() {
		return compDisplayName;
	}
	public void setCompDisplayName(String compDisplayName) {
		this.compDisplayName = compDisplayName;
	}
	
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	
	public String getCompRegistNum() {
		return compRegistNum;
	}
	public void setCompRegistNum(String compRegistNum) {
		this.compRegistNum = compRegistNum;
	}
	
	public String getCompNum() {
		return compNum;
	}
	public void setCompNum(String compNum) {
		this.compNum = compNum;
	}
	
	public String getHomepageAddr() {
		return homepageAddr;
	}
	public void setHomepageAddr(String homepageAddr) {
		this.homepageAddr = homepageAddr;
	}
	
	public String getEmailDomain() {
		return emailDomain;
	}
	public void setEmailDomain(String emailDomain) {
		this.emailDomain = emailDomain;
	}
	
	public String getCompLogo() {
		return compLogo;
	}
	public void setCompLogo(String compLogo) {
		this.compLogo = compLogo;
	}
	
	public String getMainPageLogo() {
		return mainPageLogo;
	}
	public void setMainPageLogo(String mainPageLogo) {
		this.mainPageLogo = mainPageLogo;
	}
	
	public String getFormLogo() {
		return formLogo;
	}
	public void setFormLogo(String formLogo) {
		this.formLogo = formLogo;
	}
	
	public String getMainBtmLogo() {
		return mainBtmLogo;
	}
	public void setMainBtmLogo(String mainBtmLogo) {
		this.mainBtmLogo = mainBtmLogo;
	}
	
	public String getSenderImage() {
		return senderImage;
	}
	public void setSenderImage(String senderImage) {
		this.senderImage = senderImage;
	}
	
	public String getSenderImageWithSeal() {
		return senderImageWithSeal;
	}
	public void setSenderImageWithSeal(String senderImageWithSeal) {
		this.senderImageWithSeal = senderImageWithSeal;
	}
	
	public String getSenderImageExceptSeal() {
		return senderImageExceptSeal;
	}
	public void setSenderImageExceptSeal(String senderImageExceptSeal) {
		this.senderImageExceptSeal = senderImageExceptSeal;
	}
	
	public String getOfficeSeal() {
		return officeSeal;
	}
	public void setOfficeSeal(String officeSeal) {
		this.officeSeal = officeSeal;
	}

	public String getBizCondition() {
		return bizCondition;
	}
	public void setBizCondition(String bizCondition) {
		this.bizCondition = bizCondition;
	}

	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}

	public String getVirDeptYn() {
		return virDeptYn;
	}
	public void setVirDeptYn(String virDeptYn) {
		this.virDeptYn = virDeptYn;
	}

	public String getTeamYn() {
		return teamYn;
	}
	public void setTeamYn(String teamYn) {
		this.teamYn = teamYn;
	}

	/**
	 * The department display name is stored apart from compDisplayName, so setting one never
	 * changes the other.
	 */
	public String getDeptDisplayName() {
		return deptDisplayName;
	}
	public void setDeptDisplayName(String deptDisplayName) {
		this.deptDisplayName = deptDisplayName;
	}

}
