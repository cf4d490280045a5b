/*
 * Inert BaseInteractionHandler: attach, bindView and isEnabled all return false, and getType
 * returns 0, so it never attaches or binds a view.
 */
package com.mivorio.dev660614.app735883;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpGridHandler extends BaseInteractionHandler
{
	@Override
	public final boolean attach(Activity activity, ViewGroup parent, int position)
	{
		return false;
	}

	@Override
	protected final boolean bindView(Activity activity, View view)
	{
		return false;
	}

	@Override
	protected final boolean isEnabled()
	{
		return false;
	}

	@Override
	protected final int getType()
	{
		return 0;
	}
}
