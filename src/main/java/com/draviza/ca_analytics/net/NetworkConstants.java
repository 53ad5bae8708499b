/*
 * Keeps the two network settings in public mutable statics, which tests overwrite before sending.
 * It also turns a numeric url type into an address built on baseUrl.
 */
package com.draviza.ca_analytics.net;

public class NetworkConstants 
{
	/**
	 * Base address of the analytics server, ending in "/". A setting: point it at the server in use.
	 */
	public static String baseUrl = "http://localhost:8080/";
	
	/**
	 * The hmac-sha256 key that StringRequest signs with. A setting: give it the key that the server
	 * in use checks.
	 */
	public static String signatureSecret = "secret";
	
	/**
	 * Turns a StringRequest url type into its URL; type 1 is the download ping.
	 */
	public static String uriSetup(int urlType)
	{
		// With baseUrl ending in a slash, type 1 gives baseUrl followed by recordDownload, the
		// path NetworkTest sees.
		if (urlType == 1)
			return baseUrl + "recordDownload";
		// Any other number throws, so an unknown type never produces an address.
		throw new IllegalArgumentException("Unknown url type " + urlType);
	}
}
