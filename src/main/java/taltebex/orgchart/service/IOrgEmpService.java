package taltebex.orgchart.service;

import java.util.List;
import java.util.Map;

public interface IOrgEmpService {
	public List<Map<String, Object>> SelectEmpList(String groupSeq, String compSeq, String bizSeq, String deptSeq, String searchWord);
	public List<Map<String, Object>> SelectEmpList(String groupSeq, String deptSeq);
	public List<Map<String, Object>> SelectEmpList(String groupSeq, String compSeq, String bizSeq);
	public List<Map<String, Object>> SelectEmpListSearchDomain(String groupSeq, String compSeq, String searchWord);
	
	public Map<String, Object> SelectEmp(String groupSeq, String empSeq);
	public Map<String, Object> SelectEmp(String groupSeq, String empSeq, String compSeq);
	
	public List<Map<String, Object>> SelectEmpDeptList(String groupSeq, String empSeq);
	public Map<String, Object> SelectEmpDept(String groupSeq, String empSeq, String groupingSeq);
	
	public List<Map<String, Object>> SelectResignList(String groupSeq, String compSeq);
	public List<Map<String, Object>> SelectMoveDeptList(String groupSeq, String compSeq);
	public List<Map<String, Object>> SelectAbsenceList(String groupSeq, String compSeq, String empSeq);
	public List<Map<String, Object>> SelectProxyList(String groupSeq, String empSeq);
	
	public List<Map<String, Object>> SelectEmpList(String groupSeq, List<String> deptSeqs, String searchWord);
}
