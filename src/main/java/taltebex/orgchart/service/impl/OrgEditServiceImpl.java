/*
 * Writes organization-chart data (companies, business units, departments, employees, their
 * multilingual rows and department assignments) through MyBatis statements, and checks and changes
 * employee passwords. A constructor either builds its own pooled MyBatis setup from a URL or
 * attaches to a caller's SqlSession, registers the mariadb and oracle mapper interfaces, and sets
 * dbType, which names the statement namespace. Each method forms the id "taltebex.orgchart.dao." +
 * dbType + "." + statement and passes it, with this.sqlSession, to the inherited setQuery,
 * getQueryResultOne and getQueryResultList helpers. Inserts fill a missing key from selectSeq
 * first, and department updates also rewrite parent types and the paths and path names of child
 * departments.
 */
package taltebex.orgchart.service.impl;

import taltebex.orgchart.dao.mariadb;
import taltebex.orgchart.dao.oracle;
import taltebex.orgchart.service.IOrgEditService;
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
import taltebex.orgchart.util.CryptoUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.TransactionFactory;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.apache.ibatis.type.JdbcType;

/**
 * Holds no transaction logic of its own; every method runs its statements on the one shared
 * sqlSession, so a multi-statement method such as UpdateDept commits or rolls back only as that
 * session is managed by its owner.
 */
public class OrgEditServiceImpl extends AbstractOrgServiceImpl implements IOrgEditService {

	/**
	 * Set only by the two SqlSession constructors; the URL constructor leaves it null and fills
	 * the inherited sqlSessionFactory instead.
	 */
	private SqlSession sqlSession= null; // sqlsession 공유 처리
    /**
     * OrgEditServiceImpl 생성자 (DB 연결 URL 방식 처리)
     * @param dbType
     * @param url
     * @param username
     * @param password
     */
    public OrgEditServiceImpl(String dbType, String url, String username, String password) {

		// The lowercased value is stored unchanged and becomes the statement namespace, so only
		// "mariadb" or "oracle" in any case match a registered mapper.
		this.dbType = dbType.toLowerCase();
		// Only an exact "mariadb" picks the MariaDB driver; every other value, including "mysql",
		// gets the Oracle driver.
		String driver = "mariadb".equals(this.dbType) ? this.mariadbDriver : this.oracleDriver;

		DataSource dataSource = new PooledDataSource(driver, url, username, password);
		TransactionFactory transactionFactory = new JdbcTransactionFactory();
		Environment environment = new Environment("development", transactionFactory, dataSource);
		Configuration configuration = new Configuration(environment);
		configuration.addMapper(mariadb.class);
		configuration.addMapper(oracle.class);
        // MyBatis binds null parameters as JdbcType.OTHER by default; NULL lets null VO fields
        // bind on drivers that reject OTHER.
        configuration.setJdbcTypeForNull(JdbcType.NULL); // sqlsession 공유 문제로 인한 등록 처리

		sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
	}

	/**
	 * OrgEditServiceImpl 생성자 (기존 SqlSession 에 Object Mapper 등록 처리)
	 * @param sqlSession
	 */
    public OrgEditServiceImpl(SqlSession sqlSession) throws SQLException {
    	// MyBatis throws when a mapper type is added twice, so the checks let several instances
    	// share one SqlSession configuration.
    	if (!sqlSession.getConfiguration().hasMapper(mariadb.class)) {
        	sqlSession.getConfiguration().addMapper(mariadb.class);
        }
        if (!sqlSession.getConfiguration().hasMapper(oracle.class)) {
        	sqlSession.getConfiguration().addMapper(oracle.class);
        }
        sqlSession.getConfiguration().setJdbcTypeForNull(JdbcType.NULL); // sqlsession 공유 문제로 인한 등록 처리

		// A pooled connection is borrowed only to read driver metadata and is returned at once.
		Connection con = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
    	this.dbType = con.getMetaData().getDriverName().toLowerCase();
    	// A driver name such as "MariaDB Connector/J" or "MySQL Connector/J" lowercases to text
    	// containing "mariadb" or "mysql" and maps to "mariadb"; any other name maps to "oracle".
    	this.dbType = this.dbType.indexOf("mariadb") < 0 && this.dbType.indexOf("mysql") < 0 ? "oracle" : "mariadb";
    	con.close();
    	this.sqlSession = sqlSession;
    }


