package com.mivorio.dev660614.app735883;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a
{
	private final int width;
	private final int height;

	PaletteCallback callback;

	/**
	 * Creates a target that hands the loaded palette to the given callback.
	 */
	public PaletteTarget(PaletteCallback callback)
	{
		this(callback, (byte) 0);
	}

	/**
	 * The byte argument is not read; it only gives this overload a distinct signature.
	 */
	private PaletteTarget(PaletteCallback callback, byte unused)
	{
		this.callback = callback;

		// Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the palette is loaded at the
		// source's size.
		this.width = Integer.MIN_VALUE;
		this.height = Integer.MIN_VALUE;
	}

	@Override
	public final void a(Drawable drawable)
	{
		super.a(drawable);
	}

	@Override
	public final void a(final com.bumptech.glide.f.b.g sizeCallback)
	{
		if (!com.bumptech.glide.h.h.a(this.width, this.height))
		{
			throw new IllegalArgumentException(
					"Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
							" width: " + this.width + " and height: " + this.height +
							", either provide dimensions in the constructor" +
							" or call override()");
		}
		sizeCallback.a(this.width, this.height);
	}

	@Override
	public final void a(Exception e, Drawable drawable)
	{
		super.a(e, drawable);
	}

	@Override
	public final void a(Object resource, com.bumptech.glide.f.a.c transition)
	{
		android.support.v7.d.b palette = (android.support.v7.d.b) resource;
		// With no callback, the palette is dropped.
		if (this.callback != null)
		{
			this.callback.onPaletteReady(palette);
		}
	}
}
