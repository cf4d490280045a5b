/*
 * Tests setting a photo as wallpaper from the index's context menu and from the viewer's context
 * menu and options item. With write permission, the photo's asset bytes are copied to a Pictures
 * subfolder and a media scan is broadcast. Then a chooser wrapping an ATTACH_DATA intent for a
 * MediaStore content URI is started. Without permission, request code 2 goes out, or a rationale
 * dialog comes first, and the grant replays the action. When nothing handles set-as, a
 * SET_WALLPAPER activity is started if one resolves; otherwise WallpaperManager gets the bitmap,
 * and the wallpaper-changed broadcast then shows a toast.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest
{
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private Application app;

	@Before
	public void mountStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
	}

	private static File copy(String name)
	{
		// A name that is already taken gets a number, as the wallpaper1.jpg check below shows.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"ML Wallpaper/" + name);
	}

	private static View thumbnail(Gallery125602 index, int position)
	{
		// In these tests, index 0 holds red_circle.jpg, 1 holds green_square.jpg and 2 holds
		// blue_triangle.jpg.
		return ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position);
	}

	private static void assertSetAsChooser(Intent chooser)
	{
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		// The set-as intent points at a MediaStore row, not at the file path.
		assertTrue(setAs.getDataString().startsWith("content://media/external/images/media/"));
	}

	@Test
	public void indexContextMenuCopiesThePhotoAndOffersSetAs() throws Exception
	{
		shadowOf(app).grantPermissions(WRITE);
		Gallery125602 index = Robolectric.buildActivity(Gallery125602.class).setup().get();
		// Group 1 is the set-as-wallpaper context item; true means the activity handled it.
		assertTrue(index.onContextItemSelected(TestSupport.contextItem(thumbnail(index, 0), 1)));

		assertArrayEquals(TestSupport.photoBytes("red_circle.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
		// The first broadcast is the media scan of the new copy.
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(copy("wallpaper.jpg").getPath(), scan.getData().getPath());
		assertSetAsChooser(shadowOf(index).getNextStartedActivity());
	}

	@Test
	public void viewerEntryPointsUseTheShownPhotoAndANewName() throws Exception
	{
		shadowOf(app).grantPermissions(WRITE);
		Gallery125602_Content viewer = ViewerTest.openFromIndex(2).get();
		View photo = ViewerTest.photoOf(ViewerTest.shownPage((PhotoViewPager) viewer.findViewById(R.id.pager)));

		assertTrue(viewer.onContextItemSelected(TestSupport.contextItem(photo, 1)));
		// The second entry point must not overwrite the first copy, so the same bytes also end up
		// in wallpaper1.jpg.
		assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper)));

		byte[] triangle = TestSupport.photoBytes("blue_triangle.jpg");
		assertArrayEquals(triangle, Files.readAllBytes(copy("wallpaper.jpg").toPath()));
		assertArrayEquals(triangle, Files.readAllBytes(copy("wallpaper1.jpg").toPath()));
		assertSetAsChooser(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void missingPermissionIsRequestedThenTheGrantSetsTheWallpaper() throws Exception
	{
		Gallery125602 index = Robolectric.buildActivity(Gallery125602.class).setup().get();
		// No permission is granted yet, so nothing is copied and a request goes out instead.
		index.onContextItemSelected(TestSupport.contextItem(thumbnail(index, 1), 1));
		ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] { WRITE }, request.requestedPermissions);
		assertTrue(!copy("wallpaper.jpg").exists());

		shadowOf(app).grantPermissions(WRITE);
		// The grant result replays the pending action for thumbnail 1, so the green square is the
		// one copied.
		index.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertArrayEquals(TestSupport.photoBytes("green_square.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
	}

	@Test
	public void rationaleDialogRequestsThePermissionOnOk() throws Exception
	{
		Gallery125602_Content viewer = ViewerTest.openFromIndex(0).get();
		// With a rationale due, a dialog appears first, and no request goes out until OK is
		// pressed.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
		assertNull(shadowOf(viewer).getLastRequestedPermission());

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the click's posted work, so the request has been made before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
	}

	@Test
	public void withoutSetAsHandlerTheFallbackOrWallpaperManagerIsUsed() throws Exception
	{
		shadowOf(app).grantPermissions(WRITE);
		// Robolectric now throws ActivityNotFoundException for intents that nothing resolves, so
		// the set-as intent has no handler here.
		shadowOf(app).checkActivities(true);
		Gallery125602 index = Robolectric.buildActivity(Gallery125602.class).setup().get();

		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// A wallpaper change that the app did not start shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		index.onContextItemSelected(TestSupport.contextItem(thumbnail(index, 0), 1));
		// With neither a set-as nor a SET_WALLPAPER handler, the bitmap goes straight to
		// WallpaperManager.
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

		ResolveInfo picker = new ResolveInfo();
		picker.activityInfo = new ActivityInfo();
		picker.activityInfo.packageName = "test.picker";
		picker.activityInfo.name = "test.picker.Picker";
		// Once a SET_WALLPAPER activity resolves, it is started instead of WallpaperManager being
		// used.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
		index.onContextItemSelected(TestSupport.contextItem(thumbnail(index, 0), 1));
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(index).getNextStartedActivity().getAction());
	}
}
