/*
 * Starts the index activity under Robolectric with native graphics, waits until the grid's
 * thumbnails have drawables, prints the action bar title and the number of grid children, then
 * draws the whole decor view into a bitmap and writes it out as a PNG. The only assertion is that
 * the activity was built; the screenshot is there to be looked at.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would and writes a screenshot of the index to target/screen.png:
 * mvn -q test -Dtest=StartGallery
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGallery
{
	@Test
	public void start() throws Exception
	{
		// Set before setup, so the activity already sees mounted storage when it starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Gallery125602 activity = Robolectric.buildActivity(Gallery125602.class).setup().get();
		assertNotNull(activity);
		RecyclerView grid = activity.findViewById(R.id.recycler);
		TestSupport.waitForImages(grid);
		View window = activity.getWindow().getDecorView();
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		System.out.println("Thumbnails shown: " + grid.getChildCount());
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png")))
		{
			// PNG is lossless, so the quality argument of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
