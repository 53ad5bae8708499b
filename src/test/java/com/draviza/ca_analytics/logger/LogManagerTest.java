/*
 * Checks, through Robolectric's ShadowLog, what the logger writes to android.util.Log. Long
 * messages must be split into 4000-character pieces at each level's priority. Messages sent only
 * to SENTRY, or sent while logs are disabled, must not be written locally. safeLog must append the
 * package name.
 */
package com.draviza.ca_analytics.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest 
{
	private final LogManager logManager = LogManager.getInstance();
	
	@Test
	public void eachLevelReachesItsLogInChunksOf4000()
	{
		// 9000 characters split into 4000, 4000 and 1000, so each tag gets exactly three entries.
		char[] message = new char[9000];
		Arrays.fill(message, 'x');
		// Indexed by ordinal, so this order must match the order in which LogLevel declares its
		// constants.
		int[] priorities = {Log.DEBUG, Log.WARN, Log.ERROR, Log.INFO};
		for (LogManager.LogLevel level : LogManager.LogLevel.values())
		{
			// The tag is the level's name, so each level's entries are read apart from the others.
			logManager.log(level.name(), new String(message), level, LogManager.LogTo.ALL);
			List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(level.name());
			assertEquals(3, items.size());
			assertEquals(4000, items.get(0).msg.length());
			assertEquals(4000, items.get(1).msg.length());
			assertEquals(1000, items.get(2).msg.length());
			assertEquals(priorities[level.ordinal()], items.get(2).type);
		}
	}
	
	@Test
	public void disabledLogsAndSentryOnlyMessagesAreDropped()
	{
		logManager.log("sentry", "m", LogManager.LogLevel.ERROR, LogManager.LogTo.SENTRY);
		logManager.safeLog("sentry", "m", "com.game", LogManager.LogLevel.ERROR, LogManager.LogTo.SENTRY);
		// The finally turns logging back on, since the LogManager instance is shared with the
		// other tests.
		logManager.initializeLogs(false);
		try
		{
			logManager.log("off", "m");
		}
		finally
		{
			logManager.initializeLogs(true);
		}
		assertTrue(ShadowLog.getLogsForTag("sentry").isEmpty() && ShadowLog.getLogsForTag("off").isEmpty());
	}
	
	@Test
	public void safeLogAppendsThePackageName()
	{
		logManager.safeLog("safe", "Request Data : ", "com.game", LogManager.LogLevel.INFO, LogManager.LogTo.LOCAL);
		// The result is the message, then " , ", then the package name; the message's own trailing
		// space gives two spaces before the comma.
		assertEquals("Request Data :  , com.game", ShadowLog.getLogsForTag("safe").get(0).msg);
	}
}
