/*
 * Robolectric tests of the shared options menu through the index and viewer activities. The first
 * test opens About from the viewer and checks the dialog text, then presses Up and expects an
 * intent for the index that carries CLEAR_TOP. The second checks that an item the index does not
 * handle returns false and starts no activity or dialog. The third inflates both menus, draws the
 * share icon to check it was tinted white, and checks that Up shows only on the viewer.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest
{
	@Before
	public void mountStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void aboutShowsNameAndVersionAndUpReturnsToTheIndex() throws Exception
	{
		// The viewer is opened from index entry 1; which photo it shows does not matter for the
		// menu.
		Gallery125602_Content viewer = ViewerTest.openFromIndex(1).get();
		assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// The name and the version, joined by a newline as openAbout builds them.
		assertEquals("ML Wallpaper\nVersion 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());

		assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Gallery125602.class.getName(), home.getComponent().getClassName());
		// Masking out other flags means only CLEAR_TOP is compared.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void unknownItemFallsThrough() throws Exception
	{
		Gallery125602 index = Robolectric.buildActivity(Gallery125602.class).setup().get();
		// Expects false, the framework's answer for an item that nothing handles.
		assertFalse(index.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
		assertNull(shadowOf(index).getNextStartedActivity());
		// Null because no dialog has been shown in this test.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void menusHoldAboutAndATintedShareIconAndUpOnlyBelowTheIndex() throws Exception
	{
		Gallery125602 index = Robolectric.buildActivity(Gallery125602.class).setup().get();
		RoboMenu indexMenu = new RoboMenu(index);
		index.onCreateOptionsMenu(indexMenu);
		assertNotNull(indexMenu.findItem(R.id.about));
		// No Up on the first screen, since setupActivity sees index 0.
		assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

		Gallery125602_Content viewer = ViewerTest.openFromIndex(0).get();
		RoboMenu viewerMenu = new RoboMenu(viewer);
		viewer.onCreateOptionsMenu(viewerMenu);
		assertNotNull(viewerMenu.findItem(R.id.about));
		assertNotNull(viewerMenu.findItem(R.id.set_as_wallpaper));
		// The viewer's menu has no captions item.
		assertNull(viewerMenu.findItem(R.id.captions));
		MenuItem share = viewerMenu.findItem(R.id.share);
		Drawable icon = share.getIcon();
		// The icon is drawn into a 24x24 bitmap and its centre is sampled, so the tint is checked
		// through the actual pixels.
		Bitmap drawn = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, 24, 24);
		icon.draw(new Canvas(drawn));
		assertEquals(Color.WHITE, drawn.getPixel(12, 12));
		// Up shows on the viewer, which is not the first screen.
		assertEquals(ActionBar.DISPLAY_HOME_AS_UP, viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}
}
