/*
 * Robolectric tests with native graphics for the index screen, the sampled decoder and the
 * permission helper. Every test starts with shared storage mounted. The index test waits for the
 * thumbnails to load, then checks that the grid has one child per listed file, that each thumbnail
 * has its expected colour and a square shape, and that the ad area is hidden.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexTest
{
	@Before
	public void mountStorage()
	{
		// With storage mounted, StoragePermissions.isRestricted reports false in every test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void indexShowsOneDecodedThumbnailPerPhoto() throws Exception
	{
		Gallery125602 activity = Robolectric.buildActivity(Gallery125602.class).setup().get();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		// Thumbnails arrive later, through BitmapLoader's worker threads and main-thread posts,
		// hence the wait.
		TestSupport.waitForImages(grid);

		// Expected colours in file order; each thumbnail is sampled at mid-width, two thirds of
		// the way down.
		int[] colours = { 0xD32F2F, 0x388E3C, 0x1976D2 };
		String[] files = activity.getResources().getStringArray(R.array.Gallery125602_photo_index_files);
		assertEquals(files.length, grid.getChildCount());
		for (int i = 0; i < files.length; i++)
		{
			ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
			Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
			TestSupport.assertColourNear(colours[i], bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() * 2 / 3));
			// Equal layout width and height mean each thumbnail cell is square.
			assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
		}
		assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
	}

	@Test
	public void photoWiderThan1024IsSampled() throws Exception
	{
		InputStream input = RuntimeEnvironment.getApplication().getAssets()
				.open("Gallery125602/gallery_735883_660614_125602/blue_triangle.jpg");
		// Same mark as in BitmapLoader.decode, so the decoder gets the stream exactly as it does
		// in the app.
		input.mark(Integer.MAX_VALUE);
		Bitmap bitmap = SampledBitmapDecoder.decodeSampled(input);
		// The asset is expected back sampled down to 800x450.
		assertEquals(800, bitmap.getWidth());
		assertEquals(450, bitmap.getHeight());
		assertEquals(Color.WHITE, bitmap.getPixel(5, 5));
	}

	@Test
	public void permissionHelperAllowsNoneAndChecksOthers()
	{
		Gallery125602 activity = Robolectric.buildActivity(Gallery125602.class).setup().get();
		MivorioActivity.PermissionHelper helper = new MivorioActivity.PermissionHelper();
		assertTrue(helper.checkPermissions(activity, "none"));
		// Robolectric grants no permission unless a test grants it, so the storage permission
		// reads as denied.
		assertFalse(helper.isAllowed(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE));
	}
}
