/*
 * Base of every org VO: the seq keys placing a row among group, company, business unit, department
 * and employee, the parent department seq ('0' marks the top level in the tests), and langCode,
 * which picks the language of the name-carrying subclasses. Subclasses only add their own columns,
 * so one object carries both the keys and the data to the edit service.
 */
package taltebex.orgchart.service.vo;

public class OrgVO {
	private String groupSeq;
	private String compSeq;
	private String bizSeq;
	private String deptSeq;
	private String empSeq;
	private String parentDeptSeq;
	private String langCode;

	public String getGroupSeq() {
		return groupSeq;
	}
	public void setGroupSeq(String groupSeq) {
		this.groupSeq = groupSeq;
	}

	public String getCompSeq() {
		return compSeq;
	}
	public void setCompSeq(String compSeq) {
		this.compSeq = compSeq;
	}

	public String getBizSeq() {
		return bizSeq;
	}
	public void setBizSeq(String bizSeq) {
		this.bizSeq = bizSeq;
	}

	public String getDeptSeq() {
		return deptSeq;
	}
	public void setDeptSeq(String deptSeq) {
		this.deptSeq = deptSeq;
	}

	public String getEmpSeq() {
		return empSeq;
	}
	public void setEmpSeq(String empSeq) {
		this.empSeq = empSeq;
	}

	public String getParentDeptSeq() {
		return parentDeptSeq;
	}
	public void setParentDeptSeq(String parentDeptSeq) {
		this.parentDeptSeq = parentDeptSeq;
	}

	public String getLangCode() {
		return langCode;
	}
	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}
}
