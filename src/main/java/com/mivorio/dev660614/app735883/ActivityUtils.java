/*
 * Static helpers for activities: one finds where a context's class sits in the activity class-name
 * array resource, and the other sends two menu item ids to ContentOpener.
 */
package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityUtils
{

	static int getActivityIndex(Context context)
	{
		String[] activities = context.getResources().getStringArray(R.array.activity_000_classes);

		String className = context.getClass().getName();
		// Array entries are package-relative, so with package com.x the entry "Main" is compared
		// against "com.x.Main".
		String packageName = context.getPackageName() + ".";

		for (int i = 0, n = activities.length; i < n; i++)
		{
			if (className.equals(packageName + activities[i]))
			{
				return i;
			}
		}

		return -1;
	}

	static boolean handleMenuItem(final AppCompatActivity activity,
								  final MenuItem item)
	{
		// Any other item id leaves this false.
		boolean result = false;

		switch (item.getItemId())
		{
			case R.id.about:
				result = ContentOpener.openAbout(activity);
				break;

			case android.R.id.home:
				result = ContentOpener.openHome(activity);
				break;
		}

		return result;
	}
}
