/*
 * Declares lookups over the group, Comp, Biz and Dept hierarchy, returning either lists or single
 * rows of String-to-Object maps.
 */
package taltebex.orgchart.service;

import java.util.List;
import java.util.Map;

public interface IOrgGrpService {
	/**
	 * Takes no filter, unlike every other method here.
	 */
	public List<Map<String, Object>> SelectGroupList();
	public List<Map<String, Object>> SelectCompList(String grpSeq, String empSeq, String langCode);
	public List<Map<String, Object>> SelectCompList(String grpSeq, String langCode);
	public List<Map<String, Object>> SelectGrouppingCompList(String grpSeq, String empSeq, String langCode);
	
	public Map<String, Object> SelectComp(String compSeq, String langCode);
	
	public List<Map<String, Object>> SelectBizList(String grpSeq, String compSeq, String langCode);
	
	public Map<String, Object> SelectBiz(String bizSeq, String langCode);
	
	public List<Map<String, Object>> SelectDeptList(String grpSeq, String compSeq, String bizSeq, String langCode);
	/**
	 * Shares its name with the four-argument overload above but filters by empSeq instead of
	 * compSeq and bizSeq.
	 */
	public List<Map<String, Object>> SelectDeptList(String grpSeq, String empSeq, String langCode);
	
	public Map<String, Object> SelectDept(String deptSeq, String langCode);
	
	/**
	 * Takes osType in place of langCode.
	 */
	public List<Map<String, Object>> SelectGroupPathList(String pathSeq, String osType);
}