    /**
     * OrgEditServiceImpl 생성자 (기존 SqlSession 에 Object Mapper 등록 처리 + DB 타입 지정)
     * @param sqlSession
     * @param dbType
     * @throws SQLException
     */
    public OrgEditServiceImpl(SqlSession sqlSession, String dbType) throws SQLException {
    	if (!sqlSession.getConfiguration().hasMapper(mariadb.class)) {
        	sqlSession.getConfiguration().addMapper(mariadb.class);
        }
        if (!sqlSession.getConfiguration().hasMapper(oracle.class)) {
        	sqlSession.getConfiguration().addMapper(oracle.class);
        }
        sqlSession.getConfiguration().setJdbcTypeForNull(JdbcType.NULL); // sqlsession 공유 문제로 인한 등록 처리

    	this.dbType = dbType.toLowerCase();
    	// Same rule as the detecting constructor, applied to the caller's text: "MySQL" becomes
    	// "mariadb", "Tibero" or "" becomes "oracle".
    	this.dbType = this.dbType.indexOf("mariadb") < 0 && this.dbType.indexOf("mysql") < 0 ? "oracle" : "mariadb";
    	this.sqlSession = sqlSession;
    }

	// Insert comp 기본 테이블
	@Override
	public String InsertComp(CompVO compVO){

		// A null or empty key draws a new one from the "seq" column of selectSeq; a key the caller
		// supplied is kept and inserted as is.
		if(compVO.getCompSeq() == null || StringUtils.isEmpty(compVO.getCompSeq())) {
			String orgSeq = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectSeq", null).get("seq").toString();
			compVO.setCompSeq(orgSeq);
		}

		Boolean result = setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertComp", compVO);
		// Returns the key actually inserted, generated or given, or "-1" when setQuery reports
		// failure.
		return result ? compVO.getCompSeq() : "-1";
	}

	// Update comp 기본 테이블
	@Override
	public boolean UpdateComp(CompVO compVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateComp", compVO);
	}

	// Insert Comp_multi 다국어 테이블
	@Override
	public boolean InsertCompMulti(CompMultiVO compMultiVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertCompMulti", compMultiVO);
	}

	// Update Comp_multi 다국어 테이블
	@Override
	public boolean UpdateCompMulti(CompMultiVO compMultiVO){
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateCompMulti", compMultiVO);
	}

	// Insert biz 기본 테이블
	@Override
	public String InsertBiz(BizVO bizVO) {

		if(bizVO.getBizSeq() == null || StringUtils.isEmpty(bizVO.getBizSeq())) {
			String orgSeq = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectSeq", null).get("seq").toString();
			bizVO.setBizSeq(orgSeq);
		}

		Boolean result = setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertBiz", bizVO);
		return result ? bizVO.getBizSeq() : "-1";
	}

	// Update biz 기본 테이블
	@Override
	public boolean UpdateBiz(BizVO bizVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateBiz", bizVO);
	}

	// Insert biz_multi 다국어 테이블
	@Override
	public boolean InsertBizMulti(BizMultiVO bizMultiVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertBizMulti", bizMultiVO);
	}

	// Update biz_multi 다국어 테이블
	@Override
	public boolean UpdateBizMulti(BizMultiVO bizMultiVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateBizMulti", bizMultiVO);
	}

	// Insert Dept 기본 테이블
    @Override
    public String InsertDept(DeptVO deptVO) {
        boolean result = false;
        if(deptVO.getDeptSeq() == null || StringUtils.isEmpty(deptVO.getDeptSeq())) {
			String orgSeq = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectSeq", null).get("seq").toString();
        	deptVO.setDeptSeq(orgSeq);
        }

        // The parent-type refresh below runs whatever this insert returned, and its own outcome
        // does not change the returned key.
        result = setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertDept", deptVO);

        Map<String, Object> parentDeptMap = new HashMap<String, Object>();
        parentDeptMap.put("parentDeptSeq", deptVO.getParentDeptSeq());
        parentDeptMap.put("groupSeq", deptVO.getGroupSeq());
        // selectPtype reads the parent's type now that it has the new child, and the merged
        // columns feed updateParentDeptPType for that parent.
        parentDeptMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectPtype", parentDeptMap));

        setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateParentDeptPType", parentDeptMap);

        return result ? deptVO.getDeptSeq() : "-1";
    }

