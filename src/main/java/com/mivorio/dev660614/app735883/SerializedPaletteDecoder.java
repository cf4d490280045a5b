package com.mivorio.dev660614.app735883;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.e
{
	/**
	 * Reads one SerializablePalette object; width and height are ignored.
	 */
	private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readSerialized(InputStream inputStream)
			throws IOException
	{
		try
		{
			ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
			SerializablePalette serializablePalette = (SerializablePalette) objectInputStream.readObject();
			return new c_2<>(serializablePalette.palette);
		} catch (Exception e)
		{
			// Any failure, including a wrong class or cast, surfaces as one IOException with the
			// cause kept.
			throw new IOException("Cannot read palette", e);
		}
	}

	@Override
	public final com.bumptech.glide.load.b.l a(Object o, int i, int i1) throws IOException
	{
		return readSerialized((InputStream) o);
	}

	@Override
	public final String a()
	{
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
