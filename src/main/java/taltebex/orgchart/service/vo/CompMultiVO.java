/*
 * One company's name, in the language of the inherited langCode.
 */
package taltebex.orgchart.service.vo;

public class CompMultiVO extends OrgVO {
	private String compName;

	public String getCompName() {
		return compName;
	}
	public void setCompName(String compName) {
		this.compName = compName;
	}
}
