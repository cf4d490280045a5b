/*
 * newInstance puts the page's path, title, caption and caption state into the arguments and hands
 * over the loader directly. onCreate falls back to the shared BitmapLoader when that field is
 * empty, as it is after the system recreates the fragment. onCreateView builds the layout in code:
 * a full-size PhotoView with a padded caption panel added over it. The photo comes from the cache
 * at once, or later through TaggedPhotoCallback. The view's tag holds the path until the image is
 * set. setCaptionsVisible updates the live panel and can save the choice into the arguments.
 */
package com.mivorio.dev660614.app735883;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, zoomable, with its title and caption in a bottom panel that
 * follows the caption state.
 */
public class PhotoViewerFragment extends Fragment
{
	private static final String ARG_ASSET_PATH = "assetPath";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

	private BitmapLoader loader;
	private boolean captionsVisible;
	private SlidingPanel captionPanel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionsVisible, BitmapLoader loader)
	{
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
		fragment.setArguments(args);
		// A plain field rather than an argument, so it is lost when the fragment is recreated;
		// this is why onCreate checks it.
		fragment.loader = loader;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments survive recreation, so a state saved there by setCaptionsVisible is restored
		// here.
		captionsVisible = getArguments().getBoolean(ARG_CAPTIONS_VISIBLE);
		if (loader == null)
		{
			loader = BitmapLoader.getInstance(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		RelativeLayout layout = new RelativeLayout(inflater.getContext());

		PhotoView photoView = new PhotoView(inflater.getContext());
		layout.addView(photoView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		registerForContextMenu(photoView);
		// The photo view takes its touches for zooming, so its long press opens the menu itself.
		photoView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				return v.showContextMenu();
			}
		});
		String assetPath = args.getString(ARG_ASSET_PATH);
		// The tag and the callback both carry the path; a cache hit below clears the tag at once.
		photoView.setTag(assetPath);
		BitmapDrawable image = loader.load(assetPath, new TaggedPhotoCallback(photoView, assetPath));
		// Non-null only on a cache hit; otherwise the image arrives later on the main thread.
		if (image != null)
		{
			photoView.setImageDrawable(image);
			photoView.setTag(null);
		}

		captionPanel = new SlidingPanel(inflater.getContext(), null);
		captionPanel.setOrientation(LinearLayout.VERTICAL);
		captionPanel.setBackgroundDrawable(ShadowDrawables.createShadowDrawable());
		int padding = DisplayUtils.dpToPx(inflater.getContext(), 16f);
		// The top padding is doubled: at density 1 this gives 32 px on top and 16 px on the sides
		// and bottom.
		captionPanel.setPadding(padding, padding * 2, padding, padding);
		TextView titleView = new TextView(inflater.getContext());
		titleView.setText(args.getString(ARG_TITLE));
		titleView.setTextColor(Color.WHITE);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		captionPanel.addView(titleView);
		TextView captionView = new TextView(inflater.getContext());
		captionView.setText(args.getString(ARG_CAPTION));
		captionView.setTextColor(Color.WHITE);
		captionPanel.addView(captionView);
		layout.addView(captionPanel);
		// The panel starts GONE, then setVisibleAnimated without animation applies the saved
		// caption state.
		captionPanel.setVisibility(View.GONE);
		captionPanel.setVisibleAnimated(captionsVisible, false);
		return layout;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The panel is dropped along with the view, so a call to setCaptionsVisible while no view
		// exists only stores the state.
		captionPanel = null;
	}

	/**
	 * Slides the caption panel in or out; with saveState the state also goes into the arguments.
	 */
	public void setCaptionsVisible(boolean visible, boolean saveState)
	{
		captionsVisible = visible;
		if (saveState)
		{
			// Only with saveState does the choice reach the arguments and survive recreation;
			// otherwise only this instance's field changes.
			getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
		}
		if (captionPanel != null)
		{
			// Animated here, unlike the first setup in onCreateView.
			captionPanel.setVisibleAnimated(visible, true);
		}
	}
}