    // Update Dept 기본 테이블
    @Override
    public boolean UpdateDept(DeptVO deptVO) {
        boolean result = false;

		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("deptSeq", deptVO.getDeptSeq());
		paramMap.put("groupSeq", deptVO.getGroupSeq());
		paramMap.put("parentDeptSeq", deptVO.getParentDeptSeq());
		// The lookup uses the requested parentDeptSeq, so path and deptLevel are computed for the
		// department's new position.
		paramMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectPathAndDeptLevel", paramMap));

        deptVO.setPath((String) paramMap.get("path"));
		// deptLevel goes through toString because the driver may return Integer, Long or
		// BigDecimal; for example BigDecimal 3 becomes "3" and then 3.
		deptVO.setDeptLevel(Integer.parseInt(paramMap.get("deptLevel").toString()));

		// 부서의 부모부서 가져오기
		paramMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectParentDeptSeqAndPath", paramMap));
		// This query's columns overwrite the same keys in paramMap; the comparison below treats
		// the parentDeptSeq it returns as the stored, pre-update parent, so it must run before
		// updateDept.
		result = setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateDept", deptVO);

		// 부모부서가 변경되었을 경우 그 하위부서 정보 까지 업데이트 처리
		// 기존의 부모부서와 변경후의 부모부서가 다를경우
        String oldParentDeptSeq = (String) paramMap.get("parentDeptSeq");
        // When the parent is unchanged only updateDept runs; otherwise both parents' types, the
        // child paths and the child path names are rewritten.
        if (!oldParentDeptSeq.equals(deptVO.getParentDeptSeq())) {

			paramMap.put("newPath", deptVO.getPath());

			// 새로운 PTYPE 가져오기(변경된 path 기준)
			paramMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectPtype", paramMap));
			setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateParentDeptPType", paramMap);

			// 새로운 부모부서 가져오기
			paramMap.put("parentDeptSeq", deptVO.getParentDeptSeq());
			// Now recomputed for the new parent; the order of the two refreshes matters because
			// both share the same parentDeptSeq key.
			paramMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectPtype", paramMap));
			setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateParentDeptPType", paramMap);

			// 하위 부서들 경로값 변경처리!!!
			setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateChildPath", paramMap);

			// 하위부서중 부모부서명 변경되는 리스트 가져오기
			List<Map<String, Object>> resultList = getQueryResultList(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectReplacePathNameDeptList", paramMap);
			if (resultList != null) {
				for (Map<String, Object> param : resultList) {
					// deptSeq is taken out so the path-name lookups below see only the parent key,
					// and it is put back just before the update.
					String deptSeq = (String) param.remove("deptSeq");
					param.put("parentDeptSeq", oldParentDeptSeq);
					// A parent of "0" is the top level and has no path name, so the lookup is
					// skipped and the name stays null.
					if (!"0".equals(oldParentDeptSeq)) {
						param.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectParentPathName", param));
					}
					// Removing pathName stops the old parent's name from surviving into the
					// new-parent step when that step is skipped for "0".
					String oldParentDeptName = (String) param.remove("pathName");
					param.put("parentDeptSeq", deptVO.getParentDeptSeq());
					if (!"0".equals(deptVO.getParentDeptSeq())) {
						param.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectParentPathName", param));
					}
					String newParentDeptName = (String) param.get("pathName");
					// updatePathName swaps the old parent's path name for the new one in this
					// child's path name, for example "HQ|Sales" for "HQ|Ops".
					param.put("oldDeptName", oldParentDeptName);
					param.put("newDeptName", newParentDeptName);
					param.put("deptSeq", deptSeq);

					setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updatePathName", param);
				}
			}
        }
        // Reflects only the updateDept statement; the cascading updates do not affect it.
        return result;
    }

	// Insert Dept 다국어 테이블
	@Override
	public boolean InsertDeptMulti(DeptMultiVO deptMultiVO) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("deptSeq", deptMultiVO.getDeptSeq());
		paramMap.put("groupSeq", deptMultiVO.getGroupSeq());

		// The multilingual row takes its parentDeptSeq from the stored department, so the base
		// department row must be inserted before this call.
		Map<String, Object> parentDeptSeq = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectParentDeptSeqAndPath", paramMap);
		deptMultiVO.setParentDeptSeq((String) parentDeptSeq.get("parentDeptSeq"));

		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertDeptMulti", deptMultiVO);
	}

