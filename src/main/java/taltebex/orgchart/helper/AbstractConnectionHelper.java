package taltebex.orgchart.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.Logger;

/**
 * 외부 Api 연결 및 데이터 요청 처리 초기 Helper. 
 * 연결을 cancel 하는 기능이 있음.
 *
 */
public abstract class AbstractConnectionHelper implements ConnectionHelper {
	/**
	 * Read chunk size: 1024 * 10 = 10240 bytes per read call.
	 */
	private final static int BUFFER_SIZE = 1024 * 10;
	private Logger logger = Logger.getLogger(getClass());
	
	/** 연결시 타임아웃(밀리초 단위) */
	public final static int CONNECT_TIMEOUT = 5000;
	/** 데이터 수신시 타임아웃(밀리초 단위) */
	public final static int READ_TIMEOUT = 60000;
	/** 데이터 요청시 기본 문자열 인코딩 */
	public final static String UTF8_ENCODING = "utf-8";

	/** GET 방식 */
	public final static String HTTP_METHOD_GET = "GET";
	/** POST 방식 */
	public final static String HTTP_METHOD_POST = "POST";

	/** 요청 대상 */
	protected URLConnection urlConnection;

	/**
	 * Read and written only inside synchronized(this), so a cancel() from another thread is seen
	 * by the request thread.
	 */
	private boolean isCancelled = false;

	/**
	 * Must run before any request method, because every other method uses urlConnection without a
	 * null check.
	 */
	void init(URL url) throws IOException {
		urlConnection = url.openConnection();
	}

	/**
	 * Timeouts are set first, then the subclass applies its method-specific settings.
	 */
	public void setConnectionParam(String method) throws ProtocolException {
		urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
		urlConnection.setReadTimeout(READ_TIMEOUT);
		setRequestParam(method);
	}
	protected abstract void setRequestParam(String method) throws ProtocolException;

	protected abstract void disconnect();

	/**
	 * 외부 api 에 전달할 parameter (json) 를 외부 api 에 요청 후 수신된 데이터를 반환
	 * @param json
	 * @return
	 * @throws IOException
	 */
	public String requestData(String json) throws IOException {
		setConnectionParam(AbstractConnectionHelper.HTTP_METHOD_POST);
		
		urlConnection.setDoInput(true);
		urlConnection.setDoOutput(true);

		// Content-Length is the UTF-8 byte count, not the character count. For example, two Korean
		// characters give 6 bytes.
		byte[] data = json.getBytes(UTF8_ENCODING);

		urlConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
		urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");

		// A helper cancelled before this point returns null without connecting.
		synchronized (this) {
			if (isCancelled) {
				return null;
			}
		}

		urlConnection.connect();
		logger.debug(urlConnection.getURL().toString() + " connected");

		OutputStream out = null;
		try {
			out = urlConnection.getOutputStream();
			out.write(data);
			out.flush();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {}
			}
		}

		return readData();
	}
	/**
	 * 외부 api 에 요청 후 수신된 데이터를 반환
	 * @return
	 * @throws IOException
	 */
	public String requestData() throws IOException {
		setConnectionParam(AbstractConnectionHelper.HTTP_METHOD_GET);

		urlConnection.setDoInput(true);

		synchronized (this) {
			if (isCancelled) {
				return null;
			}
		}

		urlConnection.connect();
		logger.debug(urlConnection.getURL().toString() + " connected");

		return readData();
	}
	/**
	 * 현재 외부 api 와의 연결을 중지한다.
	 */
	public void cancel() {
		synchronized (this) {
			isCancelled = true;
			//TODO : stop connection thread.
		}
	}

	/**
	 * 외부 api 에서 전송되는 데이터 수신 및 처리
	 * @return
	 * @throws IOException
	 */
	protected String readData() throws IOException {
		InputStream in = null;
		try {
			in = urlConnection.getInputStream();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// Checked again after the stream opens and between chunks. A cancel during the read
			// drops the partial data and returns null.
			synchronized (this) {
				if (isCancelled) {
					return null;
				}
			}

			byte [] buffer = new byte [BUFFER_SIZE];
			int len = 0;

			while ((len = in.read(buffer)) != -1) {
				synchronized (this) {
					if (isCancelled) {
						return null;
					}
				}

				stream.write(buffer, 0, len);
			}

			// The whole body is held in memory and decoded as UTF-8, whatever charset the response
			// declares.
			return new String(stream.toByteArray(), UTF8_ENCODING);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {}
			}
		}
	}
}
