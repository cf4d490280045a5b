/*
 * Reads the shared-storage state; anything other than MEDIA_MOUNTED, including read-only, counts
 * as restricted.
 */
package com.mivorio.dev660614.app735883;

import android.os.Environment;

final class StoragePermissions
{
	/**
	 * True when shared storage is not mounted for writing.
	 */
	static boolean isRestricted()
	{
		return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
