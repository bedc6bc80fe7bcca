/*
 * Keeps per-group database connection details, common codes and option codes in one Redis
 * database, all through a single shared Jedis pool. getInstance must run first because it creates
 * the static pool. Every other method borrows a connection, selects
 * CloudConstants.REDIS_STORAGE_MANAGE, and closes the connection in finally to hand it back. The
 * "manage" hash is the index: it maps each group sequence to its detail hash "manage_<groupSeq>",
 * maps "m_id_<id>" and "domain_<domain>" back to a group sequence, and also holds the build type
 * and default-group fields. Lookups by group, mobile id or domain all end in getDBInfo, and common
 * and option codes live under the COM_KEY_ and OPT_KEY_ key prefixes.
 */
package taltebex.orgchart.util;

import taltebex.orgchart.constant.CloudConstants;
import taltebex.orgchart.model.DBInfo;
import taltebex.orgchart.model.ManageInfo;
import taltebex.orgchart.service.ICommonCodeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;

public class JedisClient {	
	/**
	 * Static, so every caller of the single instance shares it. Volatile so that a pool replaced
	 * under getInstance's lock is seen by threads that call instance methods without taking that
	 * lock.
	 */
	private static volatile JedisPool jedisPool;
	/**
	 * Connection identity of the current pool as "ip:port:password". getInstance compares against
	 * it to decide whether to reuse the pool or rebuild it.
	 */
	private static String jedisPoolKey;
	
	/**
	 * Private, so the only instance is the one the holder class creates.
	 */
	private JedisClient() {

	}
	
	/**
	 * Holder idiom: the JVM builds the instance the first time this nested class is touched, which
	 * is lazy and happens once.
	 */
	private static class JedisClientFactory {
		private static final JedisClient instance = new JedisClient();
	}
	
	public static synchronized JedisClient getInstance(String redisIP, int redisPort, String redisPwd) {
		JedisClient instance = JedisClientFactory.instance;
		// 같은 접속 정보면 사용 중인 pool을 그대로 사용
		String poolKey = new StringBuilder().append(redisIP).append(":").append(redisPort).append(":").append(redisPwd).toString();
		if (jedisPool != null) {
			if (poolKey.equals(jedisPoolKey)) {
				return instance;
			}
			// The connection details differ, so the old pool is destroyed before the static field
			// is pointed at the new one.
			jedisPool.destroy();
		}
		
		JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
		// Allows up to 1000 pooled connections. The 1000 passed on the next line is the socket
		// timeout in milliseconds.
		jedisPoolConfig.setMaxTotal(1000);
		jedisPool = new JedisPool(jedisPoolConfig, redisIP, redisPort, 1000, redisPwd);
		jedisPoolKey = poolKey;
		return instance;
	}
	
