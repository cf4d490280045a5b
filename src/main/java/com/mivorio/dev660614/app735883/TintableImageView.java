package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView
{
	private ColorStateList tintList;
	/**
	 * SRC_IN paints the tint color only where the drawable is opaque, so its shape is kept.
	 */
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

	/**
	 * Constructor that is called when inflating a view from XML, supplying
	 * the attributes that were specified in the XML file. This version uses
	 * a style of 0.
	 *
	 * @param context the Context the view is running in, through which it can
	 *                access the current theme, resources, etc.
	 * @param attrs   The attributes of the XML tag that is inflating the view.
	 */
	public TintableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.readAttributes(context, attrs, 0);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.readAttributes(context, attrs, defStyle);
	}

	private void updateTint()
	{
		if (this.tintList != null)
		{
			// A state with no match in the list gives color 0, which with SRC_IN leaves the image
			// fully transparent.
			int color = this.tintList.getColorForState(this.getDrawableState(), 0);
			this.setColorFilter(color, this.tintMode);
		}
	}

	/**
	 * Reads the tint attribute; a missing resource is swallowed and leaves the image
	 * untinted.
	 */
	private void readAttributes(Context context, AttributeSet attrs, int defStyle)
	{
		// Load attributes
		try
		{
			if (context != null)
			{
				TintTypedArray viewAttributes = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
				// The attribute may be a resource reference or an inline color; resId is 0 for an
				// inline color.
				int resId = viewAttributes.getResourceId(R.styleable.TintableImageView_tintColor, 0);
				if (resId != 0)
				{
					this.tintList = AppCompatResources.getColorStateList(context, resId);
				} else
				{
					this.tintList = viewAttributes.getColorStateList(R.styleable.TintableImageView_tintColor);
				}
				viewAttributes.recycle();
				this.updateTint();
			}
		} catch (Resources.NotFoundException e)
		{
			// Do nothing
		}
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		// Only a stateful list can change color with pressed or focused states, so other lists
		// skip the work.
		if (this.tintList != null && this.tintList.isStateful())
		{
			this.updateTint();
		}
	}
}
