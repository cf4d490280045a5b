/*
 * An activity that pages through a fixed list of photos bundled as assets and lets the user toggle
 * captions, share a photo or set it as wallpaper. The photo list comes from a string array
 * resource. onCreate wires the pager and adapter and can jump to an index passed in the intent.
 * The wallpaper path runs from a menu item through requestWallpaperPermission and setAsWallpaper
 * to exportPhotoToStorage, which copies the asset to public storage before it is handed to the
 * system. captionsVisible is shared state: the adapter's weak references let a caption toggle
 * reach every live page fragment.
 */
package com.mivorio.dev660614.app735883;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery125602_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
	PhotoViewPager pager;
	int currentIndex = -1;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * When true, onCreate reads the "index_position" extra and opens the pager on that page.
	 */
	private boolean restoreIndexFromIntent = true;
	/**
	 * Read once when the activity is built. It decides whether the wallpaper context item and
	 * options item are offered and whether setAsWallpaper does anything.
	 */
	private boolean wallpaperEnabled = !StoragePermissions.isRestricted();
	private boolean shareEnabled = true;
	/**
	 * Also controls the options menu: the captions item is kept only when this is true.
	 */
	private boolean captionsByDefault = false;
	/**
	 * Current caption state pushed to every page. It is saved and restored under the
	 * "CaptionState" key.
	 */
	private boolean captionsVisible = captionsByDefault;
	private BitmapLoader bitmapLoader = null;
	/**
	 * Registered in onCreate for ACTION_WALLPAPER_CHANGED and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before a direct WallpaperManager.setStream call, so that only wallpaper changes
	 * made here produce the success toast. The chooser path leaves it false, so that path shows no
	 * toast.
	 */
	private boolean wallpaperPending = false;

	private static PermissionHelper helper = new PermissionHelper();
	/**
	 * Set to 2 before each request; onRequestPermissionsResult acts only on code 2.
	 */
	private int permissionRequestCode;

	private Uri exportPhotoToStorage(int index, boolean isWallpaper)
	{
		File dstFile=null;
		Uri dstUri=null;
		String assetPath = getPhotoAssetPath(index);
		if(assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);

			if (assetUri != null) {
				String lastSegment = assetUri.getLastPathSegment();
				String baseFilename;
				// The extension is taken from the last dot, so "a/sunset.jpg" gives ".jpg".
				String fileext = lastSegment.substring(lastSegment.lastIndexOf("."));

				// Create the destination filename
				if (isWallpaper) {
					// Wallpaper exports are always based on the name "wallpaper", so "sunset.jpg"
					// is saved as "wallpaper.jpg", then as "wallpaper1.jpg" on the next export.
					if(lastSegment == null || "".equals(lastSegment)) {
						fileext = ".jpg";
						baseFilename = "wallpaper";
					}
					else {
						fileext = lastSegment.substring(lastSegment.lastIndexOf("."));
						baseFilename = "wallpaper";
					}
				} else {
					if(lastSegment == null || "".equals(lastSegment)) {
						fileext = ".jpg";
						baseFilename = "image";
					}
					else {
						baseFilename = lastSegment;
					}
				}

				File destDir;
				// FROYO and later ask the platform for the public Pictures directory. Older
				// releases build the same path under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					destDir = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "ML Wallpaper");
				} else {
					destDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator + "ML Wallpaper");
				}

				// The mkdirs result is not checked. If the folder cannot be created, opening the
				// output stream throws and the catch below handles it.
				if (!destDir.exists()) {
					destDir.mkdirs();
				}

				String destFilename = destDir.getAbsolutePath();
				if (destFilename != null) {
					destFilename = uniqueFileUri(destFilename, baseFilename, fileext);
				}

				if (destFilename != null) {
					dstUri = Uri.parse(destFilename);
					if (dstUri != null) {
						dstFile  = new File(dstUri.getPath());
					}
				}
				if(dstFile != null) {
					try {
						// openFd only works for assets stored uncompressed in the package.
						// Otherwise it throws: the IOException is logged, no file is kept and the
						// failure toast shows.
						AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(afd, dstFile);
						// The scan lets MediaStore learn about the new file, and setAsWallpaper
						// then queries MediaStore for it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri));
					} catch (IOException e) {
						e.printStackTrace();
						dstFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		return(dstUri);
	}

	private static String uniqueFileUri(String dirPath, String baseFilename, String fileext) {
		int i = 0;
		String candidateFilename = baseFilename + fileext;
		File candidateFile = new File(dirPath, candidateFilename);
		while (candidateFile.exists()) {
			candidateFilename = baseFilename + ++i + fileext;
			candidateFile = new File(dirPath, candidateFilename);
		}
		return "file://" + dirPath + File.separator + candidateFilename;
	}

	/**
	 * instantiateItem hands back the adapter's existing fragment for i, or creates one, and
	 * refreshes its weak reference. Indexes outside the adapter's range are ignored.
	 */
	private void updateFragmentAt(int i, boolean captionsVisible, boolean saveState)
	{
		if(i >= 0 && i < pagerAdapter.getCount())
		{
			PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, i);
			if(fragment != null) {
				fragment.setCaptionsVisible(captionsVisible, saveState);
			}
		}
	}

	/**
	 * Copies in 8 KB chunks. Each stream is set to null after a successful close so the finally
	 * block does not close it again. Errors are logged and rethrown so the caller can delete the
	 * partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor asset, File toFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(asset.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(toFile));

			int size;
			byte[] buffer = new byte[8192];
			while ((size = in.read(buffer)) != -1) {
				out.write(buffer, 0, size);
			}

			in.close();
			in = null;
			out.close();
			out = null;

		}

		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private Intent createShareIntent(int index)
	{
		Intent shareIntent = null;

		if(shareEnabled) {
			Intent chooserIntent = null;

			if(shareEnabled) {
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				String assetPath = getPhotoAssetPath(index);
				if(assetPath != "") {
					Uri uri = Uri.parse("content://com.mivorio.dev660614.app735883.provider.FileAssetProvider/" + assetPath);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				}
				else {
					shareIntent = null;
				}
			}

			if(shareIntent != null) {
				chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
			// From here on the returned intent is the chooser, not the raw send intent.
			shareIntent = chooserIntent;
		}

		return(shareIntent);
	}

	/**
	 * Index 0 with file entry "a.jpg" gives "Gallery125602/gallery_735883_660614_125602/a.jpg". An
	 * out-of-range index gives an empty string, which callers test before use.
	 */
	private String getPhotoAssetPath(int index)
	{
		String[] fileNames = getResources()
				.getStringArray(R.array.Gallery125602_photo_files);
		String assetPath = "";

		if(index >= 0 && index < fileNames.length && fileNames[index] != ""){
			assetPath = "Gallery125602" + "/"
					+ "gallery_735883_660614_125602" + "/" + fileNames[index];
		}

		return(assetPath);
	}

	/**
	 * Fires on every wallpaper change, but toasts only when this activity started the change and
	 * set wallpaperPending.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if(wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Older releases without attach-data support stream the asset straight into WallpaperManager.
	 * Otherwise the photo is exported, a MediaStore content Uri is found or created for it, and an
	 * ACTION_ATTACH_DATA chooser lets the user pick the app that sets it. If no activity handles
	 * the chooser, a fallback handler runs, or the direct stream is used instead.
	 */
	private void setAsWallpaper(int index)
	{
		if(wallpaperEnabled){
			Uri wallpaperUri = null;

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.hasAttachDataSupport()) {
				String assetPath = getPhotoAssetPath(index);
				if(assetPath != "") {
					try {
						wallpaperPending = true;
						AssetManager assets = getResources().getAssets();
						InputStream wallpaperStream = assets.open(assetPath);
						try {
							WallpaperManager.getInstance(this).setStream(wallpaperStream);
						} finally {
							wallpaperStream.close();
						}
						getString(R.string.Gallery125602_activity_title);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if(wallpaperEnabled){
					String wallpaperAsset = getPhotoAssetPath(index);
					if(wallpaperAsset != "") {
						// wallpaperEnabled is true on this path, so the export is named
						// "wallpaper" plus the asset's extension.
						Uri exportedWallpaper = exportPhotoToStorage(index, wallpaperEnabled);

						File outFile = new File(exportedWallpaper.getPath());
						String absPath = outFile.getAbsolutePath();
						// Looks for an existing MediaStore row whose DATA column equals the
						// exported file's absolute path.
						Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.ImageColumns._ID },
								MediaStore.Images.ImageColumns.DATA + "=? ",
								new String[] {absPath}, null);
						if (c != null && c.moveToFirst()) {
							int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
							wallpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (outFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.ImageColumns.DATA, absPath);
							wallpaperUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (c != null) {
							c.close();
						}

						if(wallpaperUri != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(wallpaperUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							String title = getString(R.string.set_as_chooser_title);
							Intent chooser = Intent.createChooser(intent, title);
							// FLAG_ACTIVITY_NEW_TASK starts the chooser in a new task.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								getString(R.string.Gallery125602_activity_title);
								startActivity(chooser);
							} catch (ActivityNotFoundException anfe) {
								// no activity can handle the chooser, so fall back
								if (WallpaperSupport.hasFallbackHandler()) {
									WallpaperSupport.runFallbackHandler(this);
								} else {
									try {
										if (wallpaperAsset != "") {
											try {
												wallpaperPending = true;
												AssetManager assets = getResources().getAssets();
												InputStream wallpaperStream = assets.open(wallpaperAsset);
												try {
													WallpaperManager.getInstance(this).setStream(wallpaperStream);
												} finally {
													wallpaperStream.close();
												}
												getString(R.string.Gallery125602_activity_title);
											} catch (IOException e) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG).show();
											}
										}
									}
									catch(NullPointerException npe) {
										// nop.
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * With storage write permission already granted, it sets the current page as wallpaper at
	 * once. Otherwise it shows a rationale dialog, where OK requests the permission and Cancel
	 * does nothing, or it requests the permission directly. The answer comes back in
	 * onRequestPermissionsResult with code 2.
	 */
	private void requestWallpaperPermission() {
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String msg = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch(which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery125602_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								break;
						}
					}
				};
				new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener).create().show();
			} else {
				// no explanation needed, we can request the permission
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						permissionRequestCode);
			}
		} else {
			// Permission check passed - we can set the wallpaper.
			setAsWallpaper(pager.getCurrentItem());
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		//nop.
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Keeps both the page at position and the next page in step with captionsVisible, without
		// saving, since both can be on screen at once.
		updateFragmentAt(position, captionsVisible, false);
		updateFragmentAt(position + 1, captionsVisible, false);
	}

	@Override
	protected final boolean isTitleEnabled() {
		return true;
	}

	@Override
	public final void onPageSelected(int position)
	{
		pager.e = null;
		// Only the selected page is refreshed here, and nothing is saved.
		updateFragmentAt(position, captionsVisible, false);
	}

	/**
	 * Fragments are created on demand. Each live fragment is tracked by position through a
	 * WeakReference, so the caption toggle can reach it without keeping it alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		Map<Integer, WeakReference<Fragment>> fragmentRefs;

		public PhotoPagerAdapter(FragmentManager fm)
		{
			super(fm);
			fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			// The reference for a destroyed position is cleared, so later lookups see null rather
			// than a stale fragment.
			WeakReference<Fragment> fragRef = fragmentRefs.get(position);
			if(fragRef != null){
				fragRef.clear();
			}
		}

		@Override
		public final int getCount()
		{
			// The count is read from the resource array on each call, so it always matches the
			// photo list.
			return getResources().getStringArray(R.array.Gallery125602_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position)
		{
			// Expects the files, titles and captions arrays to be parallel by index. The new
			// fragment takes the captionsVisible value current when it is created.
			Fragment frag = null;
			Resources res = getResources();
			if(res != null) {
				String[] files = res.getStringArray(R.array.Gallery125602_photo_files);
				String[] titles = res.getStringArray(R.array.Gallery125602_photo_titles);
				String[] captions = res.getStringArray(R.array.Gallery125602_photo_captions);

				if(files != null && titles != null && captions != null) {
					frag = PhotoViewerFragment.newInstance(("Gallery125602"
							+ "/gallery_735883_660614_125602/" + files[position]),
							titles[position], captions[position], captionsVisible, bitmapLoader);
				}
			}

			return frag;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position)
		{
			Object fragObj = super.instantiateItem(container, position);
			if(fragObj != null) {
				PhotoViewerFragment frag = (PhotoViewerFragment) fragObj;
				// Any older reference for this position is dropped before the fresh one is stored.
				WeakReference<Fragment> existingFrag = fragmentRefs.get(position);
				if (existingFrag != null) {
					existingFrag.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(frag));
			}
			return fragObj;
		}
	}

	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getTitleText() {
		return("Photo");
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery125602_activity_title);
	}

	@Override
	protected final boolean isFeatureEnabled() {
		return(helper.isAllowed(this,"none"));
	}

	@Override
	protected final void setMainLayout()
	{
		setContentView(R.layout.photo_main);
	}

	@Override
    public final int getThemeResId() {
        // Unpinned theme variants are swapped for their pinned counterparts. Any other theme id
        // passes through unchanged.
        int styleId = super.getThemeResId();

        if(styleId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            styleId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if(styleId == R.style.DetailOverrides_UnpinnedNoImage) {
            styleId = R.style.DetailOverrides_PinnedNoImage;
        }
        return styleId;
    }

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		boolean handled = false;

		int pageIndex = pager.getCurrentItem();
		if(pageIndex != -1){
			// The group ids match onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is
			// consumed with no action.
			switch(item.getGroupId()){
				case 1: // wallpaper
					if(wallpaperEnabled){
						requestWallpaperPermission();
					}
					handled = true;
					break;

				case 2: // set as
					handled = true;
					break;

				case 3: // share
					if(shareEnabled){
						Intent intent = createShareIntent(pageIndex);
						if(intent != null){
							startActivity(intent);
						}
					}
					handled = true;
					break;
				default:
					handled = super.onContextItemSelected(item);
					break;
			}
		}
		else{
			handled = super.onContextItemSelected(item);
		}

		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupActivity();
		if(savedInstanceState != null)
		{
			// Defaults to true when the saved bundle has no "CaptionState" key.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else
		{
			captionsVisible = captionsByDefault;
		}

		bitmapLoader = BitmapLoader.getInstance(this);

		IntentFilter iFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, iFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// 16 dp of space between pages, converted to pixels for this display.
		pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		if(restoreIndexFromIntent){
			Bundle bundle = getIntent().getExtras();
			int indexToShow = (bundle != null)
					? bundle.getInt("index_position", -1) : -1;

			// -1 means no index extra was given. The jump happens without animation.
			if(indexToShow != -1) {
				pager.setCurrentItem(indexToShow, false);
			}
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// Shows the content-placement ad in the layout's ad container.
		AdsLoader.showAd(this, contentAdLayout, AdConfig.AdPlacement.CONTENT);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if(wallpaperEnabled){
			menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}

		if(shareEnabled){
			menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if(menu != null){
			// With captionsByDefault false, as set above, the captions item is always removed.
			if(!captionsByDefault){
				menu.removeItem(R.id.captions);
			}

			if(!wallpaperEnabled){
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if(shareEnabled){
			// The share item is added in code after inflation and shown as an action when there is
			// room.
			MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if(item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				if(item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;
		switch(item.getItemId())
		{
			case R.id.share:
				Intent intent = createShareIntent(pager.getCurrentItem());
				startActivity(intent);
				handled = true;
				break;

			case R.id.captions:
				// The current page is updated with saveState true. Other live pages are reached
				// through the adapter's weak references and updated without saving. Pages already
				// freed pick up the new value in getItem when they are rebuilt.
				captionsVisible = !captionsVisible;
				int pageIndex= pager.getCurrentItem();
				updateFragmentAt(pageIndex, captionsVisible, true);
				for(int i = 0; i < pagerAdapter.getCount(); i++){
					PhotoViewerFragment fragment = null;
					WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
					if(ref != null){
						fragment = (PhotoViewerFragment)ref.get();
					}
					if(i != pageIndex){
						if(fragment != null){
							fragment.setCaptionsVisible(captionsVisible, false);
						}
					}
				}
				handled = true;
				break;

			case R.id.set_as_wallpaper:
				requestWallpaperPermission();
				handled = true;
				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission granted: the wallpaper is set from whichever page is current at
					// that moment.
					setAsWallpaper(pager.getCurrentItem());
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		if(savedInstanceState != null) {
			// Uses the same key and default as onCreate.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if(outState != null) {
			// Read back by onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionsVisible);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
