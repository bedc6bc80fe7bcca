/*
 * Reads employee records for the organization chart through MyBatis and returns rows as maps:
 * members of an organization unit, single employees, an employee's departments, resignations,
 * department moves, absences and proxies. Each constructor fixes dbType, which selects the mapper
 * namespace (mariadb or oracle) that every statement ID is built from. The public methods pack
 * their arguments into a parameter map keyed by argument name. They then hand the built ID and
 * sqlSession to the inherited getQueryResultList or getQueryResultOne.
 */
package taltebex.orgchart.service.impl;

import taltebex.orgchart.dao.mariadb;
import taltebex.orgchart.dao.oracle;
import taltebex.orgchart.service.IOrgEmpService;

import java.sql.Connection;
import java.sql.SQLException;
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

public class OrgEmpServiceImpl extends AbstractOrgServiceImpl implements IOrgEmpService{
	/**
	 * Stays null when the instance is built from connection details; only the two SqlSession
	 * constructors assign it.
	 */
	private SqlSession sqlSession = null;

	/**
	 * Builds a private pooled data source and session factory, stores the factory in the inherited
	 * sqlSessionFactory, and leaves sqlSession null. dbType is only lowercased here, not mapped.
	 * Exactly "mariadb" selects mariadbDriver, and any other value selects oracleDriver; "Oracle",
	 * for example, becomes "oracle". The lowercased text itself becomes the namespace segment of
	 * every statement ID.
	 */
	public OrgEmpServiceImpl(String dbType, String url, String username, String password) {		
		this.dbType = dbType.toLowerCase();
		String driver = "mariadb".equals(this.dbType) ? mariadbDriver : oracleDriver;
        DataSource dataSource = new PooledDataSource(driver, url, username, password);        
        TransactionFactory transactionFactory = new JdbcTransactionFactory();
        Environment environment = new Environment("development", transactionFactory, dataSource);
        Configuration configuration = new Configuration(environment);
        // Both mapper interfaces are registered, so both namespaces resolve whatever dbType holds.
        configuration.addMapper(mariadb.class);
        configuration.addMapper(oracle.class);
        sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
	}
	
	/**
	 * Derives dbType from the JDBC driver name of the given session's data source.
	 */
	public OrgEmpServiceImpl(SqlSession sqlSession) throws SQLException {
		// MyBatis rejects registering a mapper type twice, so each type is added only when absent;
		// a shared configuration can therefore back several of these services.
		if(!sqlSession.getConfiguration().hasMapper(mariadb.class)) sqlSession.getConfiguration().addMapper(mariadb.class);
		if(!sqlSession.getConfiguration().hasMapper(oracle.class)) sqlSession.getConfiguration().addMapper(oracle.class);		
		// A connection is borrowed only to read driver metadata and is closed right after; a
		// failure to connect propagates as SQLException.
		Connection con = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
		dbType = con.getMetaData().getDriverName().toLowerCase();
		// Any driver name containing mariadb or mysql maps to "mariadb" and every other name maps
		// to "oracle". "MySQL Connector/J" lowercases to "mysql connector/j", so it becomes
		// "mariadb".
		dbType = (dbType.indexOf("mariadb") < 0 && dbType.indexOf("mysql") < 0) ? "oracle" : "mariadb";
		con.close();
		this.sqlSession = sqlSession;
	}	
	
	/**
	 * Works like the previous constructor but takes the database kind from the caller and opens no
	 * connection. The same mapping applies: "MySQL" gives "mariadb", and "postgres" gives
	 * "oracle".
	 */
	public OrgEmpServiceImpl(SqlSession sqlSession, String dbType) throws SQLException {
		if(!sqlSession.getConfiguration().hasMapper(mariadb.class)) sqlSession.getConfiguration().addMapper(mariadb.class);
		if(!sqlSession.getConfiguration().hasMapper(oracle.class)) sqlSession.getConfiguration().addMapper(oracle.class);		
		this.dbType = dbType.toLowerCase();
		this.dbType = (this.dbType.indexOf("mariadb") < 0 && this.dbType.indexOf("mysql") < 0) ? "oracle" : "mariadb";
		this.sqlSession = sqlSession;
	}
	
	@Override
	public List<Map<String, Object>> SelectEmpList(String grpSeq, String compSeq, String bizSeq, String deptSeq, String langCode) {		
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("compSeq", compSeq);
		paramMap.put("bizSeq", bizSeq);
		paramMap.put("deptSeq", deptSeq);
		paramMap.put("langCode", langCode);
		
		// With dbType "oracle" the ID is taltebex.orgchart.dao.oracle.selectEmpList. A null
		// argument is stored as a null-valued key rather than left out of the map.
		List<Map<String, Object>> empList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpList", paramMap);
		return empList;
	}

