/*
 * Declares two lookups, for common codes and for additional options, each taking a parameter map
 * and returning rows of String-to-String maps.
 */
package taltebex.orgchart.service;

import java.util.List;
import java.util.Map;

public interface ICommonCodeService {
	/**
	 * 공통코드 조회
	 */
	public List<Map<String, String>> selectCommonCodeListAll(Map<String, Object> paramMap);
	
	/**
	 * 추가옵션 조회
	 */
	public List<Map<String, String>> selectOptionListAll(Map<String, Object> paramMap);
}
