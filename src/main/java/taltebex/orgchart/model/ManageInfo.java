/*
 * Holds one tenant's management record as plain strings: gcmsSeq, group seq and name, domain and
 * mobile id. JedisClientTest stores such records through JedisClient and finds them again by group
 * seq, domain or mobile id.
 */
package taltebex.orgchart.model;

public class ManageInfo {
	private String gcmsSeq;
	private String groupSeq;
	private String groupName;
	private String domain;
	private String mobileId;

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
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getMobileId() {
		return mobileId;
	}
	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}
}
