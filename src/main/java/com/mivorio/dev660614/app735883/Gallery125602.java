/*
 * Shows the bundled gallery photos as a grid of thumbnails; tapping one opens the content activity
 * at that position, and a long press offers a context menu to set the photo as wallpaper or to
 * share it. The wallpaper route checks storage permission, then applyWallpaper copies the asset
 * into the public Pictures folder, finds or creates its MediaStore row and launches a "set as"
 * chooser. On platforms before Gingerbread, or when no chooser target exists, it sets the
 * wallpaper straight from the asset stream. selectedItemId carries the chosen photo across the
 * permission request, and wallpaperPending links a direct wallpaper set to the success toast shown
 * by the wallpaper-changed receiver. Sharing hands out a content URI served by FileAssetProvider.
 */
package com.mivorio.dev660614.app735883;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery125602 extends MivorioActivity {

	private Uri copyAssetToGallery(int fileIndex, boolean copyForWallpaper) {
		Uri imageUri = null;
		String assetPath = getPhotoAssetPath(fileIndex);
		if (assetPath != "") {

			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				// Parse ext and such
				String filename = assetUri.getLastPathSegment();
				// The extension keeps its dot, so "p01.jpg" gives ".jpg".
				String ext = filename.substring(filename.lastIndexOf("."));
				String defFileName = "wallpaper";
				if (copyForWallpaper) {

					// Name wallpapers
					if (filename == null || "".equals(filename)) {
						filename = defFileName;
						ext = ".jpg";
					} else {
						// For wallpapers the base name is replaced but the asset's extension is
						// kept, so "p01.png" is saved as "wallpaper.png", or as a numbered variant
						// if that name is taken.
						ext = filename.substring(filename.lastIndexOf("."));
						filename = defFileName;
					}
				} else {

					// Name other downloaded assets
					if (filename == null || "".equals(filename)) {
						defFileName = "image";
						filename = defFileName;
						ext = ".jpg";
					}
				}
				File destFile = null;
				File pictureDir;

				// Both branches end at Pictures/ML Wallpaper on external storage. Older builds
				// lack getExternalStoragePublicDirectory and assemble the path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					pictureDir = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment
											.DIRECTORY_PICTURES),
							File.separator + "ML Wallpaper");
				} else {
					pictureDir = new File(
							Environment.getExternalStorageDirectory()
									+ File.separator + "Pictures"
									+ File.separator + "ML Wallpaper");
				}
				if (!pictureDir.exists()) {
					pictureDir.mkdirs();
				}
				String filePath = pictureDir.getAbsolutePath();
				filePath = (filePath != null) ? uniqueFilePath(filePath,
						filename, ext) : null;
				if (filePath != null) {
					imageUri = Uri.parse(filePath);
					if (imageUri != null) {
						destFile = new File(imageUri.getPath());
					}
				}

				if (destFile != null) {
					try {
						copyAssetToFile(getResources().getAssets()
								.openFd(assetPath), destFile);

						// Tell the media scanner about the new file so that it
						// is immediately available to the user.
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								imageUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						// The partly written file is removed so that a failed copy leaves no
						// truncated image in the Pictures folder.
						destFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		return imageUri;
	}

	/**
	 * Indexes the photo_files array. The adapter draws thumbnails from photo_index_files at the
	 * same position, so both arrays must list the photos in the same order, or a menu action will
	 * apply to a different photo than the one pressed.
	 */
	private String getPhotoAssetPath(int itemIndex) {
		Resources res = getResources();
		String[] photoList = res
				.getStringArray(R.array.Gallery125602_photo_files);
		String photoAssetPath = "";
		if (photoList[itemIndex] != "")
			photoAssetPath = "Gallery125602/gallery_735883_660614_125602/" + photoList[itemIndex];
		return photoAssetPath;
	}

	/**
	 * Tries filename+ext first, then inserts a counter before the extension until the name is
	 * free: wallpaper.jpg, wallpaper1.jpg, wallpaper2.jpg and so on.
	 */
	private static String uniqueFilePath(String path, String filename,
			String ext) {
		String fileS = filename + ext;
		File testFile = new File(path, fileS);
		int i = 0;
		while (testFile.exists()) {
			++i;
			fileS = filename + i + ext;
			testFile = new File(path, fileS);
		}
		return "file://" + path + File.separator + fileS;
	}

	/**
	 * Streams the asset into dest in 8 KB chunks until read returns -1. Errors are printed and
	 * rethrown so that the caller can delete dest.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File dest)
			throws IOException {
		InputStream source = null;
		OutputStream target = null;
		try {
			byte[] buf = new byte[8192];
			source = new BufferedInputStream(assetFd.createInputStream());
			// The buffered target only reaches the file in full when it is closed, which is why
			// the close in finally matters.
			target = new BufferedOutputStream(new FileOutputStream(dest));

			boolean isEOF = false;
			while (!isEOF) {
				int bytesRead = source.read(buf);
				if (bytesRead == -1) {
					isEOF = true;
				} else {
					target.write(buf, 0, bytesRead);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (source != null)
					source.close();
				if (target != null)
					target.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Does nothing unless canSetWallpaper is true. The first branch sets the wallpaper directly,
	 * and the second goes through a copy in the gallery and the system "set as" chooser.
	 */
	private void applyWallpaper(int itemId) {

		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.isWallpaperRestricted()) {
				String assetPath = getPhotoAssetPath(itemId);
				if (assetPath != "") {
					try {
						// The flag is raised before setStream so that the ACTION_WALLPAPER_CHANGED
						// broadcast is recognised as this request. It is cleared again if the
						// stream fails.
						wallpaperPending = true;
						InputStream ins = getResources().getAssets()
								.open(assetPath);
						WallpaperManager man = WallpaperManager
								.getInstance(Gallery125602.this);
						try {
							man.setStream(ins);
						} finally {
							ins.close();
						}
						getString(R.string.Gallery125602_activity_title);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(Gallery125602.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}

			} else if (canSetWallpaper) {
				String assetPath = getPhotoAssetPath(itemId);
				if (assetPath != "") {					
					// canSetWallpaper is true on this branch, so the copy is named "wallpaper".
					Uri fileUri = copyAssetToGallery(itemId, canSetWallpaper);
						File imageFile = new File(fileUri.getPath());
						String imagePath = imageFile.getAbsolutePath();
						ContentResolver cr = getContentResolver();
						Uri uri = null;
						// Looks for a MediaStore row whose DATA equals the copied file's path. The
						// scan requested in copyAssetToGallery may not have indexed it yet, so if
						// no row exists and the file is present, a row is inserted to obtain a
						// content URI.
						Cursor cursor = cr.query(
								Media.EXTERNAL_CONTENT_URI,
								new String[] { Media._ID },
								Media.DATA + "=? ",
								new String[] { imagePath }, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(Media._ID));
							// The content URI is EXTERNAL_CONTENT_URI with the row id appended,
							// for example .../images/media/42.
							uri = Uri.withAppendedPath(
									Media.EXTERNAL_CONTENT_URI,
									String.valueOf(id));
						} else if (imageFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(Media.DATA, imagePath);
							uri = getContentResolver().insert(
									Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}
						if (uri != null) {

							// ACTION_ATTACH_DATA with an image type lets the user pick a wallpaper
							// or other "set as" target. The chooser gets FLAG_ACTIVITY_NEW_TASK.
							Intent setAsIntent = new Intent(
									Intent.ACTION_ATTACH_DATA);
							setAsIntent.setDataAndType(uri, "image/*");
							setAsIntent.putExtra("mimeType", "image/*");

							Intent chooser = Intent.createChooser(
									setAsIntent,
									getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getString(R.string.Gallery125602_activity_title);
							try {
								startActivity(chooser);

							} catch (ActivityNotFoundException e) {
								// When no activity can handle the chooser, either the wallpaper
								// settings are opened or the asset stream is set directly, as on
								// the pre-Gingerbread branch.
								if (WallpaperSupport.needsWallpaperFallback())
								{
									WallpaperSupport.openWallpaperSettings(this);
								}
								else
								{
								try {
									if (assetPath != "") {
										try {
											wallpaperPending = true;
											InputStream ins = getResources()
													.getAssets().open(
															assetPath);
											WallpaperManager man = WallpaperManager
													.getInstance(Gallery125602.this);
											try {
												man.setStream(ins);
											} finally {
												ins.close();
											}
											getString(R.string.Gallery125602_activity_title);
										} catch (IOException ioex) {
											wallpaperPending = false;
											Toast.makeText(Gallery125602.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException npe) {
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * One helper is shared by all instances; isFeatureEnabled asks it about the "none" permission.
	 */
	private static MivorioActivity.PermissionHelper activityHelper = new MivorioActivity.PermissionHelper();

	@Override
	protected final boolean isFeatureEnabled() {
		return activityHelper.checkPermissions(this, "none");
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery125602_activity_title);
	}

	@Override
	public final String[] getActivityClassNames() {
		return getResources()
				.getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getTitleText() {
		return "Photo Index";
	}

	@Override
	protected final boolean isTitleEnabled() {
		return false;
	}

	@Override
	protected final void setMainLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean processed = false;
		int itemId = item.getItemId();
		// Item ids are adapter positions set in onCreateContextMenu.
		if (itemId != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {
			case 1:
				processed = true;
				if (canSetWallpaper) {
					// The request code and item are stored so that onRequestPermissionsResult can
					// apply the wallpaper to the same photo after the user grants storage access.
					permissionRequestCode = 2;
					selectedItemId = itemId;
					if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						applyWallpaper(selectedItemId);
					} else {

						// After an earlier refusal a rationale dialog is shown first. OK requests
						// the permission and Cancel drops the request.
						if (ActivityCompat.shouldShowRequestPermissionRationale(
								this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

								@Override
								public final void onClick(DialogInterface dialog, int button) {
									switch (button) {
									case DialogInterface.BUTTON_NEGATIVE:
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Gallery125602.this,
												new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
												permissionRequestCode);
										break;
									}
								}
							};
							new AlertDialog.Builder(this).setMessage(message)
									.setPositiveButton(android.R.string.ok, okListener)
									.setNegativeButton(android.R.string.cancel, okListener).create().show();
						} else {
							// This literal 2 matches permissionRequestCode and the case handled in
							// onRequestPermissionsResult.
							ActivityCompat.requestPermissions(this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									2);
						}
					}
				}
				break;

			case 2:
				processed = true;
				break;

			case 3:
				if (canShare) {
					Intent shareIntent = null;
					if (canShare) {
						shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						String assetPath = getPhotoAssetPath(itemId);
						if (assetPath != "") {
							// FileAssetProvider strips the leading slash, so this URI resolves
							// back to the same asset path, for example
							// Gallery125602/gallery_735883_660614_125602/p01.jpg.
							shareIntent
									.putExtra(
											Intent.EXTRA_STREAM,
											Uri.parse("content://com.mivorio.dev660614.app735883.provider.FileAssetProvider/"
													+ assetPath));
							String title = getString(R.string.share_using);
							// Create intent to show the chooser dialog
							shareIntent = Intent.createChooser(shareIntent,
									title);
						} else {
							shareIntent = null;
						}
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				// The event counts as handled even if nothing could be shared, so it never falls
				// through to the superclass.
				processed = true;
				break;
			}
		}
		if (processed) {
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		// The theme index is looked up only once per instance.
		if (themeId == -1)
			themeId = ActivityUtils.getActivityIndex(this);
		initViews();

		recyclerView = findViewById(R.id.recycler);

		// Now process the index layout
		if (recyclerView != null) {

			//
			// Calculate the column count, based on screen dimensions
			//
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			// Integer division picks a size of at most a third of the shorter side, and the column
			// count is rounded up. For a 1000x1200 display, the size is min(333, 400) = 333 and
			// 1000/333 = 3.003, so there are 4 columns and each thumbnail is 1000/4 = 250.
			thumbnailSize = Math.min(display.getWidth() / 3,
					display.getHeight() / 3);
			double calculatedCols = ((double) display.getWidth() / (double) thumbnailSize);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < calculatedCols)
				columnCount++;
			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			// layoutType is 1, so a grid is used, and spacing is added only for the grid.
			switch (layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}
			recyclerView.setLayoutManager(layoutManager);

			// specify an Adapter
			adapter = new IndexAdapter(this);
			if (layoutType == 1) {
				SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
						this);
				recyclerView.addItemDecoration(itemDecoration);
			}
			recyclerView.setAdapter(adapter);
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdsLoader.loadBannerAd(this, adLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 2:
			// Only a grant repeats the wallpaper request for the stored photo. A denial or an
			// empty result does nothing.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				applyWallpaper(selectedItemId);
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private final class WallpaperResultReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only direct setStream attempts raise the flag, so wallpaper changes made elsewhere
			// or through the chooser produce no toast. Clearing the flag limits the toast to one
			// per attempt.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	Gallery125602.IndexAdapter adapter;
	int themeId = -1;
	private int selectedItemId;
	private int lastIndex = -1;

	/**
	 * Evaluated once when the activity is constructed. It gates the wallpaper menu entry and
	 * applyWallpaper.
	 */
	private boolean canSetWallpaper = !StoragePermissions.isRestricted();
	private boolean canShare = true;

	private boolean wallpaperPending = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperResultReceiver();

	int permissionRequestCode;
	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutType = 1;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Supplies one square thumbnail per entry of photo_index_files, loading each image from assets
	 * through the shared BitmapLoader.
	 */
	public final class IndexAdapter extends RecyclerView.Adapter {

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailHolder itemHolder = (ThumbnailHolder) holder;
			if (itemHolder != null && itemHolder.thumbnailView != null) {

				String assetName = photoFiles[position];
				String photoAssetPath = "Gallery125602/gallery_735883_660614_125602/" + assetName;
				TaggedImageCallback loadCallback = new TaggedImageCallback(
						itemHolder.thumbnailView, photoAssetPath);
				// While a load is outstanding, the view's tag holds the asset path that is also
				// given to the callback. A non-null return means the image is ready now, so it is
				// shown and the tag cleared.
				itemHolder.thumbnailView.setTag(photoAssetPath);
				BitmapDrawable image = thumbnailLoader.load(photoAssetPath,
						loadCallback);
				if (image != null) {
					itemHolder.thumbnailView.setImageDrawable(image);
					itemHolder.thumbnailView.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {

			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view);
		}

		public final class ThumbnailHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnailView = null;

			public ThumbnailHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The context menu is attached only when at least one of its actions is available.
				if (canSetWallpaper || canShare)
					itemView.setOnCreateContextMenuListener(this);
				thumbnailView = itemView.findViewById(R.id.thumbnail);
				if (thumbnailView != null)
					thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(
							thumbnailSize, thumbnailSize));
			}

			@Override
			public final void onClick(View v) {
				int position = this.getAdapterPosition();
				try {
					// The content activity is resolved by name. If the class is missing, the tap
					// is ignored.
					Class<?> activityClass = Class
							.forName("com.mivorio.dev660614.app735883.Gallery125602_Content");
					Intent intent = new Intent(Gallery125602.this,
							activityClass);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					ContentOpener.open(Gallery125602.this, intent);
				} catch (ClassNotFoundException cnf) {
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				// The group id selects the action in onContextItemSelected (1 wallpaper, 3 share),
				// and the item id carries the adapter position of the pressed photo.
				if (canSetWallpaper)
					menu.add(1, position, Menu.NONE,
							R.string.photo_context_menu_wallpaper);

				if (canShare)
					menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
			}
		}

		public IndexAdapter(Context ctx) {
			context = ctx;
			inflater = LayoutInflater.from(context);
			thumbnailLoader = BitmapLoader.getInstance(context);
			res = getResources();
			// getItemCount returns the length of this array.
			photoFiles = res.getStringArray(R.array.Gallery125602_photo_index_files);
		}

		private Context context;
		private final LayoutInflater inflater;
		private BitmapLoader thumbnailLoader = null;

		Resources res;
		String[] photoFiles;
	}

}
