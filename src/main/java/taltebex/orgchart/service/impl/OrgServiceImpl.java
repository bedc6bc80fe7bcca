/*
 * Reads the combined organization tree for a group through MyBatis, either the whole chart or a
 * search within it, as map rows. Construction matches the other services: dbType chooses the
 * mariadb or oracle namespace, and each query goes through the inherited getQueryResultList with
 * sqlSession.
 */
package taltebex.orgchart.service.impl;

import taltebex.orgchart.dao.mariadb;
import taltebex.orgchart.dao.oracle;
import taltebex.orgchart.service.IOrgService;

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

public class OrgServiceImpl extends AbstractOrgServiceImpl implements IOrgService {
	/**
	 * Set only by the SqlSession constructors; null when connection details are given.
	 */
	private SqlSession sqlSession = null;
	
	/**
	 * Keeps the lowercased dbType unmapped as the namespace segment; any value but "mariadb"
	 * selects oracleDriver.
	 */
	public OrgServiceImpl(String dbType, String url, String username, String password) {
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
	
	public OrgServiceImpl(SqlSession sqlSession) throws SQLException {
		if(!sqlSession.getConfiguration().hasMapper(mariadb.class)) sqlSession.getConfiguration().addMapper(mariadb.class);
		if(!sqlSession.getConfiguration().hasMapper(oracle.class)) sqlSession.getConfiguration().addMapper(oracle.class);		
		// The connection is used only to read the driver name and is closed right after.
		Connection con = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();
		dbType = con.getMetaData().getDriverName().toLowerCase();
		// A driver name containing mariadb or mysql yields "mariadb"; anything else yields
		// "oracle".
		dbType = (dbType.indexOf("mariadb") < 0 && dbType.indexOf("mysql") < 0) ? "oracle" : "mariadb";
		con.close();
		this.sqlSession = sqlSession;
	}	
	
	public OrgServiceImpl(SqlSession sqlSession, String dbType) throws SQLException {
		if(!sqlSession.getConfiguration().hasMapper(mariadb.class)) sqlSession.getConfiguration().addMapper(mariadb.class);
		if(!sqlSession.getConfiguration().hasMapper(oracle.class)) sqlSession.getConfiguration().addMapper(oracle.class);		
		this.dbType = dbType.toLowerCase();
		// The caller's string gets the same mapping, so "mysql" still uses the mariadb statements.
		this.dbType = (this.dbType.indexOf("mariadb") < 0 && this.dbType.indexOf("mysql") < 0) ? "oracle" : "mariadb";
		this.sqlSession = sqlSession;
	}

	@Override
	public List<Map<String, Object>> SelectCompBizDeptList(String grpSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("langCode", langCode);
		
		// Companies, business units and departments for one group are fetched together.
		List<Map<String, Object>> orgchartList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectCompBizDeptList", paramMap);
		return orgchartList;
	}

	@Override
	public List<Map<String, Object>> SelectOrgChartList(String grpSeq, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("langCode", langCode);
		
		// The statement name is selectOrgchartList, with a lowercase c.
		List<Map<String, Object>> orgchartList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectOrgchartList", paramMap);
		return orgchartList;
	}

	@Override
	public List<Map<String, Object>> SelectOrgChart(String grpSeq, String searchWord, String langCode) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("grpSeq", grpSeq);
		paramMap.put("searchWord", searchWord);
		paramMap.put("langCode", langCode);
		
		// The search word is passed as given; any matching rules live in the mapped statement.
		List<Map<String, Object>> searchList = getQueryResultList(sqlSession, "taltebex.orgchart.dao."+dbType+".selectOrgchart", paramMap);
		return searchList;
	}
}
