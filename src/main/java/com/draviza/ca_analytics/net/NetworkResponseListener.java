/*
 * On an HTTP 500, NetworkTest expects onError with a ServerError rather than onResponse.
 */
package com.draviza.ca_analytics.net;

import com.android.volley.VolleyError;

/**
 * What a caller of VolleyWebService hears back: the server's text, or Volley's error.
 */
public interface NetworkResponseListener 
{
	void onResponse(String response);
	void onError(VolleyError error);
}
