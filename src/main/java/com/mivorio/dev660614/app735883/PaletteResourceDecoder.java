/*
 * Glide decoder that reads either an image or a stored palette from one stream and picks between
 * them by peeking at the first byte. A zero byte means a palette was written after a leading
 * marker: the marker is skipped and the rest goes to the wrapped palette decoder. Any other byte
 * means an image: it is decoded to a bitmap, a Palette is generated for the eight PaletteTargets
 * targets, and the bitmap resource is then recycled. Width and height only pass through to the
 * wrapped decoders.
 */
package com.mivorio.dev660614.app735883;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteResourceDecoder implements ResourceDecoder<InputStream, Palette>
{
	private final ResourceDecoder<InputStream, Palette> paletteDecoder;
	private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

	public PaletteResourceDecoder(
			ResourceDecoder<InputStream, Palette> paletteDecoder,
			ResourceDecoder<InputStream, Bitmap> bitmapDecoder)
	{
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private Resource<Palette> decodePalette(InputStream inputStream,
											int width,
											int height) throws IOException
	{
		if (!inputStream.markSupported())
		{
			// Peeking needs mark/reset, and BufferedInputStream supports both, so a plain stream
			// is wrapped.
			inputStream = new BufferedInputStream(inputStream);
		}

		if (!inputStream.markSupported())
		{
			throw new IllegalArgumentException("Cannot peek");
		}

		// a leading zero byte marks a stored palette, anything else is an image
		inputStream.mark(1);
		// read returns -1 at end of stream, and that case is also treated as an image.
		boolean image = inputStream.read() != 0;
		// reset puts the peeked byte back, so the bitmap decoder reads the image from its first
		// byte.
		inputStream.reset();

		final Resource<Palette> result;
		if (image)
		{
			final Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(inputStream, width, height);
			try
			{
				// generate the palette for the app's targets
				Palette palette = new Palette.Builder(bitmapResource.get())
						.clearTargets().addTarget(PaletteTargets.FIRST)
						.addTarget(PaletteTargets.SECOND)
						.addTarget(PaletteTargets.THIRD)
						.addTarget(PaletteTargets.FOURTH)
						.addTarget(PaletteTargets.FIFTH)
						.addTarget(PaletteTargets.SIXTH)
						.addTarget(PaletteTargets.SEVENTH)
						.addTarget(PaletteTargets.EIGHTH).generate();
				if (palette.getSwatches().isEmpty())
				{
					// no swatches found, so build again after clearing the builder's filters
					Palette.Builder builder = new Palette.Builder(bitmapResource.get())
							.clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND)
							.addTarget(PaletteTargets.THIRD)
							.addTarget(PaletteTargets.FOURTH)
							.addTarget(PaletteTargets.FIFTH)
							.addTarget(PaletteTargets.SIXTH)
							.addTarget(PaletteTargets.SEVENTH)
							.addTarget(PaletteTargets.EIGHTH);
					builder.clearFilters();
					palette = builder.generate();
				}
				result = new SimpleResource<>(palette);
			} finally
			{
				// Recycling in finally returns the bitmap even when palette generation throws.
				bitmapResource.recycle();
			}
		} else
		{
			// Consumes the marker byte peeked above, so the palette decoder starts right after it.
			if (inputStream.read() != 0)
			{
				throw new IOException("Cannot read palette magic.");
			}
			result = this.paletteDecoder.decode(inputStream, width, height);
		}

		return result;
	}

	@Override
	public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException
	{
		// Width and height pass through to the bitmap or palette decoder.
		return this.decodePalette(source, width, height);
	}

	@Override
	public final String getId()
	{
		// The simple class name is this decoder's Glide id.
		return PaletteResourceDecoder.class.getSimpleName();
	}
}
