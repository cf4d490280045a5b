/*
 * Runnable that starts a fixed Intent from a fixed Context when it runs, so the launch can be
 * posted or delayed.
 */
package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable
{
	private final Context context;
	private final Intent intent;

	public StartActivityRunnable(Context context, Intent intent)
	{
		this.context = context;
		this.intent = intent;
	}

	@Override
	public final void run()
	{
		this.context.startActivity(this.intent);
	}
}
