/*
 * Makes a Palette serializable by writing its swatches and, for each target, a text key built from
 * the target's exclusivity, weights and lightness and saturation bounds. On reading, each key is
 * looked up in a static map that holds the six library targets and the eight PaletteTargets
 * targets, and the palette is generated again from the stored swatches. writeObject and readObject
 * must keep the same order of fields.
 */
package com.mivorio.dev660614.app735883;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable
{
	/**
	 * Maps a key back to the shared Target instance; it is filled once in the static block and
	 * only read after that.
	 */
	private static final Map<String, Target> paletteKeyMap = new HashMap<>();
	Palette palette;

	public SerializablePalette(Palette palette)
	{
		this.palette = palette;
	}

	/**
	 * Targets with equal settings give equal keys, so the later put wins, and such targets cannot
	 * be told apart after a round trip.
	 */
	private static String targetKey(Target target)
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append(target.isExclusive());
		buffer.append("_").append(target.getPopulationWeight());
		buffer.append("_").append(target.getLightnessWeight());
		buffer.append("_").append(target.getMinimumLightness());
		buffer.append("_").append(target.getTargetLightness());
		buffer.append("_").append(target.getMaximumLightness());
		buffer.append("_").append(target.getSaturationWeight());
		buffer.append("_").append(target.getMinimumSaturation());
		buffer.append("_").append(target.getTargetSaturation());
		buffer.append("_").append(target.getMaximumSaturation());

		return buffer.toString();
	}

	static {
		// library palette targets
		paletteKeyMap.put(targetKey(Target.VIBRANT), Target.VIBRANT);
		paletteKeyMap.put(targetKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
		paletteKeyMap.put(targetKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
		paletteKeyMap.put(targetKey(Target.MUTED), Target.MUTED);
		paletteKeyMap.put(targetKey(Target.DARK_MUTED), Target.DARK_MUTED);
		paletteKeyMap.put(targetKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

		// app targets
		paletteKeyMap.put(targetKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
		paletteKeyMap.put(targetKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
		paletteKeyMap.put(targetKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
		paletteKeyMap.put(targetKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
		paletteKeyMap.put(targetKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
		paletteKeyMap.put(targetKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
		paletteKeyMap.put(targetKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
		paletteKeyMap.put(targetKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
	}

	/**
	 * Writes the swatches, then each target's key.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		List<Palette.Swatch> swatches = palette.getSwatches();
		// The count comes first so readObject knows how many rgb and population pairs follow.
		out.writeInt(swatches.size());
		for (Palette.Swatch swatch : swatches)
		{
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		List<Target> targets = palette.getTargets();
		out.writeInt(targets.size());
		for (Target target : targets)
		{
			out.writeUTF(targetKey(target));
		}
	}

	/**
	 * Reads what writeObject wrote and builds the palette again from the swatches for the same
	 * target objects, found through paletteKeyMap, so each target chooses the same swatch again.
	 */
	private void readObject(ObjectInputStream in) throws IOException
	{
		List<Palette.Swatch> swatches = new ArrayList<>();
		for (int n = in.readInt(); n > 0; n--)
		{
			// Java evaluates arguments left to right, so rgb is read before population, which
			// matches the write order.
			swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
		}
		// clearTargets removes the builder's default targets, so only the stored targets are used.
		Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
		for (int n = in.readInt(); n > 0; n--)
		{
			builder.addTarget(paletteKeyMap.get(in.readUTF()));
		}
		// The swatch chosen for each target is computed again here and is not stored.
		palette = builder.generate();
	}
}
