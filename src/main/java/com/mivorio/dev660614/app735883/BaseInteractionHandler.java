/*
 * An abstract contract only: subclasses attach at a position, bind a view, and report whether they
 * are enabled and their int type.
 */
package com.mivorio.dev660614.app735883;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseInteractionHandler
{
	public abstract boolean attach(Activity activity, ViewGroup parent, int position);

	protected abstract boolean bindView(Activity activity, View view);

	protected abstract boolean isEnabled();

	protected abstract int getType();
}
