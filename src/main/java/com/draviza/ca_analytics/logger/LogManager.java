/*
 * Sends tagged messages to Android's Log at a chosen level, through one process-wide instance
 * reached by getInstance. Both log overloads and safeLog drop anything not aimed at LOCAL or ALL,
 * then pass the message to dispatch. dispatch checks the flag set by initializeLogs and picks the
 * Log method for the level. Each level writer splits long text into 4000-character pieces and logs
 * them in order. printWarningMessage is static and skips both the flag and the routing.
 */
package com.draviza.ca_analytics.logger;

public class LogManager 
{
	//VARIABLES
	private boolean loggingEnabled = true;
	private static int defaultLevel = 2;
	private static String prefrenceKey = "z";
	private static String releaseKey = "a";
	private static String packageKey = "b";
	private static String netWorkKey = "c";
	/**
	 * Created by getInstance on its first call and returned by every later call.
	 */
	private static LogManager instance = null;
	//CONSTANTS
	public enum LogTo
	{
		LOCAL,
		SENTRY,
		ALL
	}
	
	public enum LogLevel
	{
		DEBUG,
		WARNING,
		ERROR,
		INFO
	}
	
	
	private LogManager() 
	{	
	}
	
	public static LogManager getInstance()
	{
		if(instance ==null)
			instance = new LogManager();
		return instance;
	}
	
	public void initializeLogs(boolean loggingEnable){
		// dispatch reads this flag on every message; it starts as true, so messages are logged
		// even if this is never called.
		loggingEnabled = loggingEnable;
	}
	
	public void log(String tag,String message){
		// This short form always logs at DEBUG to LOCAL.
		log(tag, message,LogLevel.DEBUG,LogTo.LOCAL);
	}

	
	public void log(String tag,String message, LogLevel logLevel, LogTo logTo)
	{
		// Only LOCAL and ALL reach dispatch; SENTRY messages end here with no output.
		if (logTo != LogTo.ALL && logTo != LogTo.LOCAL) return;
		dispatch(tag, message,logLevel);
	}
	
	public void safeLog(String tag,String message,String packageName, LogLevel logLevel, LogTo logTo)
	{
		if (logTo != LogTo.ALL && logTo != LogTo.LOCAL) return;
		// packageName is appended after " , ", so "Request Data : " with "x" logs "Request Data :
		// , x".
		dispatch(tag, message + " , "+packageName,logLevel);
	}
	
	private void dispatch(String tag,String message, LogLevel logLevel)
	{
		if (!loggingEnabled) return;
		// Each LogLevel value has its own case, so the default branch is not reached for a
		// non-null level.
		switch (logLevel) {
		case DEBUG:
			logDebug(tag,message);
			break;
		case ERROR:
			logError(tag,message);
			break;
		case WARNING:
			logWarning(tag,message);
			break;
		case INFO:
			logInfo(tag,message);
			break;		
		default:
			break;
		}
	}
	
	private void logDebug(String tag,String message)
	{
		// Recursion emits 4000-character chunks: a 9000-character message logs 4000, then 4000,
		// then the last 1000.
		if (message.length() > 4000) {
			android.util.Log.d(tag,message.substring(0,4000) );
			logDebug(tag,message.substring(4000));
			} 
		else
		{
			android.util.Log.d(tag,message);
		}
				
	}

	private void logError(String tag,String message)
	{
		if (message.length() > 4000) {
			android.util.Log.e(tag,message.substring(0,4000) );
			logError(tag,message.substring(4000));
			} 
		else
		{
			android.util.Log.e(tag, message);
		}
	}
	private void logInfo(String tag,String message)
	{
		if (message.length() > 4000) {
			android.util.Log.i(tag,message.substring(0,4000) );
			logInfo(tag,message.substring(4000));
			} 
		else
		{
			android.util.Log.i(tag,message);
		}				
	}
	private void logWarning(String tag,String message)
	{
		if (message.length() > 4000) {
			android.util.Log.w(tag,message.substring(0,4000) );
			logWarning(tag,message.substring(4000));
			} 
		else
		{
			android.util.Log.w(tag,message);
		}
	}
	
	public static void printWarningMessage(String message)
	{
		// This uses a fixed tag and ignores loggingEnabled, so it prints even when logging is
		// turned off.
		android.util.Log.w("CALogManager", message);
		
	}
}
