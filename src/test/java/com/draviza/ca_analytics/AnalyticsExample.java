/*
 * A manual run that sends two real download pings through the network layer and waits until both
 * are answered, printing everything the listener hears.
 */
package com.draviza.ca_analytics;

import com.draviza.Events;
import com.draviza.ca_analytics.net.NetworkConstants;
import com.draviza.ca_analytics.net.NetworkResponseListener;
import com.draviza.ca_analytics.net.VolleyWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sends two download pings to the server at -Danalytics.url:
 * mvn -q test -Dtest=AnalyticsExample -Danalytics.url=http://localhost:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample 
{
	@Test
	public void run() throws InterruptedException
	{
		// The property replaces baseUrl only when it is given; otherwise the current value stays.
		NetworkConstants.baseUrl = System.getProperty("analytics.url", NetworkConstants.baseUrl);
		Events events = new Events(true);
		VolleyWebService service = VolleyWebService.getWebService();
		// The two calls differ in device id and flag. NetworkTest shows that true adds width and
		// height to the body and false leaves them out.
		service.recordDownload("example", RuntimeEnvironment.getApplication(), "com.example.game", "device-1", 0, AnalyticsPlatform.ANDROID, true, events.recorder(NetworkResponseListener.class));
		service.recordDownload("example", RuntimeEnvironment.getApplication(), "com.example.game", "device-2", 0, AnalyticsPlatform.ANDROID, false, events.recorder(NetworkResponseListener.class));
		// Counts every listener call, success or error, so the run ends once each ping has been
		// answered either way, or fails after 10 seconds.
		Events.until(() -> events.seen.size() == 2);
	}
}
