/*
 * Declares insert and update operations for Comp, Biz, Dept, Emp and EmpDept records, each with a
 * single-VO form and a Multi-VO form. It also declares two password calls that take a type and a
 * group seq.
 */
package taltebex.orgchart.service;

import taltebex.orgchart.service.vo.BizMultiVO;
import taltebex.orgchart.service.vo.BizVO;
import taltebex.orgchart.service.vo.CompMultiVO;
import taltebex.orgchart.service.vo.CompVO;
import taltebex.orgchart.service.vo.DeptMultiVO;
import taltebex.orgchart.service.vo.DeptVO;
import taltebex.orgchart.service.vo.EmpDeptMultiVO;
import taltebex.orgchart.service.vo.EmpDeptVO;
import taltebex.orgchart.service.vo.EmpMultiVO;
import taltebex.orgchart.service.vo.EmpVO;

public interface IOrgEditService {
	/**
	 * Single inserts return a String, while updates and every Multi call return a boolean;
	 * InsertEmpDept is the exception, returning a boolean.
	 */
	public String InsertComp(CompVO compVO);
	public boolean UpdateComp(CompVO compVO);
	public boolean InsertCompMulti(CompMultiVO compMultiVO);
	public boolean UpdateCompMulti(CompMultiVO compMultiVO);
	
	public String InsertBiz(BizVO bizVO);
	public boolean UpdateBiz(BizVO bizVO);
	public boolean InsertBizMulti(BizMultiVO bizMultiVO);
	public boolean UpdateBizMulti(BizMultiVO bizMultiVO);
	
	public String InsertDept(DeptVO deptVO);
	public boolean UpdateDept(DeptVO deptVO);
	public boolean InsertDeptMulti(DeptMultiVO deptMultiVO);
	public boolean UpdateDeptMulti(DeptMultiVO deptMultiVO);

	/**
	 * Only the two single Emp calls declare a checked Exception, so callers must handle it or
	 * rethrow it.
	 */
	public String InsertEmp(EmpVO empVO) throws Exception;
	public boolean UpdateEmp(EmpVO empVO) throws Exception;
	public boolean InsertEmpMulti(EmpMultiVO empMultiVO);
	public boolean UpdateEmpMulti(EmpMultiVO empMultiVO);
	
	public boolean InsertEmpDept(EmpDeptVO empDeptVO);
	public boolean UpdateEmpDept(EmpDeptVO empDeptVO);
	public boolean InsertEmpDeptMulti(EmpDeptMultiVO empDeptMultiVO);
	public boolean UpdateEmpDeptMulti(EmpDeptMultiVO empDeptMultiVO);
	
	/**
	 * Both password calls return an int, not a boolean. UpdatePasswd takes empSeq with old and new
	 * values, while CheckPasswd takes loginId and a single value.
	 */
	public int UpdatePasswd(String type, String grpSeq, String empSeq, String oldPasswd, String newPasswd);
	public int CheckPasswd(String type, String grpSeq, String loginId, String passwd);
}
