/*
 * Lets a checked failure pass through methods that declare no exceptions, since RuntimeException
 * needs no throws clause.
 */
package com.draviza.ca_analytics.net;

/**
 * Unchecked wrapper for a failure inside the network layer, such as StringRequest.gzip; the
 * original exception is kept as the cause.
 */
public class WebbException extends RuntimeException
{
	public WebbException(Throwable cause)
	{
		super(cause);
	}
}
