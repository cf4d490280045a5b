/*
 * Sets a loaded bitmap on an ImageView only if the view's String tag still matches the expected
 * tag, ignoring case, and then clears the tag. A soft reference lets the view be collected before
 * the load finishes.
 */
package com.mivorio.dev660614.app735883;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TaggedImageCallback implements BitmapLoader.LoadCallback
{
	private final SoftReference<ImageView> imageRef;
	private final String expectedTag;

	public TaggedImageCallback(ImageView view, String expectedTag)
	{
		this.imageRef = new SoftReference<>(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable)
	{
		ImageView imageView = this.imageRef.get();
		if (imageView != null)
		{
			Object viewTag = imageView.getTag();
			// A view that has a different tag, or no tag at all, is left unchanged.
			if (viewTag != null && viewTag instanceof String)
			{
				String tag = (String) viewTag;
				if (tag == null || tag.equalsIgnoreCase(this.expectedTag))
				{
					imageView.setImageDrawable(drawable);
					imageView.setTag(null);
				}
			}
		}
	}
}