	// Update Dept 다국어 테이블
	@Override
	public boolean UpdateDeptMulti(DeptMultiVO deptMultiVO) {
		boolean result = false;

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("deptSeq", deptMultiVO.getDeptSeq());
		paramMap.put("groupSeq", deptMultiVO.getGroupSeq());
		paramMap.put("langCode", deptMultiVO.getLangCode());
		// 부서의 기존 부서명 가져오기
		paramMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectDeptName", deptMultiVO));

		// 부서의 부모부서 가져오기

		paramMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectParentDeptSeqAndPath", paramMap));

		// The path name is the parent's path name, a "|" and the new name, for example "HQ|Sales"
		// + "|" + "East" gives "HQ|Sales|East"; a parent of null or "0" gives just "East".
		if (paramMap.get("parentDeptSeq") != null && !"0".equals(paramMap.get("parentDeptSeq"))) {
			paramMap.putAll(getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectParentPathName", paramMap));
			deptMultiVO.setPathName(paramMap.get("pathName") + "|" + deptMultiVO.getDeptName());
		} else {
			deptMultiVO.setPathName(deptMultiVO.getDeptName());
		}

		// 부서명 업데이트
        result = setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateDeptMulti", deptMultiVO);

		// 하위부서중 부모부서명 변경되는 리스트 가져오기
		List<Map<String, Object>> resultList = getQueryResultList(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectReplacePathNameDeptList", paramMap);
		if (resultList != null) {
			for (Map<String, Object> param : resultList) {
				// Each listed child has the old department name in its path name replaced by the
				// new name.
				param.put("oldDeptName", paramMap.get("deptName"));
				param.put("newDeptName", deptMultiVO.getDeptName());
				setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updatePathName", param);
			}
		}
		return result;
	}

	// Insert emp 기본 테이블
	@Override
	public String InsertEmp(EmpVO empVO) throws Exception {

		Map<String, Object> userId = null;
		// 아이디 유효성 체크
		userId = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectUserId", empVO);
		// Any returned row means the login id is taken; the method returns "-1" before
		// transforming passwords or allocating a key.
		if(userId != null && userId.size() > 0)
		{
		    logger.error("userId duplication...");
		    return "-1";
		}
		// 로그인 비밀번호 암호화
        if (empVO.getLoginPasswd() != null && StringUtils.isNotEmpty(empVO.getLoginPasswd())) {
        	empVO.setLoginPasswd(CryptoUtil.getOneWayPassword(empVO.getLoginPasswd()));
        }
        // 결재 비밀번호 암호화
        if (empVO.getApprPasswd() != null && StringUtils.isNotEmpty(empVO.getApprPasswd())) {
        	empVO.setApprPasswd(CryptoUtil.getOneWayPassword(empVO.getApprPasswd()));
        }
        // 급여 비밀번호 암호화
        if (empVO.getPayPasswd() != null && StringUtils.isNotEmpty(empVO.getPayPasswd())) {
        	empVO.setPayPasswd(CryptoUtil.getOneWayPassword(empVO.getPayPasswd()));
        }

		// The key is drawn only after the duplicate check, so a rejected insert consumes no
		// sequence value.
		if(empVO.getEmpSeq() == null || StringUtils.isEmpty(empVO.getEmpSeq())) {
			String orgSeq = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectSeq", null).get("seq").toString();
        	empVO.setEmpSeq(orgSeq);
		}

		Boolean result = setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertEmp", empVO);
		return result ? empVO.getEmpSeq() : "-1";
	}

	// Update emp 기본 테이블
	@Override
	public boolean UpdateEmp(EmpVO empVO) throws Exception{

	 		// 로그인 비밀번호 암호화
		    if (empVO.getLoginPasswd() != null && StringUtils.isNotEmpty(empVO.getLoginPasswd())) {
                empVO.setLoginPasswd(CryptoUtil.getOneWayPassword(empVO.getLoginPasswd()));
            }
	        // 결재 비밀번호 암호화
	        if (empVO.getApprPasswd() != null && StringUtils.isNotEmpty(empVO.getApprPasswd())) {
                empVO.setApprPasswd(CryptoUtil.getOneWayPassword(empVO.getApprPasswd()));
            }
	        // 급여 비밀번호 암호화
	        if (empVO.getPayPasswd() != null && StringUtils.isNotEmpty(empVO.getPayPasswd())) {
                empVO.setPayPasswd(CryptoUtil.getOneWayPassword(empVO.getPayPasswd()));
            }

		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateEmp", empVO);
	}

	// Insert Emp 다국어 테이블
	@Override
	public boolean InsertEmpMulti(EmpMultiVO empMultiVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertEmpMulti", empMultiVO);
	}

	// Update Emp 다국어 테이블
	@Override
	public boolean UpdateEmpMulti(EmpMultiVO empMultiVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateEmpMulti", empMultiVO);
	}

	// Insert EmpDept 테이블 : 인사발령
	@Override
	public boolean InsertEmpDept(EmpDeptVO empDeptVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertEmpDept", empDeptVO);
	}

	// Update EmpDept 테이블 : 인사발령
	@Override
	public boolean UpdateEmpDept(EmpDeptVO empDeptVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateEmpDept", empDeptVO);
	}

	// Insert EmpDept 다국어 테이블
	@Override
	public boolean InsertEmpDeptMulti(EmpDeptMultiVO empDeptMultiVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".insertEmpDeptMulti", empDeptMultiVO);
	}

	// Update EmpDept 다국어 테이블
	@Override
	public boolean UpdateEmpDeptMulti(EmpDeptMultiVO empDeptMultiVO) {
		return setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateEmpDeptMulti", empDeptMultiVO);
	}

	// 비밀번호 변경 (0: 성공, 1: 기존 비밀번호 불일치, 2: 실패)
	@Override
	public int UpdatePasswd(String type, String grpSeq, String empSeq, String oldPasswd, String newPasswd) {

	    // Both passwords are transformed first; a failure on either returns 2 before the database
	    // is read.
	    try {

	        oldPasswd = CryptoUtil.getOneWayPassword(oldPasswd);
	        newPasswd = CryptoUtil.getOneWayPassword(newPasswd);

	    } catch (Exception e) {
	        return 2;
	    }

		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("grpSeq", grpSeq);
        paramMap.put("empSeq", empSeq);
        paramMap.put("type", type);
        paramMap.put("oldPasswd", oldPasswd);
        paramMap.put("newPasswd", newPasswd);

        // selectEmpPasswd receives both transformed values, and the stored one is compared below.
        Map<String, Object> resultMap = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectEmpPasswd", paramMap);
        if (resultMap == null) {
        	return 2;
        }
        // Matching relies on the same plain password always transforming to the same stored
        // string; a mismatch returns 1 and leaves the row untouched.
        if (!resultMap.get("passwd").equals(oldPasswd)) {
        	return 1;
        }
        // A missing row or a failed update both give 2, so callers cannot tell those cases apart.
        boolean result = setQuery(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".updateEmpPasswd", paramMap);
        if (!result) {
        	return 2;
        }
        return 0;
	}

	// 로그인 사용자 비밀번호체크
	@Override
	public int CheckPasswd(String type, String grpSeq, String loginId, String passwd)
	{
	    try {
	        // Return codes: 0 match, 1 no user for the group, login id and type, 2 wrong password,
	        // 3 the password could not be transformed.
	        passwd = CryptoUtil.getOneWayPassword(passwd);
        } catch (Exception e) {
            return 3;
        }

		Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("grpSeq", grpSeq);
        paramMap.put("loginId", loginId);
        paramMap.put("type", type);
        paramMap.put("passwd", passwd);

        // The transformed password is both passed to the query and compared with the returned
        // "passwd" column, so a row is needed only for the login id to exist.
        Map<String, Object> resultMap = getQueryResultOne(this.sqlSession, "taltebex.orgchart.dao." + this.dbType + ".selectUserPasswd", paramMap);
        if( resultMap == null ){
            return 1;   // 아이디가 존재하지 않음
        }
        else if( !resultMap.get("passwd").equals(passwd)) {
        	return 2;
        }
        return 0;
	}
}