	@Override
	public List<Map<String, Object>> SelectEmpList(String grpSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("langCode", langCode);
		
		// The SelectEmpList overloads differ by statement as well as by filters; this two-argument
		// form runs selectEmpListForMSG with only the group and the language.
		List<Map<String, Object>> empList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpListForMSG", paramMap);
		return empList;
	}
	
	@Override
	public List<Map<String, Object>> SelectEmpList(String grpSeq, String compSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("compSeq", compSeq);
		paramMap.put("langCode", langCode);
		
		// The three-string form runs selectEmpListForMail and carries no bizSeq or deptSeq.
		List<Map<String, Object>> empList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpListForMail", paramMap);
		return empList;
	}
	
	@Override
	public List<Map<String, Object>> SelectEmpListSearchDomain(String grpSeq, String emailDomain, String langCode)
	{
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("emailDomain", emailDomain);
		paramMap.put("langCode", langCode);

		// The domain is passed to selectEmpListForMail2 as given, with no trimming or case change.
		List<Map<String, Object>> empList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpListForMail2", paramMap);
		return empList;
	}

	@Override
	public Map<String, Object> SelectEmp(String empSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("empSeq", empSeq);
		paramMap.put("langCode", langCode);
		
		// Single-row lookup; whatever getQueryResultOne yields is returned unchanged.
		Map<String, Object> emp = getQueryResultOne(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmp", paramMap);
		return emp;
	}
	
	@Override
	public Map<String, Object> SelectEmp(String Email, String empSeq, String langCode)
	{
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// The key is capitalized "Email", matching the argument name, and map keys are
		// case-sensitive, so the statement must use that exact spelling.
		paramMap.put("Email", Email);
		paramMap.put("empSeq", empSeq);
		paramMap.put("langCode", langCode);
		
		Map<String, Object> emp = getQueryResultOne(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpForMail2", paramMap);
		return emp;
	}

	@Override
	public List<Map<String, Object>> SelectEmpDeptList(String empSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("empSeq", empSeq);
		paramMap.put("langCode", langCode);
		
		// Lists the department rows linked to one employee; the group service also runs this
		// statement to collect compSeq values.
		List<Map<String, Object>> deptEmpList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpDeptList", paramMap);
		return deptEmpList;
	}

	@Override
	public Map<String, Object> SelectEmpDept(String deptSeq, String empSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("deptSeq", deptSeq);
		paramMap.put("empSeq", empSeq);
		paramMap.put("langCode", langCode);
		
		// The row is matched on both the department and the employee.
		Map<String, Object> deptEmp = getQueryResultOne(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpDept", paramMap);
		return deptEmp;
	}

	@Override
	public List<Map<String, Object>> SelectResignList(String grpSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("langCode", langCode);
		
		// Only group and language are sent to selectResignList.
		List<Map<String, Object>> resignList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectResignList", paramMap);
		return resignList;
	}

	@Override
	public List<Map<String, Object>> SelectMoveDeptList(String empSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("empSeq", empSeq);
		paramMap.put("langCode", langCode);
		
		// Returns the department-move rows for one employee.
		List<Map<String, Object>> moveDeptList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectMoveDeptList", paramMap);
		return moveDeptList;
	}

	@Override
	public List<Map<String, Object>> SelectAbsenceList(String empSeq, String absenceStartDate, String absenceEndDate) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("empSeq", empSeq);
		paramMap.put("absenceStartDate", absenceStartDate);
		paramMap.put("absenceEndDate", absenceEndDate);
		
		// The start and end dates pass through as strings, without parsing or validation.
		List<Map<String, Object>> absenceList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectAbsenceList", paramMap);
		return absenceList;
	}

	@Override
	public List<Map<String, Object>> SelectProxyList(String absenceSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("absenceSeq", absenceSeq);
		paramMap.put("langCode", langCode);
		
		// Looks up the proxy rows for one absence, keyed by absenceSeq.
		List<Map<String, Object>> proxyList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectProxyList", paramMap);
		return proxyList;
	}
	
	@Override
	public List<Map<String, Object>> SelectEmpList(String grpSeq, List<String> empSeqList, String langCode)
	{
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("empSeqList", empSeqList);
		paramMap.put("langCode", langCode);
				
		List<Map<String, Object>> empList = null;
		// A null or empty list returns null without a database call, so callers get null rather
		// than an empty list. A non-empty list is put into the map whole.
		if(empSeqList != null && empSeqList.size() > 0)
		{
			empList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectEmpListForEmpSeqList", paramMap);
		}
		return empList;
	}
}
