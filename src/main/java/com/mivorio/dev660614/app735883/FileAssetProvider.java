/*
 * Exposes files from the app's assets through content URIs so that other apps can read them, such
 * as a shared photo. The URI path without its leading slash names the asset. openAssetFile and
 * openTypedAssetFile return a descriptor from the AssetManager fetched in onCreate, and query
 * reports the name, size and MIME type for that same path. Insert, update and delete change
 * nothing, openFile returns null, and every asset is typed as image/jpeg.
 */
package com.mivorio.dev660614.app735883;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

	/**
	 * Set in onCreate; each open and query call reads through it.
	 */
	private AssetManager assets;

	private static String getOpenErrorMessage(Uri uri) {
		MivorioApplication app = MivorioApplication.getInstance();
		return app.getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {
		String path = uri.getPath().substring(1);
		if (path == null) {
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}
		try {
			return assets.openFd(path);
		} catch (IOException e) {
			// Any IOException from openFd, including one for a missing asset, is rethrown as
			// FileNotFoundException, the only checked exception this method may throw.
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
			Bundle opts) throws FileNotFoundException {
		// The MIME filter and options are ignored, and the path resolves as in openAssetFile.
		String path = uri.getPath().substring(1);
		if (path == null) {
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}
		try {
			return assets.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(getOpenErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String path = uri.getPath().substring(1);
		long assetSize = 0;
		if (path != null) {
			AssetFileDescriptor assetFd;
			try {
				assetFd = assets.openFd(path);
				if (assetFd != null) {
					assetSize = assetFd.getLength();
					// Only the length is needed, so the descriptor is closed at once.
					assetFd.close();
				}
			} catch (IOException e) {
				// size stays unknown
			}
		}
		// A size of 0, whether the asset failed to open or is empty, leaves the SIZE column out
		// instead of reporting 0.
		String[] projectionColumns = assetSize == 0 ? new String[] {
				OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
				MediaStore.MediaColumns.DATA } : new String[] {
				OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
				MediaStore.MediaColumns.MIME_TYPE,
				MediaStore.MediaColumns.DATA };
		MatrixCursor cursor = new MatrixCursor(projectionColumns);
		if (assetSize == 0) {
			// The last path segment serves as both the display name and the DATA value.
			cursor.addRow(new Object[] { uri.getLastPathSegment(),
					"image/jpeg", uri.getLastPathSegment() });
		} else {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), assetSize,
					"image/jpeg", uri.getLastPathSegment() });
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
