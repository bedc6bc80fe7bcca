/*
 * Department record with its '|'-joined seq path from the top and deptLevel, which is 1 at the
 * top.
 */
package taltebex.orgchart.service.vo;

public class DeptVO extends OrgVO {
	private String path;
	private int deptLevel;

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}

	public int getDeptLevel() {
		return deptLevel;
	}
	public void setDeptLevel(int deptLevel) {
		this.deptLevel = deptLevel;
	}
}
