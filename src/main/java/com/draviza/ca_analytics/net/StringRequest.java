/*
 * A Volley request that posts a gzip-compressed JSON body and signs each request with an
 * HMAC-SHA256 HTTP signature. Callers build it with a method and a URL type, add fields with
 * addPostParameter or addPostHashTable, and then queue it. When Volley sends it, getHeaders takes
 * the last URL path segment and calls createSecurityHeaders, which fills the date and signature
 * fields that getHeaders then sends. getBody serializes the fields with getPostData and compresses
 * them. parseNetworkResponse turns the reply into a String, unzipping it when needed, and
 * deliverResponse passes that String to the listener given at construction.
 */
package com.draviza.ca_analytics.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.draviza.ca_analytics.logger.LogManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.tomitribe.auth.signatures.Signature;
import org.tomitribe.auth.signatures.Signer;

public class StringRequest extends Request 
{
	private Hashtable<Object, Object> postParameters;//holds all post data as key value pairs irrespective of types
	private String contentType;
	/**
	 * These are written only when createSecurityHeaders signs without error. If signing throws,
	 * they keep their earlier values, which are null on a first call.
	 */
	private String date,signature;
	private final String dateHeaderName = "Date";
	private final String signatureHeaderName = "signature";
	private final String logTag;
	/**
	 * Kept so getHeaders can sign with the method's name, for example "POST".
	 */
	private RequestMethod method;
	private Response.Listener responseListener;
	public enum RequestMethod
	{
		GET(0),
		POST(1),
		PUT(2),
		DELETE(3);
		/**
		 * These codes match Volley's Request.Method constants and are passed to the superclass
		 * constructor.
		 */
		int value;
		public int getValue()
		{
			return this.value;
		}
		private RequestMethod(int value)
		{
			this.value=value;
		}
	}
		
	private static String headerKeyF = "e";
	private final String headerKeyG = "c";
	private final String headerKeyH = "t";
	private final String headerKeyI = "r";
	
	
	/**
	 * A side table that callers can attach data to and read back. It is created on the first
	 * addReturnValue call.
	 */
	private Hashtable<String, Object> returnValues = null;
	
