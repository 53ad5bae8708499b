/*
 * Each constant stores the integer given to its constructor, which getValue returns; ANDROID holds
 * 1.
 */
package com.draviza.ca_analytics;

/**
 * OS ids sent as "osID".
 */
public enum AnalyticsPlatform
{
	ANDROID(1);
	int value;
	public int getValue()
	{
		return this.value;
	}
	private AnalyticsPlatform(int value)
	{
		this.value=value;
	}
}
