/*
 * Fits the base connection helper to HTTP and HTTPS: the constructor passes the URL to init, and
 * both overrides cast the inherited urlConnection to HttpURLConnection to set the request method
 * or to disconnect.
 */
package taltebex.orgchart.helper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * HTTP, HTTPS 외부 Api 연결 Helper
 *
 */
public class HttpConnectionHelper extends AbstractConnectionHelper {

	public HttpConnectionHelper(URL url) throws IOException {
		init(url);
	}

	@Override
	protected void setRequestParam(String method) throws ProtocolException {
		((HttpURLConnection) urlConnection).setRequestMethod(method);
	}

	@Override
	protected void disconnect() {
		((HttpURLConnection) urlConnection).disconnect();
	}
}
