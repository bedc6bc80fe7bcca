/*
 * Starts a throwaway HTTP server per test that echoes the request method, Content-Type header and
 * body in one line, and checks the helper's POST, GET and cancel paths against it.
 */
package taltebex.orgchart.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The helper against a server on 127.0.0.1 that answers with the method, the content type and the body it got. */
public class HttpConnectionHelperTest {
	private HttpServer server;
	private URL url;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, read back below to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Reads the request body to its end; a GET arrives with an empty one.
			for (int len; (len = in.read(buffer)) != -1;) {
				body.write(buffer, 0, len);
			}
			// Joins method, Content-Type (the text 'null' when the header is missing) and body
			// with single spaces.
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8")).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void postsJsonAndGets() throws Exception {
		// A body makes the helper POST with a JSON content type; without one it sends a GET with
		// no content type and an empty body, hence 'GET null ' with its trailing space.
		assertEquals("POST application/json; charset=utf-8 {\"name\":\"홍길동\"}", new HttpConnectionHelper(url).requestData("{\"name\":\"홍길동\"}"));
		assertEquals("GET null ", new HttpConnectionHelper(url).requestData());
	}

	@Test
	public void cancelledRequestReturnsNull() throws Exception {
		HttpConnectionHelper helper = new HttpConnectionHelper(url);
		// Cancelling before the request makes requestData return null.
		helper.cancel();
		assertNull(helper.requestData("{}"));
	}
}
