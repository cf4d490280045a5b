/*
 * Robolectric tests of the palette pipeline: decoding stored bytes or an image into a Palette,
 * storing it again, and handing it to a Glide target. decode wraps the app's decoders around a
 * plain BitmapFactory decoder, asks for 100x100 and unwraps the resulting Resource. The tests
 * cover a photo's palette and its round trip with the same Target instances, the rebuild for a
 * dark image that has no swatches, the error for bytes that are neither format, and the target's
 * size request, callback and Glide's decode format.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest
{
	/**
	 * The app's eight targets in declaration order; the decoded palette must list them in exactly
	 * this order.
	 */
	private static final List<Target> TARGETS = Arrays.asList(PaletteTargets.FIRST,
			PaletteTargets.SECOND, PaletteTargets.THIRD, PaletteTargets.FOURTH, PaletteTargets.FIFTH,
			PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH);

	/** The image loader's bitmap decoder, as the app's caller hands it in. */
	private static final ResourceDecoder<InputStream, Bitmap> BITMAPS =
			new ResourceDecoder<InputStream, Bitmap>()
			{
				// Ignores the requested width and height and decodes at full size.
				@Override
				public Resource<Bitmap> decode(InputStream source, int width, int height)
				{
					return new SimpleResource<>(BitmapFactory.decodeStream(source));
				}

				@Override
				public String getId()
				{
					return "bitmaps";
				}
			};

	private static Palette decode(byte[] data) throws IOException
	{
		// A fresh decoder pair is built on each call, so no state carries over between tests.
		return new PaletteResourceDecoder(new SerializedPaletteDecoder(), BITMAPS)
				.decode(new ByteArrayInputStream(data), 100, 100).get();
	}

	@Test
	public void photoPaletteIsStoredAndRestoredWithTheSameTargets() throws Exception
	{
		Palette palette = decode(TestSupport.photoBytes("green_square.jpg"));
		assertEquals(TARGETS, palette.getTargets());
		for (Target target : TARGETS)
		{
			// Every target's swatch must have a hue within 10 degrees of 120, which is green.
			assertEquals(120f, palette.getSwatchForTarget(target).getHsl()[0], 10f);
		}

		ByteArrayOutputStream stored = new ByteArrayOutputStream();
		assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), stored));
		// The stored data must begin with byte 0.
		assertEquals(0, stored.toByteArray()[0]);

		// The stored bytes go back through the same decode path the image took.
		Palette restored = decode(stored.toByteArray());
		assertEquals(palette.getSwatches(), restored.getSwatches());
		for (int i = 0; i < TARGETS.size(); i++)
		{
			// assertSame: restoring must return the very same Target instances, not equal copies.
			assertSame(TARGETS.get(i), restored.getTargets().get(i));
			assertEquals(palette.getSwatchForTarget(TARGETS.get(i)), restored.getSwatchForTarget(TARGETS.get(i)));
		}
	}

	@Test
	public void darkImageWithNoSwatchIsBuiltAgainWithoutFilters() throws Exception
	{
		Bitmap dark = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// An opaque near-black fill across all 40x40 pixels.
		dark.eraseColor(0xff050505);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		dark.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Confirms the premise: with the default filters this image yields no swatch at all.
		assertTrue(Palette.from(dark).generate().getSwatches().isEmpty());

		Palette palette = decode(png.toByteArray());
		assertFalse(palette.getSwatches().isEmpty());
		// The rebuilt palette's FIRST swatch is expected to be pure black.
		assertEquals(Color.BLACK, palette.getSwatchForTarget(PaletteTargets.FIRST).getRgb());
	}

	@Test
	public void storedDataThatHoldsNoPaletteFails()
	{
		try
		{
			// Four bytes that hold neither a stored palette nor an image.
			decode(new byte[] { 0, 1, 2, 3 });
			fail();
		} catch (IOException expected)
		{
			assertEquals("Cannot read palette", expected.getMessage());
		}
	}

	@Test
	public void targetAsksForTheOriginalSizeAndHandsThePaletteOn() throws Exception
	{
		final int[] size = new int[2];
		final Palette[] received = new Palette[1];
		PaletteTarget target = new PaletteTarget(new PaletteCallback()
		{
			@Override
			public void onPaletteReady(Palette palette)
			{
				received[0] = palette;
			}
		});
		target.getSize(new SizeReadyCallback()
		{
			@Override
			public void onSizeReady(int width, int height)
			{
				size[0] = width;
				size[1] = height;
			}
		});
		// Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, a request for the image's own
		// size.
		assertArrayEquals(new int[] { Integer.MIN_VALUE, Integer.MIN_VALUE }, size);

		Palette palette = Palette.from(Arrays.asList(new Palette.Swatch(Color.RED, 1)));
		// The null second argument is the animation; the same palette object must reach the
		// callback.
		target.onResourceReady(palette, null);
		assertSame(palette, received[0]);

		GlideBuilder builder = new GlideBuilder(RuntimeEnvironment.getApplication());
		new GlideConfiguration().applyOptions(RuntimeEnvironment.getApplication(), builder);
		// GlideBuilder offers no getter for the decode format, so the private field is read by
		// reflection.
		Field decodeFormat = GlideBuilder.class.getDeclaredField("decodeFormat");
		decodeFormat.setAccessible(true);
		assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(builder));
	}
}
