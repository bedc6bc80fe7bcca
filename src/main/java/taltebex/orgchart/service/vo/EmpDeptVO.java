/*
 * An employee's posting in a department, with a useYn flag.
 */
package taltebex.orgchart.service.vo;

public class EmpDeptVO extends OrgVO {
	private String useYn;

	public String getUseYn() {
		return useYn;
	}
	public void setUseYn(String useYn) {
		this.useYn = useYn;
	}
}
