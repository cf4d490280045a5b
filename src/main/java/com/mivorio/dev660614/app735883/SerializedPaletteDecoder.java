/*
 * Glide decoder that reads a SerializablePalette from the stream with Java serialization and
 * returns its palette; it ignores width and height.
 */
package com.mivorio.dev660614.app735883;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette>
{
	private static Resource<Palette> readSerialized(InputStream inputStream)
			throws IOException
	{
		try
		{
			ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
			SerializablePalette serializablePalette = (SerializablePalette) objectInputStream.readObject();
			return new SimpleResource<>(serializablePalette.palette);
		} catch (Exception e)
		{
			throw new IOException("Cannot read palette", e);
		}
	}

	@Override
	public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException
	{
		return readSerialized(source);
	}

	@Override
	public final String getId()
	{
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
