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

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.resource.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest
{
	private static final List<android.support.v7.d.c> TARGETS = Arrays.asList(PaletteTargets.FIRST,
			PaletteTargets.SECOND, PaletteTargets.THIRD, PaletteTargets.FOURTH, PaletteTargets.FIFTH,
			PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH);

	/** The image loader's bitmap decoder, as the app's caller hands it in. */
	private static final com.bumptech.glide.load.e<InputStream, Bitmap> BITMAPS =
			new com.bumptech.glide.load.e<InputStream, Bitmap>()
			{
				@Override
				public l<Bitmap> a(InputStream source, int width, int height)
				{
					return new c_2<>(BitmapFactory.decodeStream(source));
				}

				@Override
				public String a()
				{
					return "bitmaps";
				}
			};

	private static android.support.v7.d.b decode(byte[] data) throws IOException
	{
		return (android.support.v7.d.b) new PaletteResourceDecoder(new SerializedPaletteDecoder(), BITMAPS)
				.a(new ByteArrayInputStream(data), 100, 100).a();
	}

	@Test
	public void photoPaletteIsStoredAndRestoredWithTheSameTargets() throws Exception
	{
		android.support.v7.d.b palette = decode(TestSupport.photoBytes("green_square.jpg"));
		assertEquals(TARGETS, new ArrayList<>(palette.b.keySet()));
		for (Palette.Swatch swatch : palette.b.values())
		{
			assertEquals(120f, swatch.getHsl()[0], 10f);
		}

		ByteArrayOutputStream stored = new ByteArrayOutputStream();
		assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).a(new c_2<>(palette), stored));
		assertEquals(0, stored.toByteArray()[0]);

		android.support.v7.d.b restored = decode(stored.toByteArray());
		assertEquals(palette.a, restored.a);
		assertEquals(palette.b, restored.b);
		for (int i = 0; i < TARGETS.size(); i++)
		{
			assertSame(TARGETS.get(i), new ArrayList<>(restored.b.keySet()).get(i));
		}
	}

	@Test
	public void darkImageWithNoSwatchIsBuiltAgainWithoutFilters() throws Exception
	{
		Bitmap dark = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		dark.eraseColor(0xff050505);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		dark.compress(Bitmap.CompressFormat.PNG, 100, png);
		assertTrue(Palette.from(dark).generate().getSwatches().isEmpty());

		android.support.v7.d.b palette = decode(png.toByteArray());
		assertFalse(palette.a.isEmpty());
		assertEquals(Color.BLACK, palette.b.get(PaletteTargets.FIRST).getRgb());
	}

	@Test
	public void storedDataThatHoldsNoPaletteFails()
	{
		try
		{
			decode(new byte[] { 0, 1, 2, 3 });
			fail();
		} catch (IOException expected)
		{
			assertEquals("Cannot read palette", expected.getMessage());
		}
	}

	@Test
	public void targetAsksForTheOriginalSizeAndHandsThePaletteOn()
	{
		final int[] size = new int[2];
		final android.support.v7.d.b[] received = new android.support.v7.d.b[1];
		PaletteTarget target = new PaletteTarget(new PaletteCallback()
		{
			@Override
			public void onPaletteReady(android.support.v7.d.b palette)
			{
				received[0] = palette;
			}
		});
		target.a(new com.bumptech.glide.f.b.g()
		{
			@Override
			public void a(int width, int height)
			{
				size[0] = width;
				size[1] = height;
			}
		});
		assertArrayEquals(new int[] { Integer.MIN_VALUE, Integer.MIN_VALUE }, size);

		android.support.v7.d.b palette = new android.support.v7.d.b(new ArrayList<Palette.Swatch>(), null);
		target.a(palette, null);
		assertSame(palette, received[0]);

		f_2 builder = new f_2();
		new GlideConfiguration().a(builder);
		assertEquals(DecodeFormat.PREFER_ARGB_8888, builder.g);
	}
}
