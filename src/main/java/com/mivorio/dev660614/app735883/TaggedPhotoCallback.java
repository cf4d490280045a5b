/*
 * Sets a loaded bitmap on a PhotoView only if the view's String tag still matches the expected
 * tag, ignoring case, and then clears the tag. A soft reference lets the view be collected before
 * the load finishes.
 */
package com.mivorio.dev660614.app735883;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class TaggedPhotoCallback implements BitmapLoader.LoadCallback
{
	private final SoftReference<PhotoView> photoRef;
	private final String expectedTag;

	public TaggedPhotoCallback(PhotoView view, String expectedTag)
	{
		this.photoRef = new SoftReference<>(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable)
	{
		PhotoView imageView = this.photoRef.get();
		if (imageView != null)
		{
			Object viewTag = imageView.getTag();
			if (viewTag != null && viewTag instanceof String)
			{
				String tag = (String) viewTag;
				if (tag == null || tag.equalsIgnoreCase(this.expectedTag))
				{
					imageView.setImageDrawable(drawable);
					// Clearing the tag means that any later callback for this view no longer
					// matches.
					imageView.setTag(null);
				}
			}
		}
	}
}
