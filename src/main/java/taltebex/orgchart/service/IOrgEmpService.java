/*
 * Declares lookups of Emp records, filtered by group, Comp, Biz, Dept, email domain or an explicit
 * seq list. Each record is returned as a String-to-Object map.
 */
package taltebex.orgchart.service;

import java.util.List;
import java.util.Map;

public interface IOrgEmpService {
	/**
	 * SelectEmpList has four overloads, told apart by parameter count and types, that range from
	 * grpSeq alone up to grpSeq, compSeq, bizSeq and deptSeq. The List<String> overload at the end
	 * takes an explicit empSeq list.
	 */
	public List<Map<String, Object>> SelectEmpList(String grpSeq, String compSeq, String bizSeq, String deptSeq, String langCode);
	public List<Map<String, Object>> SelectEmpList(String grpSeq, String langCode);
	public List<Map<String, Object>> SelectEmpList(String grpSeq, String compSeq, String langCode);
	public List<Map<String, Object>> SelectEmpListSearchDomain(String grpSeq, String emailDomain, String langCode);
	
	public Map<String, Object> SelectEmp(String empSeq, String langCode);
	public Map<String, Object> SelectEmp(String Email, String empSeq, String langCode);
	
	public List<Map<String, Object>> SelectEmpDeptList(String empSeq, String langCode);
	public Map<String, Object> SelectEmpDept(String deptSeq, String empSeq, String langCode);
	
	public List<Map<String, Object>> SelectResignList(String grpSeq, String langCode);
	public List<Map<String, Object>> SelectMoveDeptList(String empSeq, String langCode);
	/**
	 * This is the only method here without a langCode, and it passes the date range as Strings.
	 */
	public List<Map<String, Object>> SelectAbsenceList(String empSeq, String absenceStartDate, String absenceEndDate);
	public List<Map<String, Object>> SelectProxyList(String absenceSeq, String langCode);
	
	public List<Map<String, Object>> SelectEmpList(String grpSeq, List<String> empSeqList, String langCode);
}
