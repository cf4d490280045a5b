/*
 * Gives every RecyclerView item a 2dp margin on each side, pads the RecyclerView by the same
 * amount and turns off clip-to-padding.
 */
package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
	private int spacing;

	public SpacingItemDecoration(Context context)
	{
		this.spacing = DisplayUtils.dpToPx(context, 2f);
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// Only the left padding is compared, so the padding is set on the first call and not
		// applied again.
		if (parent.getPaddingLeft() != this.spacing)
		{
			parent.setPadding(this.spacing, this.spacing, this.spacing, this.spacing);
			parent.setClipToPadding(false);
		}

		outRect.top = this.spacing;
		outRect.bottom = this.spacing;

		outRect.left = this.spacing;
		outRect.right = this.spacing;
	}

}
