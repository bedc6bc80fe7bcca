package taltebex.orgchart.service.impl;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.log4j.Logger;

/**
 * 조직도 서비스 공통 구현.
 * 넘겨받은 sqlSession 이 있으면 그 세션(트랜잭션은 호출자 소유)에서, 없으면(URL 생성자) sqlSessionFactory 로 세션을 열어 실행 후 닫는다.
 *
 */
public abstract class AbstractOrgServiceImpl {
	protected Logger logger = Logger.getLogger(getClass());

	protected String mariadbDriver = "org.mariadb.jdbc.Driver";
	protected String oracleDriver = "oracle.jdbc.OracleDriver";

	/** mariadb 또는 oracle : 실행할 쿼리의 namespace */
	protected String dbType;
	/** URL 생성자에서 만든 세션 팩토리 */
	protected SqlSessionFactory sqlSessionFactory;

	/**
	 * 목록 조회
	 */
	protected List<Map<String, Object>> getQueryResultList(SqlSession sqlSession, String queryId, Object param) {
		// A caller's session is never committed or closed here, so its transaction and any
		// rollback stay with the caller.
		if (sqlSession != null) {
			return sqlSession.selectList(queryId, param);
		}
		// A session opened here is closed by try-with-resources; a read needs no commit.
		try (SqlSession session = sqlSessionFactory.openSession()) {
			return session.selectList(queryId, param);
		}
	}

	/**
	 * 단건 조회 (없으면 null)
	 */
	protected Map<String, Object> getQueryResultOne(SqlSession sqlSession, String queryId, Object param) {
		if (sqlSession != null) {
			return sqlSession.selectOne(queryId, param);
		}
		try (SqlSession session = sqlSessionFactory.openSession()) {
			return session.selectOne(queryId, param);
		}
	}

	/**
	 * insert, update 실행 : 변경된 행이 있으면 true, 오류는 로그를 남기고 false
	 */
	protected boolean setQuery(SqlSession sqlSession, String queryId, Object param) {
		SqlSession session = (sqlSession != null) ? sqlSession : sqlSessionFactory.openSession();
		try {
			// update returns the affected row count, so a statement matching 0 rows gives false
			// without an error.
			boolean result = session.update(queryId, param) > 0;
			// Commit only a session opened here; a passed-in session is committed or rolled back
			// by its owner.
			if (sqlSession == null) {
				session.commit();
			}
			return result;
		} catch (Exception e) {
			logger.error(queryId + " failed", e);
			// Errors from the update or the commit end here as false, the same answer as 0 rows.
			return false;
		} finally {
			if (sqlSession == null) {
				session.close();
			}
		}
	}
}
