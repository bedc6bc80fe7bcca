package taltebex.orgchart.util;

import java.security.MessageDigest;
import java.util.Base64;

public class CryptoUtil {
	/**
	 * 단방향 암호화 (SHA-256, Base64 문자열)
	 * @param passwd
	 * @return
	 * @throws Exception
	 */
	public static String getOneWayPassword(String passwd) throws Exception {
		// A 32-byte digest always Base64-encodes to 44 characters; equal input gives an equal
		// string, so stored values compare directly.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(passwd.getBytes("UTF-8"));
		return Base64.getEncoder().encodeToString(digest);
	}
}
