/*
 * Declares three combined org lookups by grpSeq and langCode, one of them also narrowed by a
 * searchWord, each returning rows of String-to-Object maps.
 */
package taltebex.orgchart.service;

import java.util.List;
import java.util.Map;

public interface IOrgService {
	public List<Map<String, Object>> SelectCompBizDeptList(String grpSeq, String langCode);
	public List<Map<String, Object>> SelectOrgChartList(String grpSeq, String langCode);
	
	public List<Map<String, Object>> SelectOrgChart(String grpSeq, String searchWord, String langCode);
}
