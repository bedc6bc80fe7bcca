package taltebex.orgchart.service;

import java.util.List;
import java.util.Map;

public interface IOrgService {
	public List<Map<String, Object>> SelectCompBizDeptList(String groupSeq, String compSeq);
	public List<Map<String, Object>> SelectOrgChartList(String groupSeq, String compSeq);
	
	public List<Map<String, Object>> SelectOrgChart(String groupSeq, String compSeq, String deptSeq);
}
