/*
 * Glide target that requests the source at its original size and passes the loaded Palette to a
 * PaletteCallback. When the callback is null the result is dropped, and load failures and clears
 * are only passed up to BaseTarget.
 */
package com.mivorio.dev660614.app735883;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette>
{
	private final int width;
	private final int height;

	/**
	 * Package-visible and not final, so code in the package can swap or null it after
	 * construction.
	 */
	PaletteCallback callback;

	/**
	 * Creates a target that hands the loaded palette to the given callback.
	 */
	public PaletteTarget(PaletteCallback callback)
	{
		this(callback, (byte) 0);
	}

	private PaletteTarget(PaletteCallback callback, byte unused)
	{
		this.callback = callback;

		// the palette is loaded at the source's size
		this.width = Target.SIZE_ORIGINAL;
		this.height = Target.SIZE_ORIGINAL;
	}

	@Override
	public final void onLoadCleared(Drawable drawable)
	{
		super.onLoadCleared(drawable);
	}

	@Override
	public final void getSize(final SizeReadyCallback sizeCallback)
	{
		// Glide accepts SIZE_ORIGINAL as a valid dimension, so the values set by the constructor
		// pass this check.
		if (!Util.isValidDimensions(this.width, this.height))
		{
			throw new IllegalArgumentException(
					"Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
							" width: " + this.width + " and height: " + this.height +
							", either provide dimensions in the constructor" +
							" or call override()");
		}
		// The size is reported synchronously, so Glide can start the load at once.
		sizeCallback.onSizeReady(this.width, this.height);
	}

	@Override
	public final void onLoadFailed(Exception e, Drawable drawable)
	{
		super.onLoadFailed(e, drawable);
	}

	@Override
	public final void onResourceReady(Palette palette, GlideAnimation<? super Palette> glideAnimation)
	{
		if (this.callback != null)
		{
			this.callback.onPaletteReady(palette);
		}
	}
}
