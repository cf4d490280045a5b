package com.mivorio.dev660614.app735883;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SampledBitmapDecoder
{
	static int maxWidth = 0;
	static int maxHeight = 0;

	private static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;

		// A limit of 0 or less counts as unset and falls back to 1024; limits above 1024 change
		// nothing.
		int widthLimit = SampledBitmapDecoder.maxWidth > 0 ? SampledBitmapDecoder.maxWidth : 1024;
		int heightLimit = SampledBitmapDecoder.maxHeight > 0 ? SampledBitmapDecoder.maxHeight : 1024;

		// a configured limit only applies when it is below 1024
		if (1024 > widthLimit)
		{
			reqWidth = widthLimit;
		}
		if (1024 > heightLimit)
		{
			reqHeight = heightLimit;
		}

		// Calculate the smallest power of 2 that brings both
		// height and width within the requested height and width.
		int inSampleSize = 1;
		// For example, 3000x2000 with 1024 limits: 2 gives 1500 wide, still too big, so 4 gives
		// 750x500.
		while ((height / inSampleSize) > reqHeight
				|| (width / inSampleSize) > reqWidth)
		{
			inSampleSize *= 2;
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampled(InputStream input)
	{
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(input, null, options);

		// Calculate inSampleSize
		options.inSampleSize = SampledBitmapDecoder.calculateInSampleSize(options, 1024, 1024);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		try
		{
			// The bounds pass reads the stream, so it is rewound to its mark before the full
			// decode.
			input.reset();
		} catch (IOException e)
		{
			// no worries
		}

		return BitmapFactory.decodeStream(input, null, options);
	}
}
