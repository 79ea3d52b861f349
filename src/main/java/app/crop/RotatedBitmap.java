/*
 * Pairs a bitmap with a rotation in degrees and reports width and height as they look after that
 * rotation; a null bitmap reports 0 for both.
 */
package app.crop;

import android.graphics.Bitmap;

public class RotatedBitmap {

	public Bitmap	bitmap;
	public int		rotation;

	public RotatedBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		rotation = 0;
	}

	public RotatedBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		this.rotation = rotation % 360;
	}

	public int getRotatedHeight() {
		if (bitmap == null) {
			return 0;
		}
		// An odd count of quarter turns swaps the sides: 90 gives 1 and 270 gives 3, while 180
		// gives 2 and keeps them.
		boolean sideways = (rotation / 90) % 2 != 0;

		return sideways ? bitmap.getWidth() : bitmap.getHeight();
	}

	public int getRotatedWidth() {
		if (bitmap == null) {
			return 0;
		}
		boolean sideways = (rotation / 90) % 2 != 0;

		return sideways ? bitmap.getHeight() : bitmap.getWidth();
	}
}
