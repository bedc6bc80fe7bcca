/*
 * Runs every test once per backend name from backends(), each on a session from open() whose
 * connection already holds the rows of the data script. All services are built on that one
 * session, so they read their own writes, and tearDown discards everything with a forced rollback.
 * The H2 database gets the Oracle schema once per JVM, while MariaDB must already have its schema.
 * Most assertions compare ordered seq lists through col, so they fix the row order of each query
 * as well as its contents. One test instead builds services from a JDBC URL, which open and commit
 * their own sessions.
 */
package taltebex.orgchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import taltebex.orgchart.service.impl.CommonCodeServiceImpl;
import taltebex.orgchart.service.impl.OrgEditServiceImpl;
import taltebex.orgchart.service.impl.OrgEmpServiceImpl;
import taltebex.orgchart.service.impl.OrgGrpServiceImpl;
import taltebex.orgchart.service.impl.OrgServiceImpl;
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

/**
 * The org services on the local MariaDB and on H2 in Oracle mode (the Oracle stand-in), each test in a
 * transaction of the caller's session that is rolled back after it, on the rows of orgchart-data.sql.
 */
@RunWith(Parameterized.class)
public class OrgJobsTest {
	/**
	 * Public so that JedisClientTest and the URL-built services reach the same local MariaDB; the
	 * mariadb runs need that server up with its schema, because open only loads data into it.
	 */
	public static final String MARIADB_URL = "jdbc:mariadb://localhost:3306/orgchart";
	/**
	 * One session factory per backend name, built on first use in open; static so it outlives each
	 * parameterized instance and is shared with JedisClientTest, and only touched inside the
	 * synchronized open.
	 */
	private static final Map<String, SqlSessionFactory> factories = new HashMap<String, SqlSessionFactory>();

	/**
	 * Each test method runs once for 'mariadb' and once for 'h2'; the {0} name puts the backend
	 * into the reported test name.
	 */
	@Parameters(name = "{0}")
	public static List<String> backends() {
		return Arrays.asList("mariadb", "h2");
	}

	private final String backend;
	/**
	 * Opened in setUp and closed in tearDown; every service below wraps it, so all reads and
	 * writes of one test share a single uncommitted transaction.
	 */
	private SqlSession session;
	private OrgGrpServiceImpl grp;
	private OrgEmpServiceImpl emp;
	private OrgServiceImpl org;
	private OrgEditServiceImpl edit;

	public OrgJobsTest(String backend) {
		this.backend = backend;
	}

