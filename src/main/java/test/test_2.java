/*
 * A standalone main program that wires MyBatis to a MariaDB pool, wraps the resulting session in
 * the common-code service, and passes that service to a Redis-backed JedisClient. It first
 * rebuilds the code and option data for one group key, and then calls each lookup method once. The
 * results are not stored or printed.
 */
package test;

import taltebex.orgchart.service.ICommonCodeService;
import taltebex.orgchart.service.impl.CommonCodeServiceImpl;
import taltebex.orgchart.util.JedisClient;

import javax.sql.DataSource;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.TransactionFactory;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

public class test_2 {
	public static void main(String [] args) throws Exception {
		// Each connection setting comes from a JVM system property (db.url, db.user, db.password)
		// and falls back to the built-in default when that property is absent.
		DataSource dataSource = new PooledDataSource("org.mariadb.jdbc.Driver", System.getProperty("db.url", "jdbc:mariadb://172.16.111.11:13306/neos"), System.getProperty("db.user", "neos"), System.getProperty("db.password", "<DB_PASSWORD>"));
		
		TransactionFactory transactionFactory = new JdbcTransactionFactory();
	
		Environment environment = new Environment("development", transactionFactory, dataSource);
		
		Configuration configuration = new Configuration(environment);
		SqlSessionFactory sqlSessionFactory = new SqlSessionFactoryBuilder().build(configuration);
		// openSession() with no arguments returns a session that does not auto-commit. This single
		// session is passed to the service and is closed at the end.
		SqlSession sqlSession = sqlSessionFactory.openSession();
		
		ICommonCodeService commonCodeDAO = new CommonCodeServiceImpl(sqlSession);

        // Integer.getInteger returns 6379 when redis.port is unset or does not parse as an
        // integer.
        JedisClient jedisClient = JedisClient.getInstance(System.getProperty("redis.host", "localhost"), Integer.getInteger("redis.port", 6379), System.getProperty("redis.password", "<REDIS_PASSWORD>"));
        
        
        // The rebuild calls run before any lookup, so the checks below read the data just loaded
        // for demo. The key demox is never rebuilt here, so its checks query a key that this
        // program did not load.
        jedisClient.reBuild("demo", commonCodeDAO);
        jedisClient.reBuildOption("demo", commonCodeDAO);
        
        
        jedisClient.isExistCommonCode("demo");
        jedisClient.isExistCommonCode("demox");
        
        jedisClient.isExistEAOptionCode("demo");
        jedisClient.isExistEAOptionCode("demox");
        
        
        jedisClient.getManageInfoListAll();
        jedisClient.getDefaultManageInfo();
        
        jedisClient.getCodeList("demo", "option0047");
        jedisClient.getCodeListLang("demo", "option0047", "kr");
        
        jedisClient.getChildCodeList("demo", "option0047");
        jedisClient.getChildCodeList("demo", "G20101");
        jedisClient.getChildCodeListAll("demo");
        
        jedisClient.getCodeName("demo", "option0047", "1", "kr");
        jedisClient.getChildCodeName("demo", "option0047", "1", "kr");
        
        jedisClient.getOptionList("demo", "6", "EA");
        
        jedisClient.getOptionValue("demo", "6", "EA", "ea150");
        
        
        // This line runs only when none of the calls above throws; no finally block surrounds
        // them.
        sqlSession.close();
	}
	
	

}
