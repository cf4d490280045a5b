package com.mivorio.dev660614.app735883;

public interface PaletteCallback
{
	/**
	 * Called with the palette once a PaletteTarget receives it.
	 */
	void onPaletteReady(android.support.v7.d.b palette);
}
