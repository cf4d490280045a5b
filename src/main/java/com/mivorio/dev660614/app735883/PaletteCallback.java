/*
 * Callback that receives a Palette once it has been loaded.
 */
package com.mivorio.dev660614.app735883;

import android.support.v7.graphics.Palette;

public interface PaletteCallback
{
	void onPaletteReady(Palette palette);
}
