package com.mivorio.dev660614.app735883;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements com.bumptech.glide.load.f
{
	private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

	public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder)
	{
		this.encoder = encoder;
	}

	/**
	 * Prefixes the delegate's output with byte 0, which PaletteResourceDecoder reads to tell it
	 * from an image; a failure writing it returns false.
	 */
	private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource,
								  OutputStream outputStream)
	{
		try
		{
			// zero byte marks a stored palette
			outputStream.write(0);

			return this.encoder.a(resource, outputStream);
		} catch (IOException e)
		{
			return false;
		}
	}

	@Override
	public final String a()
	{
		return PaletteResourceEncoder.class.getSimpleName();
	}

	@Override
	public final boolean a(Object o, OutputStream outputStream)
	{
		return this.encodePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) o, outputStream);
	}
}
