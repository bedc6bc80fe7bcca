/*
 * One department's name for the inherited langCode, plus pathName, the '|'-joined names from the
 * top department down.
 */
package taltebex.orgchart.service.vo;

public class DeptMultiVO extends OrgVO {
	private String deptName;
	private String pathName;

	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getPathName() {
		return pathName;
	}
	public void setPathName(String pathName) {
		this.pathName = pathName;
	}
}
