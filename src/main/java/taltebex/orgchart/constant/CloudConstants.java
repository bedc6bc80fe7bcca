/*
 * Holds shared constants: identifiers and names for four databases, Redis session keys, build
 * property keys, and key parts for common codes and option codes. Nothing here is computed, so
 * callers read the values directly and a change to one string alters every lookup that uses it.
 */
package taltebex.orgchart.constant;

public class CloudConstants {

	//////////////////////////////////////////////////////////////////
	//DB 
	//////////////////////////////////////////////////////////////////
	public static final String DB_NEOS = "DB_NEOS";
	public static final String DB_MOBILE = "DB_MOBILE";
	public static final String DB_EDMS = "DB_EDMS";
	public static final String DB_INTERLOCK = "DB_INTERLOCK";
	
	/**
	 * These are the lowercase names paired by suffix with the DB_ identifiers above;
	 * DB_INTERLOCK_NAME has no matching build property key below.
	 */
	public static final String DB_NEOS_NAME = "neos";
	public static final String DB_MOBILE_NAME = "mobile";
	public static final String DB_EDMS_NAME = "edms";
	public static final String DB_INTERLOCK_NAME = "interlock";
	
	public static final String GCMS_SEQ = "GCMS_SEQ";

	//WebSession
	public static final int REDIS_STORAGE_MANAGE = 2;
	public static final String REDIS_STORAGE_KEY_MANAGE = "manage";
	
	public static final String REDIS_MIDDLE_KEY_MOBILE_ID = "m_id";
	public static final String REDIS_MIDDLE_KEY_DOMAIN = "domain";
	
	//ClientSession
	public static final String REDIS_KEY_GROUP_SEQ = "gs";
	public static final String REDIS_KEY_GROUP_NAME = "gn";
	public static final String REDIS_KEY_MANAGE_SEQ = "ms";
	
	
	//Build.properties
	public static final String BUILD_TYPE = "TaltebexA.build.type";
	/**
	 * These two are plain values, not property keys like the TaltebexA.build. entries around them.
	 */
	public static final String BUILD_TYPE_CLOUD = "cloud";
	public static final String BUILD_TYPE_BUILD = "build";
	/**
	 * Unlike the other build keys, this one lacks the TaltebexA.build. prefix.
	 */
	public static final String BUILD_DEFAULT_KEY = "local.group.seq";
	public static final String BUILD_GCMS_KEY = "TaltebexA.build.gcms.seq";
	public static final String BUILD_DB_NAME_NEOS = "TaltebexA.build.db.name.neos";
	public static final String BUILD_DB_NAME_MOBILE = "TaltebexA.build.db.name.mobile";
	public static final String BUILD_DB_NAME_EDMS = "TaltebexA.build.db.name.edms";
	
	///////////////////////////////////////////////////////////////////

	//공통코드
	public static final String COM_CODE_GROUP= "COM_CODE_GROUP";
	public static final String COM_KEY_PREFIX= "COM_KEY";
	/**
	 * The option codes below declare a prefix but no infix counterpart.
	 */
	public static final String COM_KEY_INFIX = "CHILD";
	
	//추가옵션코드
	public static final String OPT_CODE_GROUP= "OPT_CODE_GROUP";
	public static final String OPT_KEY_PREFIX= "OPT_KEY";
	
}
