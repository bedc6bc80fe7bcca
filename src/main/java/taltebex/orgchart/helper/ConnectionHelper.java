package taltebex.orgchart.helper;

import java.io.IOException;

/**
 * 외부 Api 연결 및 데이터 요청 처리 인터페이스
 *
 */
public interface ConnectionHelper {
	/**
	 * 지정한 param 데이터를 전송하여 요청하고 수신된 데이터를 반환
	 * @param data
	 * @return
	 * @throws IOException
	 */
	String requestData(String data) throws IOException;
	/**
	 * 요청 후 수신된 데이터를 반환
	 * @return
	 * @throws IOException
	 */
	String requestData() throws IOException;
}