	/**
	 * Stores the build type in the "manage" hash. getDBInfo reads it back, and the value "build"
	 * makes every group lookup return the default record instead.
	 */
	public void saveBuildType(String buildType) {
		Jedis jedis = null;
		try {
			// jedisPool is null until getInstance has run, so calling any method earlier throws
			// NullPointerException here.
			jedis = jedisPool.getResource();
			// Each method selects the database itself, so its reads and writes reach the manage
			// database whatever index the pooled connection last used.
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			jedis.hset("manage", "TaltebexA.build.type", buildType);
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	/**
	 * Returns null when the field has never been stored.
	 */
	public String getBuildType() {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			return jedis.hget("manage", "TaltebexA.build.type");
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}		
	}
	
	/**
	 * Writes the single default record: the "manage" field local.group.seq points to the fixed
	 * hash manage_local.group.seq, which holds gs, the three DB names, m_id and domain. Unlike
	 * resetManageInfo, this writes no m_id_ or domain_ reverse entries, so the default record
	 * cannot be found by mobile id or domain.
	 */
	public void setDefaultManageInfo(DBInfo dbInfo) {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			// The hash name is fixed, so only one default record can exist, and each call
			// overwrites its fields.
			String defaultKey = "manage_local.group.seq";
			jedis.hset("manage", "local.group.seq", defaultKey);
			jedis.hset(defaultKey, "gs", dbInfo.getGroupSeq());
			jedis.hset(defaultKey, "DB_NEOS", dbInfo.getDbNeosName());
			jedis.hset(defaultKey, "DB_MOBILE", dbInfo.getDbMobileName());
			jedis.hset(defaultKey, "DB_EDMS", dbInfo.getDbEdmsName());
			jedis.hset(defaultKey, "m_id", dbInfo.getMobileId());
			jedis.hset(defaultKey, "domain", dbInfo.getDomain());
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}			
		}
	}
	
	/**
	 * Reads the default record back by following local.group.seq to its hash. Any field missing
	 * from that hash comes back null and is set as null on the DBInfo.
	 */
	public DBInfo getDefaultManageInfo() {
		DBInfo dbInfo = new DBInfo();
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String defaultKey = jedis.hget("manage", "local.group.seq");
			String gcmsSeq = jedis.hget(defaultKey, "TaltebexA.build.gcms.seq");
			String groupSeq = jedis.hget(defaultKey, "gs");
			String neos = jedis.hget(defaultKey, "DB_NEOS");
			String mobile = jedis.hget(defaultKey, "DB_MOBILE");
			String edms = jedis.hget(defaultKey, "DB_EDMS");
			String mobileId = jedis.hget(defaultKey, "m_id");
			String domain = jedis.hget(defaultKey, "domain");
			
			dbInfo.setGcmsSeq(gcmsSeq);
			dbInfo.setGroupSeq(groupSeq);
			dbInfo.setDbNeosName(neos);
			dbInfo.setDbMobileName(mobile);
			dbInfo.setDbEdmsName(edms);
			dbInfo.setMobileId(mobileId);
			dbInfo.setDomain(domain);
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}			
		}
		return dbInfo;
	}
	

	
	/**
	 * Looks up only the requested groups, in the order of the list. A group with no field in
	 * "manage" is skipped without error, so the result can be shorter than the input, and an empty
	 * input gives an empty list. This read uses the ms and gn fields that resetManageInfo writes.
	 */
	public List<ManageInfo> getManageInfoListAll(List<String> groupList) throws Exception {
		List<ManageInfo> resultManageList = new ArrayList<ManageInfo>();
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			for (String groupSeq : groupList) {
				if (jedis.hexists("manage", groupSeq)) {
					// The value is the name of the group's detail hash, for example "manage_100"
					// for group "100".
					String groupKey = jedis.hget("manage", groupSeq); // manage_groupSeq 호출
					String gcmsSeq = jedis.hget(groupKey, "ms");	// GCMS SEQ호출
					String groupName = jedis.hget(groupKey, "gn");	// 그룹명 호출
					String mobileId = jedis.hget(groupKey, "m_id");	// MOBILE ID호출
					String domain = jedis.hget(groupKey, "domain");	// domain 호출
					
					ManageInfo manageInfo = new ManageInfo();
					manageInfo.setGcmsSeq(gcmsSeq);
					manageInfo.setGroupSeq(groupSeq);
					manageInfo.setGroupName(groupName);
					manageInfo.setDomain(domain);
					manageInfo.setMobileId(mobileId);
					resultManageList.add(manageInfo);
				}
			}
			return resultManageList;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}		
		}
	}
	
	/**
	 * Lists every registered group by reading the whole "manage" hash and dropping the fields that
	 * are not group entries. The order follows the keySet of the returned map, not insertion
	 * order.
	 */
	public List<ManageInfo> getManageInfoListAll() throws Exception {
		List<ManageInfo> groupInfoList = new ArrayList<ManageInfo>();
		
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			Map<String, String> groupKeyList = jedis.hgetAll("manage");
			Iterator<String> ite = groupKeyList.keySet().iterator();
			
			while (ite.hasNext()) {
				String groupSeq = ite.next();
				// m_id_, domain_, 빌드 타입, 기본 그룹 필드는 그룹이 아니므로 제외
				if (groupSeq.startsWith("m_id_") || groupSeq.startsWith("domain_") || "TaltebexA.build.type".equals(groupSeq) || "local.group.seq".equals(groupSeq)) {
					continue;
				}
				// Example: "manage" holds m_id_m1 -> 100 and 100 -> manage_100. Only the second is
				// a group entry, and its value names the detail hash read next. A reverse field's
				// value is a group sequence, not a hash name, which is why those fields are
				// filtered out above.
				String detailKey = groupKeyList.get(groupSeq);
				Map<String, String> groupInfo = jedis.hgetAll(detailKey);
				ManageInfo manageInfo = new ManageInfo();
				manageInfo.setDomain(groupInfo.get("domain"));
				manageInfo.setGcmsSeq(groupInfo.get("ms"));
				manageInfo.setGroupName(groupInfo.get("gn"));
				manageInfo.setGroupSeq(groupSeq);
				manageInfo.setMobileId(groupInfo.get("m_id"));
				groupInfoList.add(manageInfo);
			}
			return groupInfoList;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}		
		}	
	}
	
	/**
	 * Upserts each group. It writes reverse entries only for a non-blank mobile id or domain, then
	 * writes "manage" groupSeq -> "manage_<groupSeq>", then the detail fields. Example: group
	 * "100", mobile id "m1", domain "a.com" produces the manage fields m_id_m1=100,
	 * domain_a.com=100 and 100=manage_100, plus the hash manage_100 {ms, gs=100, gn, m_id=m1,
	 * domain=a.com}. Nothing is deleted, so fields and reverse entries from earlier calls remain.
	 */
	public void resetManageInfo(List<ManageInfo> manageInfoList) throws Exception {
		Jedis jedis = null;
		String groupSeq = "";
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			for (ManageInfo manageInfo : manageInfoList) {
				groupSeq = manageInfo.getGroupSeq();
				if (StringUtils.isNotBlank(manageInfo.getMobileId())) {
					jedis.hset("manage", new StringBuilder("m_id_").append(manageInfo.getMobileId()).toString(), groupSeq);
				}
				if (StringUtils.isNotBlank(manageInfo.getDomain())) {
					jedis.hset("manage", new StringBuilder("domain_").append(manageInfo.getDomain()).toString(), groupSeq);
				}
				String groupKey = new StringBuilder("manage_").append(groupSeq).toString();
				jedis.hset("manage", groupSeq, groupKey);
				jedis.hset(groupKey, "ms", manageInfo.getGcmsSeq());
				jedis.hset(groupKey, "gs", manageInfo.getGroupSeq());
				jedis.hset(groupKey, "gn", manageInfo.getGroupName());
				jedis.hset(groupKey, "m_id", manageInfo.getMobileId());
				jedis.hset(groupKey, "domain", manageInfo.getDomain());
			}

		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}		
		}		
	}
	
	/**
	 * For each group registered in "manage", deletes its detail hash and then its "manage" field.
	 * Unregistered groups are skipped, and the m_id_ and domain_ reverse entries are not touched.
	 * Returns true whenever no exception escapes.
	 */
	public boolean deleteManageList(List<String> groupList) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			for (String groupSeq : groupList) {
				if (jedis.hexists("manage", groupSeq)) {
					// manage_groupSeq 호출
					String groupKey = new StringBuilder("manage_").append(groupSeq).toString();
					
					// scan으로 일치하는 key 삭제
					Set<String> matchingKeys = new HashSet<>();
					ScanParams param = new ScanParams();
					// The pattern has no glob characters, so SCAN matches only the key named
					// exactly manage_<groupSeq>. The name is built from groupSeq, not read from
					// "manage".
					param.match(groupKey);
					String nextCursor = "0";
					// SCAN returns keys in pages, and a full iteration ends only when the server
					// returns cursor "0". SCAN may return a key more than once, which the set
					// absorbs.
					do {
						ScanResult<String> scanResult = jedis.scan(nextCursor, param);
						List<String> keys = scanResult.getResult();
						nextCursor = scanResult.getStringCursor();
						matchingKeys.addAll(keys);
					} while (!nextCursor.equals("0"));
					if (matchingKeys.size()>0) {
						// Skips the DEL call when the scan found nothing.
						jedis.del(matchingKeys.toArray(new String[matchingKeys.size()]));
					}
					
					// groupSeq key 삭제
					jedis.hdel("manage", groupSeq);
				}
			}	
			return true;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}		
		}	
	}
	
	/**
	 * Everything after the connection setup happens in getDBInfo, including build-mode handling
	 * and the not-found exception.
	 */
	public DBInfo getManageInfoByGroupSeq(String groupSeq) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			return getDBInfo(jedis, groupSeq);
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	public DBInfo getManageInfoByMobileId(String mobileId) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			// Uses the reverse entry that resetManageInfo writes, for example m_id_m1 -> "100".
			String groupSeq = jedis.hget("manage", new StringBuilder("m_id_").append(mobileId).toString());
			// A missing mapping is reported as a NullPointerException carrying the mobile id,
			// before getDBInfo is reached.
			if (groupSeq == null) {
				throw new NullPointerException(new StringBuilder("mobildId로 저장된 groupSeq값을 찾지 못했습니다. mobildId=").append(mobileId).toString());
			}
			return getDBInfo(jedis, groupSeq);
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}		
	}
	
	public DBInfo getManageInfoByDomain(String domain) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			// Uses the reverse entry domain_<domain> that resetManageInfo writes.
			String groupSeq = jedis.hget("manage", new StringBuilder("domain_").append(domain).toString());
			if (groupSeq == null) {
				throw new NullPointerException(new StringBuilder("domain로 저장된 groupSeq값을 찾지 못했습니다. domain=").append(domain).toString());
			}			
			return getDBInfo(jedis, groupSeq);
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}		
	}
	
	/**
	 * Uses the caller's borrowed connection for the group read. In build mode it ignores groupSeq
	 * and returns the default record. getBuildType and getDefaultManageInfo each borrow their own
	 * pooled connection, so one lookup can hold up to three connections at once. Otherwise it
	 * follows "manage" to the group's detail hash, and an unregistered group throws
	 * NullPointerException.
	 */
	private DBInfo getDBInfo(Jedis jedis, String groupSeq) throws Exception {
		jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
		DBInfo dbInfo = null;
		String buildType = getBuildType();
		if ("build".equals(buildType)) {
			dbInfo = getDefaultManageInfo();
		} else {
			// Checks that the group is registered before following its hash name, so an unknown
			// group gets a clear message.
			if (jedis.hexists("manage", groupSeq)) { // key 존재 유무
				String groupKey = jedis.hget("manage", groupSeq); // manage_groupSeq 호출
				// Reads the same field names that the default record uses. A field missing from
				// the group hash comes back null.
				String gcmsSeq = jedis.hget(groupKey, "TaltebexA.build.gcms.seq");	// GCMS SEQ호출
				String neos = jedis.hget(groupKey, "DB_NEOS");	// 그룹웨어 DB 이름 호출
				String mobile = jedis.hget(groupKey, "DB_MOBILE"); // 모바일 DB이름  호출
				String edms = jedis.hget(groupKey, "DB_EDMS");	// 전자문서 DB이름 호출
				String mobileId = jedis.hget(groupKey, "m_id");	// MOBILE ID호출
				String domain = jedis.hget(groupKey, "domain");	// domain 호출
				dbInfo = new DBInfo();
				dbInfo.setGcmsSeq(gcmsSeq);
				dbInfo.setGroupSeq(groupSeq);
				dbInfo.setDbNeosName(neos);
				dbInfo.setDbMobileName(mobile);
				dbInfo.setDbEdmsName(edms);
				dbInfo.setMobileId(mobileId);
				dbInfo.setDomain(domain);
			} else {
				throw new NullPointerException(new StringBuilder("groupSeq값으로 저장된 고객사 DB 정보를 구하지 못했습니다. groupSeq=").append(groupSeq).toString());
			}	
		}
		if (dbInfo == null) {
			throw new NullPointerException(new StringBuilder("고객사 DB 정보를 찾지 못했습니다. groupSeq=").append(groupSeq).toString());
		}
		return dbInfo;
	}
	
	/**
	 * Looks up the group, then reduces the result to the map built by getParamMapProcess. Lookup
	 * failures surface as the exceptions thrown by getDBInfo.
	 */
	public Map<String, Object> getParamMap(String groupSeq) throws Exception {
		DBInfo dbInfo = getManageInfoByGroupSeq(groupSeq);
		if (dbInfo == null) {
			throw new NullPointerException(new StringBuilder("고객사 DB 정보를 찾지 못했습니다. groupSeq=").append(groupSeq).toString());
		}
		return getParamMapProcess(dbInfo);
	}
	
	public Map<String, Object> getParamMapByMobileId(String mobileId) throws Exception {
		DBInfo dbInfo = getManageInfoByMobileId(mobileId);
		if (dbInfo == null) {
			throw new NullPointerException(new StringBuilder("고객사 DB 정보를 찾지 못했습니다. mobildId=").append(mobileId).toString());
		}
		return getParamMapProcess(dbInfo);
	}
	
	public Map<String, Object> getParamMapByDomain(String domain) throws Exception {
		DBInfo dbInfo = getManageInfoByDomain(domain);
		if (dbInfo == null) {
			throw new NullPointerException(new StringBuilder("고객사 DB 정보를 찾지 못했습니다. domain=").append(domain).toString());
		}
		return getParamMapProcess(dbInfo);	
	}
	
	/**
	 * Copies only the group sequence, GCMS sequence and three DB names. Mobile id and domain are
	 * dropped, and a missing value becomes a null entry.
	 */
	private Map<String, Object> getParamMapProcess(DBInfo dbInfo) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("groupSeq", dbInfo.getGroupSeq());
		resultMap.put("GCMS_SEQ", dbInfo.getGcmsSeq());
		resultMap.put("DB_NEOS", dbInfo.getDbNeosName());
		resultMap.put("DB_MOBILE", dbInfo.getDbMobileName());
		resultMap.put("DB_EDMS", dbInfo.getDbEdmsName());
		return resultMap;
	}
	
	/**
	 * True only when COM_CODE_GROUP has a non-empty entry for the group. initCommonCode sets that
	 * entry and reBuild removes it.
	 */
	public boolean isExistCommonCode(String groupSeq) {
		boolean result = false;
		
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comGroupKey = jedis.hget("COM_CODE_GROUP", groupSeq);
			if (!StringUtils.isEmpty(comGroupKey)) {
				result = true;
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
		return result;
	}
	
	/**
	 * Builds a tree of hashes. Example: group "100" and a row with CODE_ID "C1", CODE "01" and
	 * IS_CHILD "Y" give COM_CODE_GROUP[100]=COM_KEY_100, COM_KEY_100[C1]=COM_KEY_100_C1,
	 * COM_KEY_100_C1[01]=COM_KEY_100_C1_01, COM_KEY_100_CHILD[C1]=COM_KEY_100_CHILD_C1 and
	 * COM_KEY_100_CHILD_C1[01]=COM_KEY_100_C1_01. The hash COM_KEY_100_C1_01 then holds every
	 * column of the row. A null list throws, and an empty list returns ORG_2_001 without touching
	 * Redis. The writes are separate commands, so a failure partway leaves the earlier rows
	 * stored.
	 */
	public Map<String, Object> initCommonCode(String groupSeq, List<Map<String, String>> codeList) {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("resultCode", "0");
		result.put("resultMessage", "성공하였습니다.");
		
		if (codeList == null) {
			throw new NullPointerException("codeList 값이 없습니다.");
		}
		
		if (codeList.size() <= 0) {
			result.put("resultCode", "ORG_2_001");
			result.put("resultMessage", "처리할 codeList 개수가 0입니다.");
			return result;
		}
		
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comGroupKey = new StringBuilder("COM_KEY_").append(groupSeq).toString();
			String comGroupChildKey = new StringBuilder("COM_KEY_").append(groupSeq).append("_").append("CHILD").toString();
			jedis.hset("COM_CODE_GROUP", groupSeq, comGroupKey);
			for (Map<String, String> codeDetail : codeList) {
				// Objects.toString turns a missing CODE_ID into the text "null", so such a row is
				// still stored under that name.
				String codeId = Objects.toString(codeDetail.get("CODE_ID"));
				String comCodeKey = new StringBuilder(comGroupKey).append("_").append(codeId).toString();
				jedis.hset(comGroupKey, codeId, comCodeKey);
				
				String code = Objects.toString(codeDetail.get("CODE"));
				String comCodeDetailKey = new StringBuilder(comGroupKey).append("_").append(codeId).append("_").append(code).toString();
				jedis.hset(comCodeKey, code, comCodeDetailKey);
				
				// The child index points at the same detail hash as the main index, not at a copy.
				if ("Y".equals(codeDetail.get("IS_CHILD"))) {
					String comChildCodeKey = new StringBuilder(comGroupChildKey).append("_").append(codeId).toString();
					jedis.hset(comGroupChildKey, codeId, comChildCodeKey);
					jedis.hset(comChildCodeKey, code, comCodeDetailKey);
				}
				for (String field : codeDetail.keySet()) {
					// A null column value is stored as an empty string.
					jedis.hset(comCodeDetailKey, field, Objects.toString(codeDetail.get(field), ""));
				}			
			}
		} catch (Exception ex) {
			result.put("resultCode", "ORG_2_002");
			result.put("resultMessage", ex.getMessage());
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}		
		return result;
	}
	
	
	/**
	 * Follows COM_KEY_<groupSeq>_<codeId> to each detail hash and returns them. An unknown code id
	 * reads an empty hash and gives an empty list. Order follows the map returned by hgetAll.
	 */
	public List<Map<String, String>> getCodeList(String groupSeq, String codeId) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comCodeKey = new StringBuilder("COM_KEY_").append(groupSeq).append("_").append(codeId).toString();
			
			Map<String, String> comCodeList = jedis.hgetAll(comCodeKey);
			List<Map<String, String>> codeList = new ArrayList<Map<String, String>>();
			for (String detailCode : comCodeList.keySet()) {
				String detailKey = comCodeList.get(detailCode);
				Map<String, String> codeDetail = jedis.hgetAll(detailKey);
				codeList.add(codeDetail);
			}
			return codeList;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	/**
	 * Overwrites CODE_NM in each returned map with the column for the language: "en", "jp" and
	 * "cn" pick CODE_EN, CODE_JP and CODE_CN, and anything else picks CODE_KR. If that column is
	 * absent, CODE_NM becomes null.
	 */
	public List<Map<String, String>> getCodeListLang(String groupSeq, String codeId, String langCode) throws Exception {
		List<Map<String, String>> list = getCodeList(groupSeq, codeId);
		if (list == null) return list;
		
		for (Map<String, String> codeMap : list) {
			if ("en".equals(langCode)) {
				codeMap.put("CODE_NM", codeMap.get("CODE_EN"));
			} else if ("jp".equals(langCode)) {
				codeMap.put("CODE_NM", codeMap.get("CODE_JP"));
			} else if ("cn".equals(langCode)) {
				codeMap.put("CODE_NM", codeMap.get("CODE_CN"));
			} else {
				codeMap.put("CODE_NM", codeMap.get("CODE_KR"));
			}
		}
		return list;
	}
	
	/**
	 * Like getCodeList but reads through the CHILD index. It returns null instead of an empty list
	 * when nothing matches, so callers must check for null.
	 */
	public List<Map<String, String>> getChildCodeList(String groupSeq, String codeId) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comChildCodeKey = new StringBuilder("COM_KEY_").append(groupSeq).append("_").append("CHILD").append("_").append(codeId).toString();
			Map<String, String> comChildCodeDetailList = jedis.hgetAll(comChildCodeKey);
			List<Map<String, String>> childDetailList = new ArrayList<Map<String, String>>();
			for (String detailCode : comChildCodeDetailList.keySet()) {
				String detailKey = comChildCodeDetailList.get(detailCode);
				Map<String, String> codeDetail = jedis.hgetAll(detailKey);
				childDetailList.add(codeDetail);
			}
			return childDetailList.size() > 0 ? childDetailList : null;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	/**
	 * Builds one item per child code id: CODE is the child code id, not the detail code, and
	 * CODE_DC comes from a detail hash.
	 */
	public List<Map<String, String>> getChildCodeListAll(String groupSeq) throws Exception {
		Jedis jedis = null;
		
		List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comChildGroupKey = new StringBuilder("COM_KEY_").append(groupSeq).append("_").append("CHILD").toString();
			Map<String, String> comChildCodeList = jedis.hgetAll(comChildGroupKey);
			// 하위 코드 ID마다 첫 번째 상세 코드의 CODE_DC만 사용
			for (String childCodeId : comChildCodeList.keySet()) {
				String childCodeKey = comChildCodeList.get(childCodeId);
				Map<String, String> comChildDetailKeyList = jedis.hgetAll(childCodeKey);
				// "First" is whichever entry hgetAll's map yields first, which is not necessarily
				// the first one written.
				for (String childDetailCode : comChildDetailKeyList.keySet()) {
					String detailKey = comChildDetailKeyList.get(childDetailCode);
					Map<String, String> detailMap =  jedis.hgetAll(detailKey);
					Map<String, String> newItem = new HashMap<String, String>();
					newItem.put("CODE", childCodeId);
					newItem.put("CODE_DC", detailMap.get("CODE_DC"));
					resultList.add(newItem);
					break;
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}		
		return resultList;
	}
	
	/**
	 * Picks the language column before borrowing a connection. A null langCode makes the string
	 * switch throw NullPointerException. A missing name returns "", never null.
	 */
	public String getCodeName(String groupSeq, String codeId, String code, String langCode) throws Exception {
		Jedis jedis = null;
		try {
			String codeNameKey = "";
			
			switch (langCode) {
				case "kr": 
					codeNameKey = "CODE_KR";
					break;
				case "en":
					codeNameKey = "CODE_EN";
					break;
				case "jp":
					codeNameKey = "CODE_JP";
					break;
				case "cn":
					codeNameKey = "CODE_CN";
					break;
				default:
					codeNameKey = "CODE_KR";
					break;
			}
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comCodeDetailKey = new StringBuilder("COM_KEY_").append(groupSeq).append("_").append(codeId).append("_").append(code).toString();
			String codeName = jedis.hget(comCodeDetailKey, codeNameKey);
			if (StringUtils.isEmpty(codeName)) {
				codeName = "";
			}
			return codeName;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	/**
	 * Same as getCodeName, but it reads the whole detail hash and returns "" unless that record
	 * has IS_CHILD "Y".
	 */
	public String getChildCodeName(String groupSeq, String codeId, String code, String langCode) throws Exception {
		Jedis jedis = null;
		try {
			String codeNameKey = "";
			
			switch (langCode) {
				case "kr": 
					codeNameKey = "CODE_KR";
					break;
				case "en":
					codeNameKey = "CODE_EN";
					break;
				case "jp":
					codeNameKey = "CODE_JP";
					break;
				case "cn":
					codeNameKey = "CODE_CN";
					break;
				default:
					codeNameKey = "CODE_KR";
					break;
			}
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comCodeDetailKey = new StringBuilder("COM_KEY_").append(groupSeq).append("_").append(codeId).append("_").append(code).toString();
			Map<String, String> codeDetail = jedis.hgetAll(comCodeDetailKey);
			if (!"Y".equals(codeDetail.get("IS_CHILD"))) {
				return "";
			}
			String codeName = codeDetail.get(codeNameKey);
			if (StringUtils.isEmpty(codeName)) {
				codeName = "";
			}
			return codeName;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	/**
	 * Clears and then reloads one group's common codes. The clear removes the registry entry and
	 * every key matching COM_KEY_<groupSeq>_*, which covers the code indexes, detail hashes and
	 * CHILD indexes. The hash COM_KEY_<groupSeq> does not match that pattern and keeps its fields
	 * until initCommonCode rewrites them.
	 */
	public void reBuild(String groupSeq, ICommonCodeService commonCodeDAO) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String comGroupKey = new StringBuilder("COM_KEY_").append(groupSeq).toString();
			jedis.hdel("COM_CODE_GROUP", groupSeq);
			
			Set<String> matchingKeys = new HashSet<>();
			ScanParams param = new ScanParams();
			param.match(new StringBuilder(comGroupKey).append("_*").toString());
			String nextCursor = "0";
			do {
				ScanResult<String> scanResult = jedis.scan(nextCursor, param);
				List<String> keys = scanResult.getResult();
				nextCursor = scanResult.getStringCursor();
				matchingKeys.addAll(keys);
			} while (!nextCursor.equals("0"));
			if (matchingKeys.size()>0) {
				jedis.del(matchingKeys.toArray(new String[matchingKeys.size()]));
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
		
		// Runs after the connection is returned, so no Redis connection is held during the service
		// query. If the query returns an empty list, initCommonCode writes nothing, its ORG_2_001
		// result is ignored, and isExistCommonCode then reports false.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("groupSeq", groupSeq);
		List<Map<String, String>> codeList = commonCodeDAO.selectCommonCodeListAll(paramMap);
		initCommonCode(groupSeq, codeList);	
	}	
	
	/**
	 * True only when OPT_CODE_GROUP has a non-empty entry for the group.
	 */
	public boolean isExistEAOptionCode(String groupSeq) {
		boolean result = false;
		
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String optGroupKey = jedis.hget("OPT_CODE_GROUP", groupSeq);
			if (!StringUtils.isEmpty(optGroupKey)) {
				result = true;
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
		return result;
	}
	
	/**
	 * Builds the option tree. Example: group "100", module "EA", CO_ID "5" and OPTION_ID "op1"
	 * give OPT_CODE_GROUP[100]=OPT_KEY_100, OPT_KEY_100[5]=OPT_KEY_100_EA_5,
	 * OPT_KEY_100_EA_5[op1]=OPT_KEY_100_EA_5_op1, and that last hash holds every column. The
	 * OPT_KEY_100 field is keyed by company only, so a later call for another module overwrites it
	 * with that module's key. Null and empty lists are handled as in initCommonCode.
	 */
	public Map<String, Object> initEAOptionCode(String groupSeq, String moduleType, List<Map<String, String>> optList) {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("resultCode", "0");
		result.put("resultMessage", "성공하였습니다.");
		
		if (optList == null) {
			throw new NullPointerException("optList 값이 없습니다.");
		}
		
		if (optList.size() <= 0) {
			result.put("resultCode", "ORG_2_001");
			result.put("resultMessage", "처리할 optList 개수가 0입니다.");
			return result;
		}
		
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String optGroupKey = new StringBuilder("OPT_KEY_").append(groupSeq).toString();
			jedis.hset("OPT_CODE_GROUP", groupSeq, optGroupKey);
			for (Map<String, String> optDetail : optList) {
				// A missing CO_ID or OPTION_ID becomes the text "null" in the key names.
				String compSeq = Objects.toString(optDetail.get("CO_ID"));
				String optCompKey = new StringBuilder(optGroupKey).append("_").append(moduleType).append("_").append(compSeq).toString();
				jedis.hset(optGroupKey, compSeq, optCompKey);
				
				String optionId = Objects.toString(optDetail.get("OPTION_ID"));
				String optOptionKey = new StringBuilder(optGroupKey).append("_").append(moduleType).append("_").append(compSeq).append("_").append(optionId).toString();
				jedis.hset(optCompKey, optionId, optOptionKey);
				
				for (String field : optDetail.keySet()) {
					jedis.hset(optOptionKey, field, Objects.toString(optDetail.get(field), ""));
				}			
			}
		} catch (Exception ex) {
			result.put("resultCode", "ORG_2_002");
			result.put("resultMessage", ex.getMessage());
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}		
		return result;
	}
	
	
	/**
	 * Follows OPT_KEY_<groupSeq>_<moduleType>_<compSeq> to each option's detail hash. Nothing
	 * stored gives an empty list.
	 */
	public List<Map<String, String>> getOptionList(String groupSeq, String compSeq, String moduleType) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String optCompKey = new StringBuilder("OPT_KEY_").append(groupSeq).append("_").append(moduleType).append("_").append(compSeq).toString();
			
			Map<String, String> compOptList = jedis.hgetAll(optCompKey);
			List<Map<String, String>> optList = new ArrayList<Map<String, String>>();
			for (String field : compOptList.keySet()) {
				String optionKey = compOptList.get(field);
				Map<String, String> optDetail = jedis.hgetAll(optionKey);
				optList.add(optDetail);
			}
			return optList;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	/**
	 * Reads OPTION_VALUE straight from the option's detail hash. A missing option or value returns
	 * "".
	 */
	public String getOptionValue(String groupSeq, String compSeq, String moduleType, String optionId) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String optDetailKey = new StringBuilder("OPT_KEY_").append(groupSeq).append("_").append(moduleType).append("_").append(compSeq).append("_").append(optionId).toString();
			String optValue = jedis.hget(optDetailKey, "OPTION_VALUE");
			if (StringUtils.isEmpty(optValue)) {
				optValue = "";
			}
			return optValue;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
	}
	
	/**
	 * Clears every key matching OPT_KEY_<groupSeq>_* along with the registry entry, then reloads
	 * EA options and after them NP options. Each reload passes a module type that matches the
	 * sMODULE_TP used in its query. The connection is returned before the service queries run.
	 */
	public void reBuildOption(String groupSeq, ICommonCodeService commonCodeDAO) throws Exception {
		Jedis jedis = null;
		try {
			jedis = jedisPool.getResource();
			jedis.select(CloudConstants.REDIS_STORAGE_MANAGE);
			String optGroupKey = new StringBuilder("OPT_KEY_").append(groupSeq).toString();
			jedis.hdel("OPT_CODE_GROUP", groupSeq);
			
			Set<String> matchingKeys = new HashSet<>();
			ScanParams param = new ScanParams();
			param.match(new StringBuilder(optGroupKey).append("_*").toString());
			String nextCursor = "0";
			do {
				ScanResult<String> scanResult = jedis.scan(nextCursor, param);
				List<String> keys = scanResult.getResult();
				nextCursor = scanResult.getStringCursor();
				matchingKeys.addAll(keys);
			} while (!nextCursor.equals("0"));
			if (matchingKeys.size()>0) {
				jedis.del(matchingKeys.toArray(new String[matchingKeys.size()]));
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (jedis != null) {
				jedis.close(); //멀티스레드 환경일 경우 pool을 반환
				jedis = null;
			}
		}
		
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("groupSeq", groupSeq);
		paramMap.put("sMODULE_TP", "EA");
		List<Map<String, String>> optList = commonCodeDAO.selectOptionListAll(paramMap);
		initEAOptionCode(groupSeq, "EA", optList);
		// The same paramMap is reused, and only sMODULE_TP changes for the second query.
		optList.clear();
		paramMap.put("sMODULE_TP", "NP");
		optList = commonCodeDAO.selectOptionListAll(paramMap);	
		initEAOptionCode(groupSeq, "NP", optList);
	}

}
