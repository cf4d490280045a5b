/*
 * load checks the LruCache first. On a miss it queues decode on a two-thread pool, which opens the
 * asset, samples it through SampledBitmapDecoder, caches the drawable and posts the callback
 * through a main-looper Handler. The single instance holds the application context, so the cache
 * outlives any activity. Two misses for the same path made before either finishes both decode it,
 * and both get a callback.
 */
package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared loader of asset photos: decodes them off the main thread, keeps the results in a
 * memory cache and hands each to its callback on the main thread.
 */
public final class BitmapLoader
{
	public interface LoadCallback
	{
		void onBitmapLoaded(BitmapDrawable drawable);
	}

	private static final String TAG = "BitmapLoader";
	private static BitmapLoader instance;

	private final Context context;
	/**
	 * Two workers, so at most two photos decode at once and further loads wait in the queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Callbacks are posted here so they run on the main thread and can touch views.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// sized in KB, an eighth of the heap
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8))
	{
		// Measured in KB to match the capacity's unit. For example, a 1000x1000 ARGB_8888 bitmap
		// has 4,000,000 bytes and counts as 3906, and a bitmap under 1 KB counts as 0.
		@Override
		protected int sizeOf(String key, BitmapDrawable value)
		{
			return value.getBitmap().getByteCount() / 1024;
		}
	};

	private BitmapLoader(Context context)
	{
		this.context = context;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; the context passed on
	 * any later call is ignored.
	 */
	public static synchronized BitmapLoader getInstance(Context context)
	{
		if (instance == null)
		{
			// The application context keeps this long-lived singleton from holding on to an
			// activity.
			instance = new BitmapLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached drawable at once; else returns null and hands the decoded drawable to the
	 * callback later. A photo that cannot be read is logged and gets no callback.
	 */
	public BitmapDrawable load(final String assetPath, final LoadCallback callback)
	{
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null)
		{
			return cached;
		}
		// The queued task keeps the callback until decoding finishes, even if the caller has gone
		// away by then.
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final BitmapDrawable drawable = decode(assetPath);
				if (drawable != null)
				{
					// The drawable is cached before the post, so a main-thread load for the same
					// path made after this returns it synchronously.
					cache.put(assetPath, drawable);
					mainHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							callback.onBitmapLoaded(drawable);
						}
					});
				}
			}
		});
		return null;
	}

	/**
	 * Returns null after logging on an open or decode failure, so IOException never reaches the
	 * worker thread.
	 */
	private BitmapDrawable decode(String assetPath)
	{
		InputStream input = null;
		try
		{
			input = context.getAssets().open(assetPath);
			// Marks the start with no practical limit, so a later reset on this stream can rewind
			// to it from any point.
			input.mark(Integer.MAX_VALUE);
			Bitmap bitmap = SampledBitmapDecoder.decodeSampled(input);
			// A null bitmap means the asset opened but could not be decoded; it is logged
			// separately from open failures.
			if (bitmap == null)
			{
				Log.w(TAG, "Cannot decode " + assetPath);
				return null;
			}
			return new BitmapDrawable(context.getResources(), bitmap);
		} catch (IOException e)
		{
			Log.w(TAG, "Cannot open " + assetPath, e);
			return null;
		} finally
		{
			// The stream is closed on every path; a failure to close is swallowed because the
			// result is already settled.
			try
			{
				if (input != null)
				{
					input.close();
				}
			} catch (IOException e)
			{
				// nothing to do
			}
		}
	}
}
