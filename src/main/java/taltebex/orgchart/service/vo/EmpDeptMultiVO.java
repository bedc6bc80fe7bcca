/*
 * An employee's position name in one department, for the inherited langCode.
 */
package taltebex.orgchart.service.vo;

public class EmpDeptMultiVO extends OrgVO {
	private String positionName;

	public String getPositionName() {
		return positionName;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}
}
