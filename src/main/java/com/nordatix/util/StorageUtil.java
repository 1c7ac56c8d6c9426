/*
 * Reports on external storage: whether its state is MEDIA_MOUNTED, and its free bytes as available
 * blocks times block size. Free bytes are 0 when StatFs cannot be created.
 */
package com.nordatix.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

	public static long getAvailableStorageBytes() {
		long lSize = 0;

		File sdcardDir = Environment.getExternalStorageDirectory();

		StatFs sf = null;

		try {
			sf = new StatFs(sdcardDir.getPath());
		} catch (Exception e) {
			return lSize;
		}

		long blockSize = sf.getBlockSize();
		long blockCount = sf.getAvailableBlocks();

		// The product is taken in long, so large volumes do not overflow. For example, 1,000,000
		// blocks of 4096 bytes gives 4,096,000,000.
		lSize = blockCount * blockSize;

		return lSize;
	}


	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
