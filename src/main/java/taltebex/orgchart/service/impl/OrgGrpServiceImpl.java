/*
 * Reads the organization structure through MyBatis: groups, companies, business units, departments
 * and group paths, each returned as map rows. Construction and statement-ID building follow the
 * same pattern as the employee service: dbType picks the namespace, and sqlSession or the
 * inherited sqlSessionFactory carries the queries. Most methods make a single call.
 * SelectGrouppingCompList chains three statements, turning an employee's companies into the
 * expanded company list of their grouping.
 */
package taltebex.orgchart.service.impl;

import taltebex.orgchart.dao.mariadb;
import taltebex.orgchart.dao.oracle;
import taltebex.orgchart.service.IOrgGrpService;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.TransactionFactory;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

public class OrgGrpServiceImpl extends AbstractOrgServiceImpl implements IOrgGrpService {
	/**
	 * Null for the connection-details constructor; otherwise it holds the caller's session.
	 */
	private SqlSession sqlSession = null;

	/**
	 * The lowercased dbType is used as the namespace segment unmapped. Only exactly "mariadb"
	 * picks mariadbDriver, and all other values pick oracleDriver.
	 */
	public OrgGrpServiceImpl(String dbType, String url, String username, String password) {
		this.dbType = dbType.toLowerCase();
		String driver = "mariadb".equals(this.dbType) ? mariadbDriver : oracleDriver;
        DataSource dataSource = new PooledDataSource(driver, url, username, password);        
        TransactionFactory transactionFactory = new JdbcTransactionFactory();
        Environment environment = new Environment("development", transactionFactory, dataSource);
        Configuration configuration = new Configuration(environment);
        configuration.addMapper(mariadb.class);
        configuration.addMapper(oracle.class);
        sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
	}

	public OrgGrpServiceImpl(SqlSession sqlSession) throws SQLException {
		// Each mapper type is added only if missing, because MyBatis rejects a second registration
		// of the same type.
		if(!sqlSession.getConfiguration().hasMapper(mariadb.class)) sqlSession.getConfiguration().addMapper(mariadb.class);
		if(!sqlSession.getConfiguration().hasMapper(oracle.class)) sqlSession.getConfiguration().addMapper(oracle.class);		
		// Opens a connection just to read the driver name and closes it again; an SQLException
		// propagates to the caller.
		Connection con = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
		dbType = con.getMetaData().getDriverName().toLowerCase();
		// Driver names containing mariadb or mysql become "mariadb" and all others become
		// "oracle", so an unrecognized driver falls back to the oracle statements.
		dbType = (dbType.indexOf("mariadb") < 0 && dbType.indexOf("mysql") < 0) ? "oracle" : "mariadb";
		con.close();
		this.sqlSession = sqlSession;
	}	
	
	/**
	 * Skips the metadata probe and applies the same mapping to the caller's string; "MariaDB"
	 * becomes "mariadb".
	 */
	public OrgGrpServiceImpl(SqlSession sqlSession, String dbType) throws SQLException {
		if(!sqlSession.getConfiguration().hasMapper(mariadb.class)) sqlSession.getConfiguration().addMapper(mariadb.class);
		if(!sqlSession.getConfiguration().hasMapper(oracle.class)) sqlSession.getConfiguration().addMapper(oracle.class);		
		this.dbType = dbType.toLowerCase();
		this.dbType = (this.dbType.indexOf("mariadb") < 0 && this.dbType.indexOf("mysql") < 0) ? "oracle" : "mariadb";
		this.sqlSession = sqlSession;
	}

	@Override
	public List<Map<String, Object>> SelectGroupList() {
		// No filter is sent, so the statement receives null as its parameter object.
		List<Map<String, Object>> groupList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectGroupList", null);
		return groupList;
	}

	@Override
	public List<Map<String, Object>> SelectCompList(String grpSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("langCode", langCode);
		
		// Both SelectCompList overloads run the same selectCompList statement. They differ only in
		// whether empSeq is present in the map.
		List<Map<String, Object>> compList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectCompList", paramMap);
		return compList;
	}

	@Override
	public List<Map<String, Object>> SelectCompList(String grpSeq, String empSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("empSeq", empSeq);
		paramMap.put("langCode", langCode);
		
		// Adds empSeq to the same statement the two-argument overload runs.
		List<Map<String, Object>> compList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectCompList", paramMap);
		return compList;
	}

