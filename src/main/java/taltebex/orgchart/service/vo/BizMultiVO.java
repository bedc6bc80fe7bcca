/*
 * One business unit's name, in the language of the inherited langCode.
 */
package taltebex.orgchart.service.vo;

public class BizMultiVO extends OrgVO {
	private String bizName;

	public String getBizName() {
		return bizName;
	}
	public void setBizName(String bizName) {
		this.bizName = bizName;
	}
}
