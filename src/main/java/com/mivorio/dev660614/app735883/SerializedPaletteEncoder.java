package com.mivorio.dev660614.app735883;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.f
{
	private static boolean writeSerialized(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource,
										   OutputStream outputStream)
	{
		// The palette is wrapped in SerializablePalette, the type SerializedPaletteDecoder casts
		// back to.
		SerializablePalette value = new SerializablePalette(resource.a());

		try
		{
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
			objectOutputStream.writeObject(value);
			// Flushes so that buffered bytes reach outputStream; the stream is not closed, so the
			// caller still owns it.
			objectOutputStream.flush();

			return true;
		} catch (IOException e)
		{
			return false;
		}
	}

	@Override
	public final String a()
	{
		return SerializedPaletteEncoder.class.getSimpleName();
	}

	@Override
	public final boolean a(Object o, OutputStream outputStream)
	{
		return writeSerialized((com.bumptech.glide.load.b.l<android.support.v7.d.b>) o, outputStream);
	}
}