	public StringRequest(RequestMethod method,int urlType,Response.Listener aListener,Response.ErrorListener aErrorListener)
	{
		// The URL comes from NetworkConstants.uriSetup for the given integer type.
		super(method.getValue(), NetworkConstants.uriSetup(urlType), aErrorListener);
		contentType = null;
		postParameters = null;
		logTag = "info_Http";
		this.method = method;
		responseListener = aListener;
	}
	
	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		String encoding = response.headers.get("Content-Encoding");
		String parsed;
        try 
        {
            // Only these two Content-Encoding values are unzipped; any other body is decoded as
            // text directly.
            if ("gzip".equals(encoding)||"binary/octet stream".equals(encoding)) 
            {
            	GZIPInputStream gInputStream = new GZIPInputStream(
                        new ByteArrayInputStream(response.data));
                InputStreamReader reader = new InputStreamReader(gInputStream);
                BufferedReader in = new BufferedReader(reader);
                parsed = "";
                String line = null;
                 // readLine removes line endings and the lines are joined with nothing between
                 // them, so a body of "a\nb" becomes "ab".
                 while ((line = in.readLine()) != null) 
                 {
                 	 parsed += line;
                }
            	reader.close();
            	in.close();
            	gInputStream.close();
            }
            else
            {
            	// Uses the charset from the Content-Type header, or utf-8 when none is given.
            	parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            }
        } 
        catch (IOException ioException)
        {
            // A read failure becomes a ParseError, which Volley hands to the error listener.
            return Response.error(new ParseError(ioException));
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
	protected void deliverResponse(Object response) 
	{
		// response is the String built in parseNetworkResponse.
		responseListener.onResponse(response);
	}
	
	@Override
	public Map getHeaders() throws AuthFailureError 
	{
		String tokenValues[] = this.getUrl().split("/");
		// For a URL ending in "/api/record", this gives "/record", which is the path that gets
		// signed.
		String methodName = "/"+tokenValues[tokenValues.length -1];
		// Runs on every getHeaders call, so the Date header and the signature match the time of
		// that call.
		createSecurityHeaders(method.name(), methodName);
		Map<String,String> params = new HashMap<String,String>();
		params.put( "Content-Type","application/json");
		params.put( "Accept-Encoding", "gzip");
		// Declared because getBody always compresses the body.
		params.put( "Content-Encoding", "gzip");
		params.put(dateHeaderName, date);
		params.put(signatureHeaderName, signature);
		return params;
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError 
	{
		try {
			String data = getPostData();
			LogManager.getInstance().safeLog("VolleyNetworkRequest", "Request Data : ", data, LogManager.LogLevel.INFO, LogManager.LogTo.LOCAL);
			// getBytes uses the platform default charset. When there are no parameters, the empty
			// string is still compressed and sent.
			return gzip(getPostData().getBytes());
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
					
		 // Reached only if getPostData throws; the body then falls back to Volley's default.
		 return super.getBody();
	}
	
	public void addPostParameter(Object key,Object value)
	{
		// Null values are skipped, because Hashtable cannot hold them. A null key would still make
		// put throw NullPointerException.
		if (value== null)
			return;
		if (postParameters == null)
			postParameters = new Hashtable<Object, Object>();
		postParameters.put(key, value);
	}
	
	public void addPostHashTable(Hashtable<String,Object> table)
	{
		if (table== null)
			return;
		if (postParameters == null)
			postParameters = new Hashtable<Object, Object>();
		// putAll replaces the values of keys that were already added.
		postParameters.putAll(table);
	}
	
	
	public void addReturnValue(String key,Object value)
	{
		if (returnValues == null)
			returnValues = new Hashtable<String, Object>();
		returnValues.put(key, value);
	}
	
	public Object getReturnValue(String key)
	{
		if (returnValues==null)
			return null;
		return returnValues.get(key);
	}
	
	
	/**
	 * Builds a JSON object by hand. Hashtable enumeration order is not insertion order, so field
	 * order can vary between requests. This also sets contentType as a side effect, and it returns
	 * "" when no parameter was ever added.
	 */
	public String getPostData() throws UnsupportedEncodingException
	{
		if(postParameters!= null)
		{
			StringBuilder stringBuilder = new StringBuilder();
			Enumeration<Object> enumKey = postParameters.keys() ;
			Object key;
			Object value;
			contentType = "application/json";
			stringBuilder.append("{");
			while (enumKey.hasMoreElements()) 
			{
				key = enumKey.nextElement();
				value = postParameters.get(key);
				// height, width and stats are appended raw; every other value is quoted and escaped
				// via toString. width=320 gives "width":320, package=x gives "package":"x".
				if(("height".equals(key) || "width".equals(key)))
				{
					stringBuilder.append("\"");
					stringBuilder.append(key);
					stringBuilder.append("\"");
					stringBuilder.append(":");
					stringBuilder.append(value);
				}
				else 
					if("stats".equals(key))
					{
						stringBuilder.append("\"");
						stringBuilder.append(key);
						stringBuilder.append("\"");
						stringBuilder.append(":");
						stringBuilder.append(value);
					}
				else
				{
					stringBuilder.append("\"");
					stringBuilder.append(key);
					stringBuilder.append("\"");
					stringBuilder.append(":");
					// Non-raw values are quoted through toString, so the Integer 1 is sent as "1",
					// a string, not as a number.
					stringBuilder.append(JSONObject.quote(value.toString()));
				}
				// A comma is added only when another key follows, so the object never ends with a
				// trailing comma.
				if (enumKey.hasMoreElements())
				{
					stringBuilder.append(',');
				}
			}
			stringBuilder.append("}");
			return stringBuilder.toString();
		}
		return "";
	}
	
	public byte[] gzip(byte[] input) 
	{
		GZIPOutputStream gzip = null;
		try 
		{
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(os);
			gzip.write(input);
			gzip.flush();
			// Closing writes the GZIP trailer, so it must happen before toByteArray. Setting gzip
			// to null then stops the finally block from closing it a second time.
			gzip.close();
			gzip = null;
			return os.toByteArray();
		}catch (Exception e) 
		{
			// WebbException is thrown without a throws clause, so it is unchecked; callers such as
			// getBody do not catch it.
			throw new WebbException(e);
		}finally 
		{
			try 
			{
				if (gzip != null)
					gzip.close();
			}catch (Exception e) {}
		}
	}
	
	
	public void createSecurityHeaders(String aRequestName,String aUrlName)
	{
		Date nowDate = new Date();
		Signature signature=null; 
		String secret=NetworkConstants.signatureSecret;
		// The US locale keeps day and month names in English whatever the device locale is; the
		// zone is the device's default.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz",java.util.Locale.US);	
		String dates = dateFormat.format(nowDate);
		// The key id is "pda", and the signature covers the (request-target) pseudo-header and the
		// date header.
		signature = new Signature("pda", "hmac-sha256", null, "(request-target)","date");
		SecretKeySpec key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
		Signer signer = new Signer(key, signature);
		Map<String, String> map = new HashMap<String, String>();
		// This date must match the Date header that getHeaders sends, so the same string is stored
		// in this.date below.
		map.put(dateHeaderName, dates);//Map for signer security header
				try
				{
				@SuppressWarnings("deprecation")
				String headerSecurity = signer.sign(aRequestName, aUrlName, map).toString().replace("Signature ", "");
				this.date = dates;
				this.signature = headerSecurity;
				// Logs the method, the date and the full signature at DEBUG on every signed
				// request.
				LogManager.getInstance().log(logTag,"Method name : "+ aUrlName+" Date "+this.date + "Security " + this.signature,LogManager.LogLevel.DEBUG,LogManager.LogTo.ALL);
				}catch(Exception e)
				{
					LogManager.getInstance().log(logTag,"Exception while creating security : Method name : "+ aUrlName+" Date "+this.date + "Security " + this.signature,LogManager.LogLevel.ERROR,LogManager.LogTo.ALL);
				}
	}
	
	public String getContentType()
	{
		// Null until getPostData has run with at least one parameter.
		return contentType;
	}
	@Override
	public String getBodyContentType() 
	{
		return "application/json; charset=utf-8";
	}
}
