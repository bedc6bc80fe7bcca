/*
 * Exercises JedisClient against a local Redis with the org MariaDB behind it: common code and
 * option caches are rebuilt from the database through CommonCodeServiceImpl, tenant records are
 * stored and found by group, domain and mobile id, and the build type switches lookups to a
 * default record. Each test borrows OrgJobsTest.open for a session whose rows are rolled back
 * afterwards, while nothing here clears Redis, so tests restore the shared settings they change.
 */
package taltebex.orgchart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.ibatis.session.SqlSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import taltebex.orgchart.OrgJobsTest;
import taltebex.orgchart.model.DBInfo;
import taltebex.orgchart.model.ManageInfo;
import taltebex.orgchart.service.impl.CommonCodeServiceImpl;

/** The Redis caches (db 2 of the local Redis), filled from the rows of orgchart-data.sql in the local MariaDB. */
public class JedisClientTest {
	/**
	 * One client for all tests, created with the same arguments that the thread test later passes
	 * to getInstance again.
	 */
	private final JedisClient jedisClient = JedisClient.getInstance("localhost", 6379, "orgchart");
	private SqlSession session;
	private CommonCodeServiceImpl commonCodeService;

	@Before
	public void setUp() throws Exception {
		// The session carries the data rows that reBuild and reBuildOption read through the
		// service.
		session = OrgJobsTest.open("mariadb");
		commonCodeService = new CommonCodeServiceImpl(session);
	}

	@After
	public void tearDown() {
		session.rollback(true);
		session.close();
	}

	@Test
	public void commonCodeCacheIsRebuiltFromTheDatabase() throws Exception {
		// A stale code planted first, which reBuild must drop.
		Map<String, String> stale = new HashMap<String, String>();
		stale.put("CODE_ID", "OLD");
		stale.put("CODE", "1");
		jedisClient.initCommonCode("tg", Collections.singletonList(stale));
		jedisClient.reBuild("tg", commonCodeService);
		assertTrue(jedisClient.getCodeList("tg", "OLD").isEmpty());
		assertTrue(jedisClient.isExistCommonCode("tg"));
		assertFalse(jedisClient.isExistCommonCode("no-group"));

		// getCodeListLang fills CODE_NM in the requested language; compared as a set because the
		// two rows' order is not fixed.
		List<Map<String, String>> codes = jedisClient.getCodeListLang("tg", "C1", "en");
		assertEquals(new HashSet<String>(Arrays.asList("Yes", "No")), new HashSet<String>(Arrays.asList(codes.get(0).get("CODE_NM"), codes.get(1).get("CODE_NM"))));
		assertEquals("Child", jedisClient.getChildCodeList("tg", "CH").get(0).get("CODE_EN"));
		// A code with no children gives null, not an empty list.
		assertNull(jedisClient.getChildCodeList("tg", "C1"));
		assertEquals("child code", jedisClient.getChildCodeListAll("tg").get(0).get("CODE_DC"));
		assertEquals("아니오", jedisClient.getCodeName("tg", "C1", "2", "kr"));
		assertEquals("子", jedisClient.getChildCodeName("tg", "CH", "x", "jp"));
		// A missing child code gives an empty string.
		assertEquals("", jedisClient.getChildCodeName("tg", "C1", "1", "en"));
		// Initialising with an empty list answers result code ORG_2_001.
		assertEquals("ORG_2_001", jedisClient.initCommonCode("tg", Collections.<Map<String, String>>emptyList()).get("resultCode"));
	}

	@Test
	public void optionCache() throws Exception {
		jedisClient.reBuildOption("tg", commonCodeService);
		assertTrue(jedisClient.isExistEAOptionCode("tg"));
		// Two EA options for c1; an option looked up under the wrong module, as with np1 under EA,
		// gives an empty string.
		assertEquals(2, jedisClient.getOptionList("tg", "c1", "EA").size());
		assertEquals("off", jedisClient.getOptionValue("tg", "c1", "EA", "ea2"));
		assertEquals("3", jedisClient.getOptionValue("tg", "c1", "NP", "np1"));
		assertEquals("", jedisClient.getOptionValue("tg", "c1", "EA", "np1"));
	}

