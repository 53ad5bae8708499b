/*
 * Robolectric tests of the network layer against a local JDK HttpServer on a free port. The server
 * un-gzips each request body when it is flagged, stores it with its exchange and answers with the
 * settable status and reply, so a test can change the answer between requests. The tests cover a
 * signed, gzipped download ping, the rules for StringRequest's JSON body, response decoding and
 * the image loader's cache.
 */
package com.draviza.ca_analytics.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.draviza.Events;
import com.draviza.ca_analytics.AnalyticsPlatform;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest 
{
	private HttpServer server;
	/**
	 * Copy-on-write lists, because the server thread adds to them while the test thread reads.
	 */
	private final List<HttpExchange> exchanges = new CopyOnWriteArrayList<HttpExchange>();
	private final List<String> bodies = new CopyOnWriteArrayList<String>();
	/**
	 * Read by the server thread on each request; a test sets it before the request it should
	 * affect.
	 */
	private int status = 200;
	private byte[] reply = "recorded".getBytes();
	private final Context context = RuntimeEnvironment.getApplication();
	
	@Before
	public void startServer() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back below into baseUrl.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange ->
		{
			InputStream in = exchange.getRequestBody();
			// The stream is wrapped only when the client flagged gzip, so plain bodies are read as
			// they are.
			if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding")))
				in = new GZIPInputStream(in);
			bodies.add(new String(readAll(in), "UTF-8"));
			exchanges.add(exchange);
			// The body is read in full before the headers go out; passing the reply's length makes
			// it the fixed Content-Length.
			exchange.sendResponseHeaders(status, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		// Every test's requests reach this server because baseUrl is static and is set before each
		// test.
		NetworkConstants.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
	}
	
	@After
	public void stopServer()
	{
		server.stop(0);
	}
	
	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies until read signals the end. With a 4096-byte buffer read never returns 0, so the
		// > 0 test stops only at -1.
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
	
	@Test
	public void recordDownloadPostsSignedGzippedJson() throws Exception
	{
		// The same key is used below to compute the expected signature, so the two must match.
		NetworkConstants.signatureSecret = "key-of-this-server";
		Events events = new Events(false);
		NetworkResponseListener listener = events.recorder(NetworkResponseListener.class);
		VolleyWebService.getWebService().recordDownload("app", context, "com.game.one", "dev-1", 0, AnalyticsPlatform.ANDROID, true, listener);
		// "recorded" is the server's default reply, so this waits for the first ping's success.
		events.await("onResponse[recorded]");
		
		HttpExchange exchange = exchanges.get(0);
		assertEquals("POST", exchange.getRequestMethod());
		assertEquals("/recordDownload", exchange.getRequestURI().getPath());
		JSONObject json = new JSONObject(bodies.get(0));
		assertEquals("com.game.one", json.get("package"));
		assertEquals("dev-1", json.get("uniqueDeviceID"));
		// Values other than the screen size arrive as JSON strings: osID 1 as "1", and the 0
		// argument as is_mac "0".
		assertEquals("1", json.get("osID"));
		assertEquals("1.0.0", json.get("sdkVersion"));
		assertEquals("0", json.get("is_mac"));
		// The screen size, by contrast, stays numeric.
		assertTrue(json.get("width") instanceof Integer && json.get("height") instanceof Integer);
		
		String date = exchange.getRequestHeaders().getFirst("Date");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec("key-of-this-server".getBytes(), "HmacSHA256"));
		// Rebuilds the signature from the Date header the client sent. The check passes only if
		// the client signed the lower-cased method, the path and that same date with the same key.
		String expected = Base64.getEncoder().encodeToString(mac.doFinal(("(request-target): post /recordDownload\ndate: " + date).getBytes("UTF-8")));
		String signature = exchange.getRequestHeaders().getFirst("signature");
		// Passing the header as the message shows its full text if the check fails.
		assertTrue(signature, signature.contains("keyId=\"pda\"") && signature.contains("signature=\"" + expected + "\""));
		
		// Switching the status makes Volley report the next reply as a ServerError through
		// onError.
		status = 500;
		VolleyWebService.getWebService().recordDownload("app", context, "com.game.two", "dev-2", 1, AnalyticsPlatform.ANDROID, false, listener);
		events.await("onError[com.android.volley.ServerError]");
		// The false flag leaves the screen size out of the second body.
		assertFalse(bodies.get(1).contains("width"));
	}
	
	@Test
	public void postDataQuotesAllButSizesAndStats() throws Exception
	{
		// Url type 1 and null listeners are enough here, since this test only builds the body and
		// never sends it.
		StringRequest request = new StringRequest(StringRequest.RequestMethod.POST, 1, null, null);
		// With no parameters the body is an empty string, not an empty JSON object.
		assertEquals("", request.getPostData());
		request.addPostParameter("height", 50);
		request.addPostParameter("width", 320);
		request.addPostParameter("stats", "[1,2]");
		request.addPostParameter("count", 7);
		// A null value is dropped, which is why five calls leave four keys.
		request.addPostParameter("skipped", null);
		String data = request.getPostData();
		JSONObject json = new JSONObject(data);
		assertEquals(4, json.length());
		// height, width and stats are written raw, so the stats string becomes a JSON array, while
		// count's 7 is quoted as "7".
		assertTrue(data, data.contains("\"height\":50") && data.contains("\"width\":320")
				&& data.contains("\"stats\":[1,2]") && data.contains("\"count\":\"7\""));
		StringRequest tableOnly = new StringRequest(StringRequest.RequestMethod.POST, 1, null, null);
		// A table given on its own becomes a JSON object of its entries.
		tableOnly.addPostHashTable(new Hashtable<String, Object>(Collections.singletonMap("model", "x")));
		assertEquals("{\"model\":\"x\"}", tableOnly.getPostData());
	}
	
	@Test
	public void parseNetworkResponseReadsGzipAndCharsets() throws Exception
	{
		StringRequest request = new StringRequest(StringRequest.RequestMethod.POST, 1, null, null);
		// StringRequest's own gzip makes the compressed input, so this checks the round trip when
		// the response is marked gzip.
		NetworkResponse gzipped = new NetworkResponse(request.gzip("{\"ok\":1}".getBytes()), Collections.singletonMap("Content-Encoding", "gzip"));
		assertEquals("{\"ok\":1}", request.parseNetworkResponse(gzipped).result);
		// The charset named in Content-Type decides the decoding: é is one byte in ISO-8859-1, and
		// that byte alone is not valid UTF-8.
		NetworkResponse latin = new NetworkResponse("café".getBytes("ISO-8859-1"), Collections.singletonMap("Content-Type", "text/plain; charset=ISO-8859-1"));
		assertEquals("café", request.parseNetworkResponse(latin).result);
		NetworkResponse broken = new NetworkResponse("not gzip".getBytes(), Collections.singletonMap("Content-Encoding", "gzip"));
		// Bytes marked gzip that are not gzipped produce a Response carrying a ParseError instead
		// of a thrown exception.
		assertTrue(request.parseNetworkResponse(broken).error instanceof ParseError);
	}
	
	@Test
	public void imageLoaderServesASecondGetFromItsCache() throws Exception
	{
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 4x4 PNG, so the loader has an image it can decode into a bitmap.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		reply = png.toByteArray();
		String url = NetworkConstants.baseUrl + "icon.png";
		ImageLoader loader = VolleyClient.getInstance(context).getImageLoader();
		Events events = new Events(false);
		ImageLoader.ImageListener listener = events.recorder(ImageLoader.ImageListener.class);
		ImageLoader.ImageContainer first = loader.get(url, listener);
		Events.until(() -> first.getBitmap() != null);
		// The second get has its bitmap at once while the server counts a single exchange, so it
		// was served from the loader's cache.
		ImageLoader.ImageContainer second = loader.get(url, listener);
		assertNotNull(second.getBitmap());
		assertEquals(1, exchanges.size());
	}
}
