/*
 * Runs the common-code and option lookups through MyBatis, choosing the statement namespace from
 * the database kind. Each constructor reduces dbType to a mapper namespace name, mariadb or
 * oracle, and makes sure both mapper interfaces are registered. The two select methods then build
 * the statement id from dbType and pass it, with the caller's parameter map, to the inherited
 * getQueryResultList.
 */
package taltebex.orgchart.service.impl;

import taltebex.orgchart.dao.mariadb;
import taltebex.orgchart.dao.oracle;
import taltebex.orgchart.service.ICommonCodeService;

import java.sql.Connection;
import java.sql.SQLException;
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
import org.apache.ibatis.type.JdbcType;

/**
 * 공통코드 서비스구현(AbstractOrgServiceImpl 상속)
 * 
 *
 */
public class CommonCodeServiceImpl extends AbstractOrgServiceImpl implements ICommonCodeService {
	
	/**
	 * Only the constructors that receive a session set this; the connection-details constructor
	 * leaves it null and builds the inherited sqlSessionFactory instead.
	 */
	private SqlSession sqlSession = null;

	/**
	 * 공통코드 서비스 생성자(dbType ex:mariadb, oracle, url ex: jdbc:mysql://localhost:3306/databasename?characterEncoding=UTF-8, dbUser, dbPassword)
	 * 
	 * @param dbType
	 * @param url
	 * @param dbUser
	 * @param dbPassword
	 */
	public CommonCodeServiceImpl(String dbType, String url, String dbUser, String dbPassword) {

		this.dbType = dbType.toLowerCase();

		// After lowercasing, only the exact value mariadb picks mariadbDriver; any other value,
		// for example oracle, picks oracleDriver.
		String driver = "mariadb".equals(this.dbType) ? mariadbDriver : oracleDriver;
		DataSource dataSource = new PooledDataSource(driver, url, dbUser, dbPassword);

		TransactionFactory transactionFactory = new JdbcTransactionFactory();

		Environment environment = new Environment("development", transactionFactory, dataSource);
		Configuration configuration = new Configuration(environment);

		// Both mappers are registered whatever the dbType, so either namespace can be resolved
		// later.
		configuration.addMapper(mariadb.class);
		configuration.addMapper(oracle.class);

		sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
	}

	/**
	 * 공통코드서비스 생성자(sqlSession 객체)
	 * 
	 * @param sqlSession
	 * @throws SQLException
	 */
	public CommonCodeServiceImpl(SqlSession sqlSession) throws SQLException {
		
		// MyBatis refuses to add a mapper type it already knows, as would happen when the same
		// session is given to several instances, so each addMapper is guarded by hasMapper.
		if (!sqlSession.getConfiguration().hasMapper(mariadb.class)) {
			sqlSession.getConfiguration().addMapper(mariadb.class);
		}

		if (!sqlSession.getConfiguration().hasMapper(oracle.class)) {
			sqlSession.getConfiguration().addMapper(oracle.class);
		}

		// Binds null parameters as JDBC NULL rather than the default OTHER, which the Oracle
		// driver rejects.
		sqlSession.getConfiguration().setJdbcTypeForNull(JdbcType.NULL);

		// DB 종류는 JDBC 드라이버 이름으로 판별
		Connection con = sqlSession.getConfiguration().getEnvironment().getDataSource().getConnection();

		this.dbType = con.getMetaData().getDriverName().toLowerCase();

		// For example, a driver name containing MariaDB Connector/J becomes mariadb, while Oracle
		// JDBC driver matches neither test and becomes oracle.
		dbType = (this.dbType.indexOf("mariadb") >= 0 || this.dbType.indexOf("mysql") >= 0) ? "mariadb" : "oracle";

		// The connection is needed only for the driver name, so it is closed straight away.
		con.close();

		this.sqlSession = sqlSession;
	}

	/**
	 * 공통코드서비스 생성자(sqlSession 객체, dbType)(dbType ex:mariadb, oracle)
	 * 
	 * @param sqlSession
	 * @throws SQLException
	 */
	public CommonCodeServiceImpl(SqlSession sqlSession, String dbType) throws SQLException {
		
		if (!sqlSession.getConfiguration().hasMapper(mariadb.class)) {
			sqlSession.getConfiguration().addMapper(mariadb.class);
		}

		if (!sqlSession.getConfiguration().hasMapper(oracle.class)) {
			sqlSession.getConfiguration().addMapper(oracle.class);
		}

		sqlSession.getConfiguration().setJdbcTypeForNull(JdbcType.NULL);

		this.dbType = dbType.toLowerCase();
		// Uses the same normalization as the driver-name constructor, so a value such as MySQL
		// also maps to the mariadb namespace.
		this.dbType = (this.dbType.indexOf("mariadb") >= 0 || this.dbType.indexOf("mysql") >= 0) ? "mariadb" : "oracle";

		this.sqlSession = sqlSession;
	}

	/**
	 * 전체 공통코드 조회
	 * 
	 * @param paramMap
	 * @return List< Map<String, String> >
	 */
	@Override
	public List<Map<String, String>> selectCommonCodeListAll(Map<String, Object> paramMap) {
		
		// With dbType oracle the id becomes taltebex.orgchart.dao.oracle.selectCommonCodeListAll;
		// the raw List cast treats each row as a map of strings.
		List<Map<String, String>> codeList = (List) getQueryResultList(sqlSession, "taltebex.orgchart.dao." + dbType + ".selectCommonCodeListAll", paramMap);

		return codeList;
	}
	
	/**
	 * 전체 옵션 공통코드 조회
	 * 
	 * @param paramMap
	 * @return List< Map<String, String> >
	 */
	@Override
	public List<Map<String, String>> selectOptionListAll(Map<String, Object> paramMap) {
		// Uses the same id pattern as selectCommonCodeListAll, ending in selectOptionListAll.
		List<Map<String, String>> optList = (List) getQueryResultList(sqlSession, "taltebex.orgchart.dao." + dbType + ".selectOptionListAll", paramMap);
		return optList;
	}

}
