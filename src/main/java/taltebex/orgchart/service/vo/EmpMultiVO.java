/*
 * One employee's name, in the language of the inherited langCode.
 */
package taltebex.orgchart.service.vo;

public class EmpMultiVO extends OrgVO {
	private String empName;

	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
}
