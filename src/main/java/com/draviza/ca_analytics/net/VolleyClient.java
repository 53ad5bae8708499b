/*
 * Holds one process-wide Volley RequestQueue and an ImageLoader backed by an in-memory bitmap
 * cache. getInstance builds it on the first call, using that call's context; later calls return
 * the same object whatever context they pass. addToRequestQueue tags each request before queuing
 * it, so it can be found later by that tag.
 */
package com.draviza.ca_analytics.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyClient 
{
	private static VolleyClient instance = null;
	private RequestQueue queue;
	private static Context context;
	private ImageLoader imageLoader;
	private  VolleyClient(Context aContext)
	{
		// Only the first caller's application context is kept, so an Activity passed here is not
		// held; the queue is built from it.
		context = aContext.getApplicationContext();
		queue = getRequestQueue();
		imageLoader =  new ImageLoader(queue, new ImageLoader.ImageCache()
		{
		// LruCache's default sizeOf counts entries, so the cache holds 20 bitmaps whatever their
		// size.
		private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
		@Override
		public void putBitmap(String url, Bitmap bitmap) 
		{
			cache.put(url, bitmap);
		}
		@Override
		public Bitmap getBitmap(String url) 
		{
			return cache.get(url);
		}
		});
	}
	
	/**
	 * synchronized keeps two threads making their first call at the same time from building two
	 * queues.
	 */
	public static synchronized VolleyClient getInstance(Context aContext)
	{
		if(instance == null)
		{
			instance = new VolleyClient(aContext);
		}
		return instance;
	}	
	
	public RequestQueue getRequestQueue()
	{
		if(queue == null)
		{
			// The constructor already builds the queue, so this branch only matters if queue is
			// null at that point.
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return queue;
	}
	
	 public <T> void addToRequestQueue(Request<T> req, String tag)
	 {
		 req.setTag(tag);
		 getRequestQueue().add(req);
	 }
	 public ImageLoader getImageLoader() 
	 {
		 return imageLoader;
	 }
}