	/** A new session (no auto-commit) on the backend; the H2 database gets the Oracle schema once. */
	public static synchronized SqlSession open(String backend) throws Exception {
		if (!factories.containsKey(backend)) {
			// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection
			// closes, so the schema created once below is still there for every later session.
			PooledDataSource dataSource = "h2".equals(backend)
					? new PooledDataSource("org.h2.Driver", "jdbc:h2:mem:orgchart;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "")
					: new PooledDataSource("org.mariadb.jdbc.Driver", MARIADB_URL, "orgchart", "orgchart");
			Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), dataSource));
			factories.put(backend, new SqlSessionFactoryBuilder().build(configuration));
			// Only H2 gets the schema script, on an auto-commit session (openSession(true)) so the
			// tables are permanent before any test session opens.
			if ("h2".equals(backend)) {
				try (SqlSession schema = factories.get(backend).openSession(true)) {
					run(schema, "/orgchart-oracle.sql");
				}
			}
		}
		// No auto-commit: the data rows and every service write stay in this session's transaction
		// until tearDown rolls them back.
		SqlSession session = factories.get(backend).openSession();
		// The data script runs on every open, so each test starts from the same rows.
		run(session, "/orgchart-data.sql");
		return session;
	}

	/**
	 * Runs a classpath SQL script statement by statement on the session's own JDBC connection, so
	 * the statements join that session's transaction. The resource must resolve to a plain file
	 * for Paths.get, and ';' may appear only as a statement end, since the text is split on every
	 * ';'.
	 */
	static void run(SqlSession session, String resource) throws Exception {
		String script = new String(Files.readAllBytes(Paths.get(OrgJobsTest.class.getResource(resource).toURI())), "UTF-8");
		try (Statement statement = session.getConnection().createStatement()) {
			for (String sql : script.split(";")) {
				// Skips empty pieces, such as the whitespace after the last ';'.
				if (!sql.trim().isEmpty()) {
					statement.execute(sql);
				}
			}
		}
	}

	/**
	 * Projects one column out of the rows in their original order, with null where a row lacks the
	 * key; rows {deptSeq=d1} and {deptSeq=d2} give [d1, d2]. The rows must not be null, which is
	 * why null results are checked with assertNull instead.
	 */
	static List<Object> col(List<Map<String, Object>> rows, String key) {
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> row : rows) {
			values.add(row.get(key));
		}
		return values;
	}

	@Before
	public void setUp() throws Exception {
		session = open(backend);
		grp = new OrgGrpServiceImpl(session);
		emp = new OrgEmpServiceImpl(session);
		org = new OrgServiceImpl(session);
		edit = new OrgEditServiceImpl(session);
	}

	@After
	public void tearDown() {
		// Forced rollback: the data script ran through raw JDBC statements that MyBatis does not
		// count as changes, so a plain rollback() could skip the connection; forcing it undoes
		// both the script rows and the service writes.
		session.rollback(true);
		session.close();
	}

	@Test
	public void groupsCompaniesBusinessUnitsAndDepartments() {
		assertEquals(Arrays.asList("tg", "tg2"), col(grp.SelectGroupList(), "groupSeq"));
		assertEquals(Arrays.asList("portal"), col(grp.SelectGroupPathList("p1", "web"), "pathName"));
		assertEquals(Arrays.asList("c1", "c2", "c3"), col(grp.SelectCompList("tg", "kr"), "compSeq"));
		// The form with an employee seq second keeps only that employee's companies: c1 for e1.
		assertEquals(Arrays.asList("c1"), col(grp.SelectCompList("tg", "e1", "kr"), "compSeq"));
		// e1 is posted in c1 only: its grouping g1 brings c2 along, never c3
		assertEquals(Arrays.asList("c1", "c2"), col(grp.SelectGrouppingCompList("tg", "e1", "kr"), "compSeq"));
		// For e3 the result is null, not an empty list, so callers must check for null.
		assertNull(grp.SelectGrouppingCompList("tg", "e3", "kr"));
		assertEquals("본사", grp.SelectComp("c1", "kr").get("compName"));
		assertEquals(Arrays.asList("서울"), col(grp.SelectBizList("tg", "c1", "kr"), "bizName"));
		assertEquals("c1", grp.SelectBiz("b1", "kr").get("compSeq"));
		// Departments of c1 and b1 come in path order: d1, then d2 and its child d4, then d2's
		// sibling d3 (paths d1, d1|d2, d1|d2|d4, d1|d3, as the move test below shows).
		assertEquals(Arrays.asList("d1", "d2", "d4", "d3"), col(grp.SelectDeptList("tg", "c1", "b1", "kr"), "deptSeq"));
		// With an employee seq instead of company and business unit, only that employee's
		// departments come back: d2 for e1.
		assertEquals(Arrays.asList("d2"), col(grp.SelectDeptList("tg", "e1", "kr"), "deptSeq"));
		// pathName joins department names from the top down with '|' in the requested language: en
		// for d4 under d2 under d1.
		assertEquals("Board|Sales|Sales 1", grp.SelectDept("d4", "en").get("pathName"));
	}

	@Test
	public void employees() {
		// Narrowing down to department d2 leaves only e1, who is posted there.
		assertEquals(Arrays.asList("e1"), col(emp.SelectEmpList("tg", "c1", "b1", "d2", "kr"), "empSeq"));
		// e3 is absent from the group-wide lists and appears in SelectResignList below.
		assertEquals(Arrays.asList("e1", "e2"), col(emp.SelectEmpList("tg", "kr"), "empSeq"));
		assertEquals(Arrays.asList("e1", "e2"), col(emp.SelectEmpList("tg", "c1", "kr"), "empSeq"));
		// The email domain c1.com matches e1 alone.
		assertEquals(Arrays.asList("e1"), col(emp.SelectEmpListSearchDomain("tg", "c1.com", "kr"), "empSeq"));
		assertEquals("홍길동", emp.SelectEmp("e1", "kr").get("empName"));
		// SelectEmp also takes an email address with a null empSeq and finds the employee by the
		// address.
		assertEquals("e2", emp.SelectEmp("kim@c2.com", null, "kr").get("empSeq"));
		assertEquals(Arrays.asList("d2"), col(emp.SelectEmpDeptList("e1", "kr"), "deptSeq"));
		assertEquals("팀장", emp.SelectEmpDept("d2", "e1", "kr").get("positionName"));
		assertEquals(Arrays.asList("e3"), col(emp.SelectResignList("tg", "kr"), "empSeq"));
		assertEquals(Arrays.asList("경영|개발"), col(emp.SelectMoveDeptList("e1", "kr"), "pathName"));
		assertEquals(Arrays.asList("a1"), col(emp.SelectAbsenceList("e1", "20260103", "20260110"), "absenceSeq"));
		assertEquals(Arrays.asList("김철수"), col(emp.SelectProxyList("a1", "kr"), "empName"));
		// By a list of seqs, the result follows the query's order (e1, e3), not the input order,
		// and includes e3 from the resign list.
		assertEquals(Arrays.asList("e1", "e3"), col(emp.SelectEmpList("tg", Arrays.asList("e3", "e1"), "kr"), "empSeq"));
		// An empty seq list gives null, not an empty list.
		assertNull(emp.SelectEmpList("tg", Collections.<String>emptyList(), "kr"));
	}

	@Test
	public void orgChart() {
		List<Map<String, Object>> nodes = org.SelectCompBizDeptList("tg", "kr");
		// Eight nodes in one flat list: three companies, one business unit and four departments.
		assertEquals(3 + 1 + 4, nodes.size());
		// parentSeq links the nodes into one tree: '0' at the top, then a company, a business unit
		// and two departments appear as parents.
		assertTrue(col(nodes, "parentSeq").containsAll(Arrays.asList("0", "c1", "b1", "d1", "d2")));
		List<Map<String, Object>> chart = org.SelectOrgChartList("tg", "kr");
		// One row per department in the same path order as SelectDeptList, with the posted
		// employee or null: d1 and d3 have none, d2 has e1, d4 has e2.
		assertEquals(Arrays.asList("d1", "d2", "d4", "d3"), col(chart, "deptSeq"));
		assertEquals(Arrays.asList(null, "e1", "e2", null), col(chart, "empSeq"));
		// Searching by part of an employee name matches e1; by part of a department name, d4.
		assertEquals(Arrays.asList("e1"), col(org.SelectOrgChart("tg", "길동", "kr"), "empSeq"));
		assertEquals(Arrays.asList("d4"), col(org.SelectOrgChart("tg", "1팀", "kr"), "deptSeq"));
	}

	@Test
	public void createAndUpdateCompaniesAndBusinessUnits() {
		// The test relies on InsertComp leaving the generated seq in comp: that makes the second
		// call report '-1' and lets UpdateComp below find the row.
		CompVO comp = new CompVO();
		comp.setGroupSeq("tg");
		comp.setGroupingSeq("g1");
		String compSeq = edit.InsertComp(comp);
		assertEquals("-1", edit.InsertComp(comp)); // the seq exists now
		// Names live in a separate row per language: InsertCompMulti adds the kr row and
		// UpdateCompMulti rewrites that same row.
		CompMultiVO compName = new CompMultiVO();
		compName.setCompSeq(compSeq);
		compName.setLangCode("kr");
		compName.setCompName("신규");
		assertTrue(edit.InsertCompMulti(compName));
		compName.setCompName("신규법인");
		assertTrue(edit.UpdateCompMulti(compName));
		// Only the email domain changes; groupingSeq g1 from the insert must survive the update,
		// as the read-back checks.
		comp.setEmailDomain("new.com");
		assertTrue(edit.UpdateComp(comp));
		Map<String, Object> row = grp.SelectComp(compSeq, "kr");
		assertEquals(Arrays.asList("신규법인", "new.com", "g1"), Arrays.asList(row.get("compName"), row.get("emailDomain"), row.get("groupingSeq")));

		BizVO biz = new BizVO();
		biz.setGroupSeq("tg");
		biz.setCompSeq("c1");
		// New business unit under c1; as with companies, its seq must end up in biz for UpdateBiz
		// to find the row.
		String bizSeq = edit.InsertBiz(biz);
		BizMultiVO bizName = new BizMultiVO();
		bizName.setBizSeq(bizSeq);
		bizName.setLangCode("kr");
		bizName.setBizName("부산");
		assertTrue(edit.InsertBizMulti(bizName));
		bizName.setBizName("대구");
		assertTrue(edit.UpdateBizMulti(bizName));
		// Moving the unit to the new company: it is then listed there with its latest kr name.
		biz.setCompSeq(compSeq);
		assertTrue(edit.UpdateBiz(biz));
		assertEquals(Arrays.asList("대구"), col(grp.SelectBizList("tg", compSeq, "kr"), "bizName"));
	}

	@Test
	public void createAndRenameDepartments() {
		// New department under d3; InsertDept derives path and level from the parent: d3 has path
		// d1|d3 and level 2, so the child gets d1|d3 followed by its own seq, and level 3.
		DeptVO dept = new DeptVO();
		dept.setGroupSeq("tg");
		dept.setCompSeq("c1");
		dept.setParentDeptSeq("d3");
		String deptSeq = edit.InsertDept(dept);
		DeptMultiVO name = new DeptMultiVO();
		name.setDeptSeq(deptSeq);
		name.setGroupSeq("tg");
		name.setLangCode("kr");
		name.setDeptName("품질");
		// The kr name row completes pathName: d3's kr path name, then the new name.
		assertTrue(edit.InsertDeptMulti(name));
		Map<String, Object> row = grp.SelectDept(deptSeq, "kr");
		assertEquals(Arrays.asList("d1|d3|" + deptSeq, "3", "경영|개발|품질"),
				Arrays.asList(row.get("path"), row.get("deptLevel").toString(), row.get("pathName")));
		// Gaining a child turns d3's ptype to 'Y'.
		assertEquals("Y", grp.SelectDept("d3", "kr").get("ptype"));

		// a rename carries into the path names of the sub-departments, in that language only
		name.setDeptSeq("d2");
		name.setDeptName("영업본부");
		assertTrue(edit.UpdateDeptMulti(name));
		assertEquals("경영|영업본부", grp.SelectDept("d2", "kr").get("pathName"));
		assertEquals("경영|영업본부|영업1팀", grp.SelectDept("d4", "kr").get("pathName"));
		assertEquals("Board|Sales|Sales 1", grp.SelectDept("d4", "en").get("pathName"));
	}

	@Test
	public void moveDepartmentUnderItsSiblingToTheTopAndBack() {
		// Only deptSeq, groupSeq and parentDeptSeq are set; UpdateDept moves d2 and its whole
		// subtree.
		DeptVO dept = new DeptVO();
		dept.setDeptSeq("d2");
		dept.setGroupSeq("tg");
		dept.setParentDeptSeq("d3");
		// Under its sibling d3 (path d1|d3, level 2), d2 becomes d1|d3|d2 at level 3 and its child
		// d4 d1|d3|d2|d4 at level 4, with kr and en path names rebuilt the same way.
		assertTrue(edit.UpdateDept(dept));
		assertEquals(Arrays.asList("d1|d3|d2|d4", "4", "경영|개발|영업|영업1팀", "Board|Dev|Sales|Sales 1"), deptRow("d4"));
		assertEquals("Y", grp.SelectDept("d3", "kr").get("ptype"));
		// d1 stays 'Y' because d3 is still its child.
		assertEquals("Y", grp.SelectDept("d1", "kr").get("ptype"));

		// to the top level: the old parent's path name leaves the front, in every language
		dept.setParentDeptSeq("0");
		// At the top, d2's path is just its own seq and its level 1; d4 drops to level 2.
		assertTrue(edit.UpdateDept(dept));
		assertEquals(Arrays.asList("d2", "1", "영업", "Sales"), deptRow("d2"));
		assertEquals(Arrays.asList("d2|d4", "2", "영업|영업1팀", "Sales|Sales 1"), deptRow("d4"));
		// d3 has no child left and goes back to 'N'.
		assertEquals("N", grp.SelectDept("d3", "kr").get("ptype"));

		// from the top level back under d1: d1's path name comes in front
		dept.setParentDeptSeq("d1");
		// Levels are recomputed from d1's level 1: d2 becomes 2 and d4 becomes 3.
		assertTrue(edit.UpdateDept(dept));
		assertEquals(Arrays.asList("d1|d2", "2", "경영|영업", "Board|Sales"), deptRow("d2"));
		assertEquals(Arrays.asList("d1|d2|d4", "3", "경영|영업|영업1팀", "Board|Sales|Sales 1"), deptRow("d4"));
		assertEquals("Y", grp.SelectDept("d1", "kr").get("ptype"));
	}

	/** path, level and the kr and en path names of a department */
	private List<Object> deptRow(String deptSeq) {
		// Two SelectDept calls, one per language; deptLevel is turned into text so it compares
		// equal whatever numeric type each backend's driver returns.
		Map<String, Object> kr = grp.SelectDept(deptSeq, "kr");
		return Arrays.<Object>asList(kr.get("path"), kr.get("deptLevel").toString(), kr.get("pathName"), grp.SelectDept(deptSeq, "en").get("pathName"));
	}

	@Test
	public void createAndUpdateEmployeesAndPostings() throws Exception {
		EmpVO vo = new EmpVO();
		vo.setGroupSeq("tg");
		vo.setLoginId("park");
		vo.setLoginPasswd("secret1");
		String empSeq = edit.InsertEmp(vo);
		// InsertEmp leaves the new seq in vo; clearing it makes the second call's '-1' come from
		// the duplicate login id alone.
		vo.setEmpSeq(null);
		assertEquals("-1", edit.InsertEmp(vo)); // login id taken
		EmpMultiVO name = new EmpMultiVO();
		name.setEmpSeq(empSeq);
		name.setLangCode("kr");
		name.setEmpName("박");
		assertTrue(edit.InsertEmpMulti(name));
		name.setEmpName("박영희");
		assertTrue(edit.UpdateEmpMulti(name));
		// A posting of the new employee in d3, then its kr position name inserted and then
		// changed.
		EmpDeptVO posting = new EmpDeptVO();
		posting.setEmpSeq(empSeq);
		posting.setDeptSeq("d3");
		assertTrue(edit.InsertEmpDept(posting));
		EmpDeptMultiVO postingName = new EmpDeptMultiVO();
		postingName.setEmpSeq(empSeq);
		postingName.setDeptSeq("d3");
		postingName.setLangCode("kr");
		postingName.setPositionName("사원");
		assertTrue(edit.InsertEmpDeptMulti(postingName));
		postingName.setPositionName("대리");
		assertTrue(edit.UpdateEmpDeptMulti(postingName));
		assertEquals("대리", emp.SelectEmpDept("d3", empSeq, "kr").get("positionName"));

		// Only empSeq, an empty login password and a new email address are set: the address must
		// change while the stored password stays.
		EmpVO update = new EmpVO();
		update.setEmpSeq(empSeq);
		update.setLoginPasswd("");
		update.setEmailAddr("park@c1.com");
		assertTrue(edit.UpdateEmp(update));
		// Looking up by the new address together with the seq returns the kr name set earlier.
		assertEquals("박영희", emp.SelectEmp("park@c1.com", empSeq, "kr").get("empName"));
		assertEquals(0, edit.CheckPasswd("login", "tg", "park", "secret1")); // stored one-way, kept by the update
		// The posting's useYn turns to 'N'; SelectMoveDeptList still lists d3 afterwards.
		posting.setUseYn("N");
		assertTrue(edit.UpdateEmpDept(posting));
		assertEquals(Arrays.asList("d3"), col(emp.SelectMoveDeptList(empSeq, "kr"), "deptSeq"));
	}

	@Test
	public void changeAndCheckPasswords() throws Exception {
		// Separate login and approval passwords, so the checks below can show that each kind is
		// kept apart.
		EmpVO vo = new EmpVO();
		vo.setGroupSeq("tg");
		vo.setLoginId("choi");
		vo.setLoginPasswd("old");
		vo.setApprPasswd("sign");
		String empSeq = edit.InsertEmp(vo);
		// UpdatePasswd(kind, group, empSeq, old, new): a wrong old password gives 1, the right one
		// gives 0 and stores the new one, an unknown seq gives 2.
		assertEquals(1, edit.UpdatePasswd("login", "tg", empSeq, "wrong", "new"));
		assertEquals(0, edit.UpdatePasswd("login", "tg", empSeq, "old", "new"));
		assertEquals(2, edit.UpdatePasswd("login", "tg", "nobody", "old", "new"));
		// CheckPasswd(kind, group, loginId, password) has its own codes: 0 on a match, 2 on a
		// wrong password, 1 for an unknown login id, so 'wrong' and 'unknown' are swapped relative
		// to UpdatePasswd.
		assertEquals(0, edit.CheckPasswd("login", "tg", "choi", "new"));
		assertEquals(2, edit.CheckPasswd("login", "tg", "choi", "old"));
		assertEquals(1, edit.CheckPasswd("login", "tg", "nobody", "new"));
		// The 'appr' kind checks the approval password, which the login change left at its insert
		// value.
		assertEquals(0, edit.CheckPasswd("appr", "tg", "choi", "sign"));
		assertEquals(2, edit.CheckPasswd("appr", "tg", "choi", "new"));
	}

	@Test
	public void commonCodesAndOptions() throws Exception {
		CommonCodeServiceImpl code = new CommonCodeServiceImpl(session);
		// Only groupSeq is set for the codes; the same map then gets sMODULE_TP EA for the
		// options.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupSeq", "tg");
		List<Map<String, String>> codes = code.selectCommonCodeListAll(param);
		// Three codes for tg; the third is child code CH with code x, its English name and
		// IS_CHILD 'Y', so the test relies on the query's row order.
		assertEquals(3, codes.size());
		assertEquals(Arrays.asList("CH", "x", "Child", "Y"),
				Arrays.asList(codes.get(2).get("CODE_ID"), codes.get(2).get("CODE"), codes.get(2).get("CODE_EN"), codes.get(2).get("IS_CHILD")));
		param.put("sMODULE_TP", "EA");
		List<Map<String, String>> options = code.selectOptionListAll(param);
		// Second option row of module EA: company c1, option ea2, value off.
		assertEquals(Arrays.asList("c1", "ea2", "off"),
				Arrays.asList(options.get(1).get("CO_ID"), options.get(1).get("OPTION_ID"), options.get(1).get("OPTION_VALUE")));
	}

	@Test
	public void servicesBuiltWithJdbcUrlCommitTheirWrites() {
		// Skipped on h2, since the URL constructors here only point at the MariaDB server.
		Assume.assumeTrue("mariadb".equals(backend));
		// A URL-built service opens its own session and commits each write, so the company created
		// here is committed and stays after this test's rollback.
		OrgEditServiceImpl urlEdit = new OrgEditServiceImpl("mariadb", MARIADB_URL, "orgchart", "orgchart");
		CompVO comp = new CompVO();
		comp.setGroupSeq("url");
		String compSeq = urlEdit.InsertComp(comp);
		assertEquals("-1", urlEdit.InsertComp(comp));
		// A second URL-built service, on its own connection, sees the new row, which it can only
		// do once the insert is committed.
		assertEquals("url", new OrgGrpServiceImpl("mariadb", MARIADB_URL, "orgchart", "orgchart").SelectComp(compSeq, "kr").get("groupSeq"));
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupSeq", "demo");
		// A third service built the same way reads four common codes for group demo.
		assertEquals(4, new CommonCodeServiceImpl("mariadb", MARIADB_URL, "orgchart", "orgchart").selectCommonCodeListAll(param).size());
	}
}
