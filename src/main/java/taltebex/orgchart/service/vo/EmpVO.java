/*
 * Employee record adding a login id, three passwords, an email address and a resign flag to the
 * inherited keys. The tests set passwords as plain text and check them later through CheckPasswd
 * by kind, 'login' or 'appr'; changing the login password leaves the approval one as it was.
 */
package taltebex.orgchart.service.vo;

public class EmpVO extends OrgVO {
	private String loginId;
	private String loginPasswd;
	private String apprPasswd;
	private String payPasswd;
	private String emailAddr;
	private String resignYn;

	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getLoginPasswd() {
		return loginPasswd;
	}
	public void setLoginPasswd(String loginPasswd) {
		this.loginPasswd = loginPasswd;
	}

	public String getApprPasswd() {
		return apprPasswd;
	}
	public void setApprPasswd(String apprPasswd) {
		this.apprPasswd = apprPasswd;
	}

	public String getPayPasswd() {
		return payPasswd;
	}
	public void setPayPasswd(String payPasswd) {
		this.payPasswd = payPasswd;
	}

	public String getEmailAddr() {
		return emailAddr;
	}
	public void setEmailAddr(String emailAddr) {
		this.emailAddr = emailAddr;
	}

	public String getResignYn() {
		return resignYn;
	}
	public void setResignYn(String resignYn) {
		this.resignYn = resignYn;
	}
}
