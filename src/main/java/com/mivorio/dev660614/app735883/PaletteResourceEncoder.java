/*
 * Glide encoder that writes a zero marker byte and then delegates to a wrapped palette encoder, so
 * PaletteResourceDecoder can tell a stored palette from an image.
 */
package com.mivorio.dev660614.app735883;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder<Palette>
{
	private final ResourceEncoder<Palette> encoder;

	public PaletteResourceEncoder(ResourceEncoder<Palette> encoder)
	{
		this.encoder = encoder;
	}

	private boolean encodePalette(Resource<Palette> resource,
								  OutputStream outputStream)
	{
		try
		{
			// zero byte marks a stored palette
			outputStream.write(0);

			return this.encoder.encode(resource, outputStream);
		} catch (IOException e)
		{
			// Only the marker write can throw here, and its failure is reported as false.
			return false;
		}
	}

	@Override
	public final String getId()
	{
		// The simple class name is this encoder's Glide id.
		return PaletteResourceEncoder.class.getSimpleName();
	}

	@Override
	public final boolean encode(Resource<Palette> resource, OutputStream outputStream)
	{
		return this.encodePalette(resource, outputStream);
	}
}
