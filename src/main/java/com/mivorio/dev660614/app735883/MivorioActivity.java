/*
 * Subclasses supply the layout, the titles and the activity list through the abstract hooks.
 * setupActivity, reached through initViews, sets the layout and the title and shows Up on every
 * screen except the first in the list. Menu selections go to ActivityUtils.handleMenuItem first
 * and reach the framework only when it declines them. An activity whose isFeatureEnabled returns
 * false finishes right after creation.
 */
package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, title, Up and the About menu item.
 */
public abstract class MivorioActivity extends AppCompatActivity
{
	/**
	 * Holds no state; isAllowed performs the same check under a second name.
	 */
	public static class PermissionHelper
	{
		/**
		 * True for "none", else whether that Android permission is granted.
		 */
		public boolean checkPermissions(Context context, String permission)
		{
			return "none".equals(permission)
					|| ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
		}

		public boolean isAllowed(Context context, String permission)
		{
			return checkPermissions(context, permission);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme must be set before super.onCreate so that the window and action bar are built
		// with it.
		setTheme(getThemeResId());
		super.onCreate(savedInstanceState);
		if (!isFeatureEnabled())
		{
			// finish() does not end onCreate, so subclass code after its call to super.onCreate
			// still runs.
			finish();
		}
	}

	/**
	 * Public, as it overrides ContextThemeWrapper's own getter of the theme.
	 */
	public int getThemeResId()
	{
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	protected void initViews()
	{
		setupActivity();
	}

	/**
	 * Sets the main layout, then the title; Up shows on every screen but the first.
	 */
	protected void setupActivity()
	{
		setMainLayout();
		// When isTitleEnabled is true, getTitleText is used instead of getActivityTitle.
		setTitle(isTitleEnabled() ? getTitleText() : getActivityTitle());
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			// getActivityIndex gives this screen's place in the list; index 0, the first screen,
			// gets no Up arrow.
			actionBar.setDisplayHomeAsUpEnabled(ActivityUtils.getActivityIndex(this) != 0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.common_options_menu, menu);
		// Tints every item inflated so far; items added to the menu after this loop are not
		// tinted.
		for (int i = 0; i < menu.size(); i++)
		{
			MenuIconTinter.tintMenuIcon(menu.getItem(i), Color.WHITE);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Short-circuit evaluation: the framework sees only the items that ActivityUtils does not
		// handle.
		return ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	protected abstract boolean isFeatureEnabled();

	protected abstract String getActivityTitle();

	public abstract String[] getActivityClassNames();

	protected abstract String getTitleText();

	protected abstract boolean isTitleEnabled();

	protected abstract void setMainLayout();
}
