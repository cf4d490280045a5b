package com.mivorio.dev660614.app735883;

import java.io.Serializable;
import java.util.HashMap;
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
}
