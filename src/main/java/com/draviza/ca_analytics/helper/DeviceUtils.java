/*
 * Gives the library one shared object that reads the device's description on demand. It takes the
 * screen size from the Context's display metrics and the model, manufacturer and OS release from
 * Build, and puts them into a fresh Hashtable on every call.
 */
package com.draviza.ca_analytics.helper;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Hashtable;

/**
 * Process-wide singleton, created on the first getInstance call.
 */
public class DeviceUtils 
{
	private static DeviceUtils instance = null;
	
	private DeviceUtils() 
	{
	}
	
	public static DeviceUtils getInstance()
	{
		if(instance ==null)
			instance = new DeviceUtils();
		return instance;
	}
	
	/**
	 * Screen width and height in pixels as Integers, and the device's model, manufacturer and OS
	 * version as strings.
	 */
	public Hashtable<String, Object> getDeviceInfo(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// A new table on each call, so a caller may add to or change it without affecting later
		// results.
		Hashtable<String, Object> info = new Hashtable<String, Object>();
		// The pixel counts are autoboxed to Integer, which NetworkTest relies on when it checks
		// that width and height arrive as JSON numbers.
		info.put("width", metrics.widthPixels);
		info.put("height", metrics.heightPixels);
		info.put("model", Build.MODEL);
		info.put("manufacturer", Build.MANUFACTURER);
		info.put("osVersion", Build.VERSION.RELEASE);
		return info;
	}
}
