package com.mivorio.dev660614.app735883;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes either a stored palette or an image; stored data starts with the zero byte that
 * PaletteResourceEncoder writes.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.e
{
	private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
	private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

	public PaletteResourceDecoder(
			com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
			com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder)
	{
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream inputStream,
																			  int width,
																			  int height) throws IOException
	{
		if (!inputStream.markSupported())
		{
			inputStream = new BufferedInputStream(inputStream);
		}

		if (!inputStream.markSupported())
		{
			throw new IllegalArgumentException("Cannot peek");
		}

		// a leading zero byte marks a stored palette, anything else is an image
		inputStream.mark(1);
		boolean image = inputStream.read() != 0;
		inputStream.reset();

		final com.bumptech.glide.load.b.l<android.support.v7.d.b> result;
		if (image)
		{
			final com.bumptech.glide.load.b.l<Bitmap> bitmapResource = this.bitmapDecoder.a(inputStream, width, height);
			try
			{
				// generate the palette for the app's targets
				android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a())
						.a().a(PaletteTargets.FIRST)
						.a(PaletteTargets.SECOND)
						.a(PaletteTargets.THIRD)
						.a(PaletteTargets.FOURTH)
						.a(PaletteTargets.FIFTH)
						.a(PaletteTargets.SIXTH)
						.a(PaletteTargets.SEVENTH)
						.a(PaletteTargets.EIGHTH).b();
				if (Collections.unmodifiableList(palette.a).isEmpty())
				{
					// no swatches found, so build again after clearing the builder's list
					android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResource.a())
							.a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND)
							.a(PaletteTargets.THIRD)
							.a(PaletteTargets.FOURTH)
							.a(PaletteTargets.FIFTH)
							.a(PaletteTargets.SIXTH)
							.a(PaletteTargets.SEVENTH)
							.a(PaletteTargets.EIGHTH);
					builder.a.clear();
					palette = builder.b();
				}
				result = new c_2<>(palette);
			} finally
			{
				// Called in finally so it runs even when building the palette throws.
				bitmapResource.c();
			}
		} else
		{
			// Consumes the marker byte so the palette decoder starts at the serialized data.
			if (inputStream.read() != 0)
			{
				throw new IOException("Cannot read palette magic.");
			}
			result = this.paletteDecoder.a(inputStream, width, height);
		}

		return result;
	}

	@Override
	public final com.bumptech.glide.load.b.l a(Object s, int i, int i1) throws IOException
	{
		// The source is cast to InputStream; width and height pass through to the bitmap or
		// palette decoder.
		return this.decodePalette((InputStream) s, i, i1);
	}

	@Override
	public final String a()
	{
		return PaletteResourceDecoder.class.getSimpleName();
	}
}
