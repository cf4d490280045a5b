/*
 * Glide encoder that wraps the palette in SerializablePalette and writes it with Java
 * serialization, and reports success as a boolean.
 */
package com.mivorio.dev660614.app735883;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette>
{
	private static boolean writeSerialized(Resource<Palette> resource,
										   OutputStream outputStream)
	{
		SerializablePalette value = new SerializablePalette(resource.get());

		try
		{
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
			objectOutputStream.writeObject(value);
			// flush pushes the buffered object data into the stream, and the stream is left open
			// for the caller.
			objectOutputStream.flush();

			return true;
		} catch (IOException e)
		{
			// A write failure returns false instead of propagating.
			return false;
		}
	}

	@Override
	public final String getId()
	{
		return SerializedPaletteEncoder.class.getSimpleName();
	}

	@Override
	public final boolean encode(Resource<Palette> resource, OutputStream outputStream)
	{
		return writeSerialized(resource, outputStream);
	}
}
