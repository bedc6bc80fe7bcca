/*
 * Company record that adds a grouping seq, which ties companies of one grouping together, and an
 * email domain to the inherited keys.
 */
package taltebex.orgchart.service.vo;

public class CompVO extends OrgVO {
	private String groupingSeq;
	private String emailDomain;

	public String getGroupingSeq() {
		return groupingSeq;
	}
	public void setGroupingSeq(String groupingSeq) {
		this.groupingSeq = groupingSeq;
	}

	public String getEmailDomain() {
		return emailDomain;
	}
	public void setEmailDomain(String emailDomain) {
		this.emailDomain = emailDomain;
	}
}
