/*
 * Decodes bitmaps from a file path, a byte array or a stream, optionally downsampled, and saves a
 * bitmap to a file. Each decode catches OutOfMemoryError, prints it and returns null, so callers
 * must check the result for null.
 */
package com.torbedor.iReader.JNI.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tool {

	public static Bitmap createBitmap(String path) {
		Bitmap bp = null;
		try {
			bp = BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bp;
	}

	/**
	 * inSampleSize 2 decodes a 2000x1000 image as about 1000x500, a quarter of the pixels;
	 * BitmapFactory treats values below 1 as 1.
	 */
	public static Bitmap createSimpleBitmap(String path, int inSampleSize) {
		Bitmap bp = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = inSampleSize;
			bp = BitmapFactory.decodeFile(path, opt);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bp;
	}

	public static Bitmap createBitmap(byte[] imgData) {
		Bitmap bp = null;
		try {
			// imgData must be non-null, because its full length is read here to decode the whole
			// array.
			bp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bp;
	}

	public static Bitmap createSimpleBitmap(byte[] imgData, int inSampleSize) {
		Bitmap bp = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = inSampleSize;
			bp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, opt);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bp;
	}

	public static Bitmap createBitmap(InputStream is) {
		Bitmap bp = null;
		try {
			bp = BitmapFactory.decodeStream(is);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bp;
	}

	public static Bitmap createSimpleBitmap(InputStream is, int inSampleSize) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = inSampleSize;
			// No padding rectangle is requested; decoding reads from the stream's current position
			// and does not close it.
			bitmap = BitmapFactory.decodeStream(is, null, opt);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static boolean saveBitmap(Bitmap bp, int inWidth, int inHeight,
			String savePath) {
		FileOutputStream fos = null;
		boolean result = false;
		try {
			fos = new FileOutputStream(savePath);
			// Bitmaps with an alpha channel are written as PNG to keep transparency, and others as
			// JPEG at quality 100; the extension of savePath plays no part in the choice.
			if (bp.hasAlpha()) {
				result = bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} else {
				result = bp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file even when compress returns false; a close
			// failure is only printed and leaves the result unchanged.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
