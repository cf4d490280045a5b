/*
 * Keeps the running Application in a static field set in onCreate; getInstance returns null before
 * that runs.
 */
package com.mivorio.dev660614.app735883;

import android.app.Application;

public class MivorioApplication extends Application
{
	private static MivorioApplication instance;

	/**
	 * The running application, for code that has no Context of its own.
	 */
	public static MivorioApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}
}
