package taltebex.orgchart.service;

import java.util.List;
import java.util.Map;

public interface IOrgGrpService {
	public List<Map<String, Object>> SelectGroupList();
	public List<Map<String, Object>> SelectCompList(String groupSeq, String isApproval, String searchWord);
	public List<Map<String, Object>> SelectCompList(String groupSeq, String langCode);
	public List<Map<String, Object>> SelectGrouppingCompList(String groupSeq, String shareType, String isApproval);
	
	public Map<String, Object> SelectComp(String groupSeq, String compSeq);
	
	public List<Map<String, Object>> SelectBizList(String groupSeq, String compSeq, String isApproval);
	
	public Map<String, Object> SelectBiz(String groupSeq, String bizSeq);
	
	public List<Map<String, Object>> SelectDeptList(String groupSeq, String compSeq, String bizSeq, String isApproval);
	public List<Map<String, Object>> SelectDeptList(String groupSeq, String compSeq, String bizSeq);
	
	public Map<String, Object> SelectDept(String groupSeq, String deptSeq);
	
	public List<Map<String, Object>> SelectGroupPathList(String groupSeq, String compSeq);
}
