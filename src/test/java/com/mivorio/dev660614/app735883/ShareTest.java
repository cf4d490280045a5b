/*
 * Robolectric tests of sharing a photo and of the asset provider that serves it. PREFIX is the
 * content URI base for the gallery's assets, and sharedUri unwraps a chooser into its ACTION_SEND
 * intent, checks the JPEG type and returns the stream URI. The tests share from an index entry and
 * read the served bytes back both plainly and through a typed request. They also share the
 * viewer's shown page from the context menu and the options menu, query name, size and type, and
 * expect the provider's open message for a missing asset.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	/**
	 * The provider authority followed by the asset folder; appending a file name gives the URI
	 * that the provider serves.
	 */
	private static final String PREFIX =
			"content://com.mivorio.dev660614.app735883.provider.FileAssetProvider/Gallery125602/gallery_735883_660614_125602/";

	@Before
	public void mountStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static Uri sharedUri(Intent chooser)
	{
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		return send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	private static byte[] read(AssetFileDescriptor fd) throws Exception
	{
		InputStream in = fd.createInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A byte-by-byte copy that stops when read returns -1 at the end of the stream.
		for (int b; (b = in.read()) != -1; )
		{
			out.write(b);
		}
		in.close();
		return out.toByteArray();
	}

	@Test
	public void sharedPhotoIsServedToTheReceivingApp() throws Exception
	{
		Gallery125602 index = Robolectric.buildActivity(Gallery125602.class).setup().get();
		View entry = ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1);
		// Context item 3 on index entry 1; the chooser checked next shows that it shares
		// green_square.jpg.
		assertTrue(index.onContextItemSelected(TestSupport.contextItem(entry, 3)));
		Uri uri = sharedUri(shadowOf(index).getNextStartedActivity());
		assertEquals(PREFIX + "green_square.jpg", uri.toString());

		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		byte[] photo = TestSupport.photoBytes("green_square.jpg");
		assertEquals("image/jpeg", resolver.getType(uri));
		// The served bytes must match the asset exactly, whether the file is opened plainly or as
		// any image type.
		assertArrayEquals(photo, read(resolver.openAssetFileDescriptor(uri, "r")));
		assertArrayEquals(photo, read(resolver.openTypedAssetFileDescriptor(uri, "image/*", null)));
	}

	@Test
	public void viewerSharesTheShownPage() throws Exception
	{
		Gallery125602_Content viewer = ViewerTest.openFromIndex(2).get();
		View photo = ViewerTest.photoOf(ViewerTest.shownPage((PhotoViewPager) viewer.findViewById(R.id.pager)));
		// The viewer shows entry 2, so both share paths must name blue_triangle.jpg.
		viewer.onContextItemSelected(TestSupport.contextItem(photo, 3));
		assertEquals(PREFIX + "blue_triangle.jpg", sharedUri(shadowOf(viewer).getNextStartedActivity()).toString());
		// The options-menu share must name the same page as the context menu did.
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.share));
		assertEquals(PREFIX + "blue_triangle.jpg", sharedUri(shadowOf(viewer).getNextStartedActivity()).toString());
	}

	@Test
	public void queryGivesNameSizeAndTypeAndLeavesOutAnUnknownSize() throws Exception
	{
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Cursor known = resolver.query(Uri.parse(PREFIX + "red_circle.jpg"), null, null, null, null);
		assertTrue(known.moveToFirst());
		assertEquals("red_circle.jpg", known.getString(known.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
		assertEquals(TestSupport.photoBytes("red_circle.jpg").length, known.getLong(known.getColumnIndex(OpenableColumns.SIZE)));
		// The MIME type is read by its literal column name, mime_type.
		assertEquals("image/jpeg", known.getString(known.getColumnIndex("mime_type")));
		known.close();

		// A missing asset still yields one row that has the name but no SIZE column.
		Cursor unknown = resolver.query(Uri.parse(PREFIX + "missing.jpg"), null, null, null, null);
		assertTrue(unknown.moveToFirst());
		// getColumnIndex returns -1 for a column that the cursor lacks.
		assertEquals(-1, unknown.getColumnIndex(OpenableColumns.SIZE));
		assertEquals("missing.jpg", unknown.getString(unknown.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
		unknown.close();
	}

	@Test
	public void missingAssetGivesTheUnableToOpenMessage()
	{
		Uri uri = Uri.parse(PREFIX + "missing.jpg");
		try
		{
			RuntimeEnvironment.getApplication().getContentResolver().openAssetFileDescriptor(uri, "r");
			fail();
		} catch (FileNotFoundException e)
		{
			// The message must be "Unable to open " followed by the full URI.
			assertEquals("Unable to open " + uri, e.getMessage());
		}
	}
}
