/*
 * A single compile-time constant; NetworkTest expects a ping's sdkVersion to equal it.
 */
package com.draviza.ca_analytics;

public class ApplicationConstants 
{
	//The library's version, sent with each ping as "sdkVersion"
	public static final String sdkVersion = "1.0.0";
}