	@Test
	public void tenantInfo() throws Exception {
		// The cloud build type, the one the build test restores, so lookups below use the stored
		// records rather than the default.
		jedisClient.saveBuildType("cloud");
		ManageInfo info = new ManageInfo();
		info.setGcmsSeq("m1");
		info.setGroupSeq("tg");
		info.setGroupName("Test group");
		info.setDomain("tg.example");
		info.setMobileId("tg-mobile");
		jedisClient.resetManageInfo(Collections.singletonList(info));
		// The unknown group is skipped, leaving tg's record first.
		assertEquals("Test group", jedisClient.getManageInfoListAll(Arrays.asList("tg", "no-group")).get(0).getGroupName());
		boolean listed = false;
		// The full list may hold other groups' records; only tg's must be among them, and every
		// record needs a group name, with its group seq as the failure message.
		for (ManageInfo each : jedisClient.getManageInfoListAll()) {
			listed |= "tg".equals(each.getGroupSeq()) && "m1".equals(each.getGcmsSeq());
			assertNotNull(each.getGroupSeq(), each.getGroupName());
		}
		assertTrue(listed);
		assertEquals("tg.example", jedisClient.getManageInfoByMobileId("tg-mobile").getDomain());
		assertEquals("tg-mobile", jedisClient.getManageInfoByDomain("tg.example").getMobileId());
		assertEquals("tg", jedisClient.getParamMap("tg").get("groupSeq"));
		assertEquals("tg", jedisClient.getParamMapByMobileId("tg-mobile").get("groupSeq"));
		assertEquals("tg", jedisClient.getParamMapByDomain("tg.example").get("groupSeq"));
		// An unknown mobile id or domain throws a NullPointerException whose message ends with the
		// key that was looked up.
		try {
			jedisClient.getManageInfoByMobileId("no-mobile");
			fail();
		} catch (NullPointerException e) {
			assertTrue(e.getMessage().endsWith("mobildId=no-mobile"));
		}
		try {
			jedisClient.getManageInfoByDomain("no.example");
			fail();
		} catch (NullPointerException e) {
			assertTrue(e.getMessage().endsWith("domain=no.example"));
		}

		// After deletion, tg no longer appears in the listing.
		assertTrue(jedisClient.deleteManageList(Arrays.asList("tg")));
		assertTrue(jedisClient.getManageInfoListAll(Arrays.asList("tg")).isEmpty());
	}

	@Test
	public void getInstanceAgainKeepsThePoolThatOtherThreadsUse() throws Exception {
		// Failures in the other thread are caught and stored here, since a throw there would not
		// fail the test.
		final AtomicReference<RuntimeException> failure = new AtomicReference<RuntimeException>();
		Thread user = new Thread() {
			@Override
			public void run() {
				try {
					for (int i = 0; i < 2000; i++) {
						jedisClient.getBuildType();
					}
				} catch (RuntimeException e) {
					failure.set(e);
				}
			}
		};
		user.start();
		// Calls getInstance again and again while the other thread keeps using the client; its
		// calls must not break.
		while (user.isAlive()) {
			JedisClient.getInstance("localhost", 6379, "orgchart");
		}
		assertNull(failure.get());
	}

	@Test
	public void buildTypeBuildAnswersTheDefaultManageInfo() throws Exception {
		DBInfo previous = jedisClient.getDefaultManageInfo();
		DBInfo local = new DBInfo();
		local.setGroupSeq("local");
		local.setDbNeosName("neos");
		local.setDbMobileName("mobile");
		local.setDbEdmsName("edms");
		local.setMobileId("local-mobile");
		local.setDomain("localhost");
		// With build type 'build', getManageInfoByGroupSeq answers the default record for any
		// group; the finally restores cloud and the previous default for the other tests.
		jedisClient.setDefaultManageInfo(local);
		jedisClient.saveBuildType("build");
		try {
			assertEquals("build", jedisClient.getBuildType());
			assertEquals("neos", jedisClient.getManageInfoByGroupSeq("any-group").getDbNeosName());
		} finally {
			jedisClient.saveBuildType("cloud");
			jedisClient.setDefaultManageInfo(previous);
		}
	}

	@Test
	public void test2RunsOnTheLocalServices() throws Exception {
		// System properties for test.test_2.main, pointing it at the local MariaDB and Redis;
		// afterwards the demo group's common codes and its EA option ea150 for company 6 must be
		// cached.
		System.setProperty("db.url", OrgJobsTest.MARIADB_URL);
		System.setProperty("db.user", "orgchart");
		System.setProperty("db.password", "orgchart");
		System.setProperty("redis.password", "orgchart");
		test.test_2.main(new String[0]);
		assertTrue(jedisClient.isExistCommonCode("demo"));
		assertEquals("1", jedisClient.getOptionValue("demo", "6", "EA", "ea150"));
	}
}
