/*
 * Mutable holder for one set of group and database settings: seven String fields, each with a
 * plain getter and setter, and a toString that renders them as quoted pairs. No field is validated
 * or defaulted, so every value starts as null until it is set.
 */
package taltebex.orgchart.model;

public class DBInfo {
	private String gcmsSeq;
	private String groupSeq;
	private String dbNeosName;
	private String dbMobileName;
	private String dbEdmsName;
	private String mobileId;
	private String domain;


	public String getGcmsSeq() {
		return gcmsSeq;
	}
	public void setGcmsSeq(String gcmsSeq) {
		this.gcmsSeq = gcmsSeq;
	}
	public String getGroupSeq() {
		return groupSeq;
	}
	public void setGroupSeq(String groupSeq) {
		this.groupSeq = groupSeq;
	}
	public String getDbNeosName() {
		return dbNeosName;
	}
	public void setDbNeosName(String dbNeosName) {
		this.dbNeosName = dbNeosName;
	}
	public String getDbMobileName() {
		return dbMobileName;
	}
	public void setDbMobileName(String dbMobileName) {
		this.dbMobileName = dbMobileName;
	}
	public String getDbEdmsName() {
		return dbEdmsName;
	}
	public void setDbEdmsName(String dbEdmsName) {
		this.dbEdmsName = dbEdmsName;
	}
	
	public String getMobileId() {
		return mobileId;
	}
	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}


	@Override
	public String toString() {
		// The output takes the form DBInfo={"gcmsSeq":"...",...}, so the prefix sits outside the
		// braces and the text is not bare JSON. A null field prints as the quoted word null, which
		// looks the same as a field set to that string.
		StringBuilder sb = new StringBuilder();
		sb.append("DBInfo={");
		sb.append("\"gcmsSeq\":\"").append(gcmsSeq).append("\",");
		sb.append("\"groupSeq\":\"").append(groupSeq).append("\",");
		sb.append("\"dbNeosName\":\"").append(dbNeosName).append("\",");
		sb.append("\"dbMobileName\":\"").append(dbMobileName).append("\",");
		sb.append("\"dbEdmsName\":\"").append(dbEdmsName).append("\",");
		sb.append("\"mobileId\":\"").append(mobileId).append("\",");
		sb.append("\"domain\":\"").append(domain).append("\"");
		sb.append("}");
		return sb.toString();
	}
}