	@Override
	public Map<String, Object> SelectComp(String compSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("compSeq", compSeq);
		paramMap.put("langCode", langCode);
		
		Map<String, Object> comp = getQueryResultOne(sqlSession, "taltebex.orgchart.dao."+dbType+".selectComp", paramMap);
		return comp;
	}

	@Override
	public List<Map<String, Object>> SelectBizList(String grpSeq, String compSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("compSeq", compSeq);
		paramMap.put("langCode", langCode);

		// The business-unit list is filtered by group and company.
		List<Map<String, Object>> bizList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectBizList", paramMap);
		return bizList;
	}

	@Override
	public Map<String, Object> SelectBiz(String bizSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("bizSeq", bizSeq);
		paramMap.put("langCode", langCode);
		
		Map<String, Object> biz = getQueryResultOne(sqlSession, "taltebex.orgchart.dao."+dbType+".selectBiz", paramMap);
		return biz;
	}

	/**
	 * Four-argument form, filtered by company and business unit.
	 */
	@Override
	public List<Map<String, Object>> SelectDeptList(String grpSeq, String compSeq, String bizSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("compSeq", compSeq);
		paramMap.put("bizSeq", bizSeq);
		paramMap.put("langCode", langCode);
		
		// This overload and the next share the selectDeptList statement; the keys present, bizSeq
		// and compSeq or empSeq, are all that set them apart.
		List<Map<String, Object>> deptList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectDeptList", paramMap);
		return deptList;
	}

	@Override
	public List<Map<String, Object>> SelectDeptList(String grpSeq, String empSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("empSeq", empSeq);
		paramMap.put("langCode", langCode);
		
		List<Map<String, Object>> deptList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectDeptList", paramMap);
		return deptList;
	}

	@Override
	public Map<String, Object> SelectDept(String deptSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("deptSeq", deptSeq);
		paramMap.put("langCode", langCode);
		
		// Single department row via getQueryResultOne.
		Map<String, Object> dept = getQueryResultOne(sqlSession, "taltebex.orgchart.dao."+dbType+".selectDept", paramMap);
		return dept;
	}

	@Override
	public List<Map<String, Object>> SelectGroupPathList(String pathSeq, String osType) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("pathSeq", pathSeq);
		paramMap.put("osType", osType);
		
		// osType travels with pathSeq into selectGroupPath, and the rows are returned directly.
		return getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectGroupPath", paramMap);
	}
	
	/**
	 * Returns the companies grouped with those an employee belongs to, or null when the employee
	 * has no department rows.
	 */
	@Override
	public List<Map<String, Object>> SelectGrouppingCompList(String grpSeq, String empSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("langCode", langCode);
		paramMap.put("empSeq", empSeq);
		// The first step lists the employee's department memberships to learn their companies.
		List<Map<String, Object>> empList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpDeptList", paramMap);
		System.out.println("empList : "+empList);
		List<String> compSeqList = null;
		if(empList != null){
			compSeqList = new ArrayList<String>();
			for(Map<String, Object> map : empList){
				// Every row must carry compSeq; otherwise toString fails. Rows naming companies
				// 10, 10 and 20 give the list [10, 10, 20], duplicates kept.
				compSeqList.add(map.get("compSeq").toString());
			}
		}
		if(compSeqList != null && compSeqList.size() > 0){
			// The same paramMap is reused, so grpSeq, empSeq and langCode stay set across all
			// three statements.
			paramMap.put("compSeqList", compSeqList);
			List<Map<String, Object>> compList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectGrouppingComp", paramMap);
			if(compList != null){
				// The grouping result replaces the list. If selectGrouppingComp returns null, the
				// employee's own company list is kept for the final query.
				compSeqList = new ArrayList<String>();
				for(Map<String, Object> map : compList){
					compSeqList.add(map.get("compSeq").toString());
				}
			}

			// Re-put because the list reference may have been replaced; for example, [10, 20]
			// could widen to [10, 20, 30].
			paramMap.put("compSeqList", compSeqList);
			// The final rows come from selectCompList, now with compSeqList as well as empSeq in
			// the map.
			compList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectCompList", paramMap);

			return compList;
		} else {
			return null;
		}
	}
}
