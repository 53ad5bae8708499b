/*
 * Builds and queues the download-recording POST: a StringRequest on URL type 1 that carries
 * package, device and SDK fields, optionally merged with device details. Its success and error
 * callbacks pass straight through to the caller's NetworkResponseListener. getWebService creates
 * the service object on its first call and returns the same one afterward.
 */
package com.draviza.ca_analytics.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draviza.ca_analytics.AnalyticsPlatform;
import com.draviza.ca_analytics.ApplicationConstants;
import com.draviza.ca_analytics.helper.DeviceUtils;

public class VolleyWebService 
{
	public static String TAG = "info_Network_Analytics";
	private static VolleyWebService instance=null;
	
	public static VolleyWebService getWebService()
	{
		if(instance == null)
			instance = new VolleyWebService();
		return instance;
	}
	
	
	
	public void recordDownload(final String appId,Context context,String packageName, String uniqueDeviceID, int isMac, AnalyticsPlatform osID, boolean deviceInfoInDownloadPing,NetworkResponseListener aResponseListener)
	{
		// Type 1 is turned into a URL by NetworkConstants.uriSetup. The cast to String holds
		// because StringRequest delivers the String it parsed.
		StringRequest request = new StringRequest(StringRequest.RequestMethod.POST, 1, new Response.Listener() 
		{
				@Override
				public void onResponse(Object response) 
				{
					notifyResponse((String) response);
				}
				void notifyResponse(String aResponse)
				{
					aResponseListener.onResponse(aResponse);
					
				}
		},new Response.ErrorListener() 
		{
				@Override
				public void onErrorResponse(VolleyError error) 
				{
						aResponseListener.onError(error);		
				}
		});
		// isMac is boxed to an Integer and then quoted, so 1 is sent as "is_mac":"1".
		request.addPostParameter("is_mac", isMac);
		request.addPostParameter("package", packageName);
		request.addPostParameter("uniqueDeviceID", uniqueDeviceID);
		request.addPostParameter("osID", String.valueOf(osID.getValue()));
		request.addPostParameter("sdkVersion", ApplicationConstants.sdkVersion);
		if (deviceInfoInDownloadPing)
			request.addPostHashTable(DeviceUtils.getInstance().getDeviceInfo(context));
	// The appId becomes the request's queue tag.
	VolleyClient.getInstance(context).addToRequestQueue(request, appId);
	}
	
	
}
