package com.mivorio.dev660614.app735883;

import android.support.v7.graphics.Palette;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a palette so it can be written with Java serialization.
 */
final class SerializablePalette implements Serializable
{
	/**
	 * Filled once when the class loads, keyed by each target's field values rather than by
	 * identity.
	 */
	private static final Map<String, android.support.v7.d.c> paletteKeyMap = new HashMap<>();
	android.support.v7.d.b palette;

	public SerializablePalette(android.support.v7.d.b palette)
	{
		this.palette = palette;
	}

	/**
	 * Joins ten values in a fixed order with underscores; changing the order changes every key.
	 */
	private static String swatchKey(android.support.v7.d.c swatch)
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append(swatch.j);
		buffer.append("_").append(swatch.i[2]);
		buffer.append("_").append(swatch.i[1]);
		buffer.append("_").append(swatch.h[0]);
		buffer.append("_").append(swatch.h[1]);
		buffer.append("_").append(swatch.h[2]);
		buffer.append("_").append(swatch.i[0]);
		buffer.append("_").append(swatch.g[0]);
		buffer.append("_").append(swatch.g[1]);
		buffer.append("_").append(swatch.g[2]);

		return buffer.toString();
	}

	static {
		// library palette targets
		paletteKeyMap.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
		paletteKeyMap.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
		paletteKeyMap.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
		paletteKeyMap.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
		paletteKeyMap.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
		paletteKeyMap.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

		// app targets
		paletteKeyMap.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
		paletteKeyMap.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
		paletteKeyMap.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
		paletteKeyMap.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
		paletteKeyMap.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
		paletteKeyMap.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
		paletteKeyMap.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
		paletteKeyMap.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
	}

	/**
	 * Writes the swatches, then each target's key with the index of its chosen swatch (-1: none).
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		List<Palette.Swatch> swatches = palette.a;
		out.writeInt(swatches.size());
		for (Palette.Swatch swatch : swatches)
		{
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		out.writeInt(palette.b.size());
		for (Map.Entry<android.support.v7.d.c, Palette.Swatch> entry : palette.b.entrySet())
		{
			out.writeUTF(swatchKey(entry.getKey()));
			out.writeInt(swatches.indexOf(entry.getValue()));
		}
	}

	/**
	 * Reads what writeObject wrote; the targets come back as the same objects through paletteKeyMap.
	 */
	private void readObject(ObjectInputStream in) throws IOException
	{
		List<Palette.Swatch> swatches = new ArrayList<>();
		for (int n = in.readInt(); n > 0; n--)
		{
			swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
		}
		Map<android.support.v7.d.c, Palette.Swatch> chosen = new LinkedHashMap<>();
		for (int n = in.readInt(); n > 0; n--)
		{
			android.support.v7.d.c target = paletteKeyMap.get(in.readUTF());
			int index = in.readInt();
			chosen.put(target, index < 0 ? null : swatches.get(index));
		}
		palette = new android.support.v7.d.b(swatches, chosen);
	}
}
