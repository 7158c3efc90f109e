/*
 * Rotates a row-major pixel array clockwise by 90, 180 or 270 degrees into a separate destination
 * array. For 90 and 270 the output rows are height pixels long, so dst must hold at least
 * width*height entries.
 */
package unnamed;

/**
 * Provides image rotation functions.
 */
public final class ImageRotator {
	private ImageRotator() {
		// does nothing.
	}
	
	/**
	 * Rotates an image.
	 */
	public static void rotate(int[] src, int[] dst, int width, int height, int angle) {
		int x;
		int y;

		if (angle == 90) {
			// origin (0, 0)
			for (y = 0; y < height; y++) {
				for (x = 0; x < width; x++) {
					int srcPos = y * width + x;
					// With width 3 and height 2, pixel (2,0) lands at 2*2+1 = 5, the end of output
					// row 2.
					int dstPos = x * height + (height - 1 - y);
					dst[dstPos] = src[srcPos];
				}
			}
		} else if (angle == 180) {
			// origin source (0, 0) -> destination(width, height)
			for (y = 0; y < height; y++) {
				for (x = 0; x < width; x++) {
					int srcPos = y * width + x;
					int dstPos = (height - 1 - y) * width + (width - 1 - x);
					dst[dstPos] = src[srcPos];
				}
			}			
		} else if (angle == 270) {
			// origin (0, 0)
			for (y = 0; y < height; y++) {
				for (x = 0; x < width; x++) {
					int srcPos = y * width + x;
					int dstPos = (width - 1 - x) * height + y;
					dst[dstPos] = src[srcPos];
				}
			}
		} else {
			// Any other angle, including 0, is rejected.
			throw new IllegalArgumentException();
		}
	}
}
