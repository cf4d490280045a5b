/*
 * Declares one lookup that returns class-name strings for a given Context.
 */
package com.mivorio.dev660614.app735883;

import android.content.Context;

public interface ActivityClassProvider
{
	String[] getClassNamesArray(Context context);
}
