package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GraphicsHelper {

    static int MAX_CHANNEL_VALUE = 255;

    /**
     * The weights sum to 16 for the 3x3 kernel and to 57 for the 5x5 kernel.
     */
    public static byte[][] GAUSSIAN_3X3 = {{1,2,1} ,{2,4,2},{1,2,1}};
    public static byte[][] GAUSSIAN_5X5 = {{0,1,2,1,0} ,{1,3,5,3,1},{2,5,9,5,2},{1,3,5,3,1},{0,1,2,1,0}};

    /**
     * Creates and fills an array of pixel values for a line that gradually
     * changes from one color to another.  Each resulting pixel can be thought
     * of as the component sum: aaaaaaaa000000000000000000000000 +
     * 00000000rrrrrrrr0000000000000000 + 0000000000000000gggggggg00000000 +
     * 000000000000000000000000bbbbbbbb The alpha value is of course optional.
     *
     * @param start first pixel value
     * @param end last pixel value
     * @param steps the number of pixels to generate
     *
     * @return array of pixel values
     */
    public static final int[] createGradient(
            int start, int end, int steps) {
        if (steps <= 0) {
            return new int[0];
        }
        int[] res = new int[steps];
        fillGradient(start, end, res);
        return res;
    }

    /**
     * Fills an array of pixels with a gradation from one color to another.
     * Each resulting pixel can be thought of as the component sum:
     * aaaaaaaa000000000000000000000000 + 00000000rrrrrrrr0000000000000000 +
     * 0000000000000000gggggggg00000000 + 000000000000000000000000bbbbbbbb The
     * alpha value is of course optional.
     *
     * @param start first pixel value
     * @param end last pixel value
     * @param res array to fill
     */
    public static final void fillGradient(int start, int end, int[] res) {
        int reslen = res.length;
        if (reslen == 0) {
            return;
        }
        // A single pixel needs no interpolation and would make the divisor reslen - 1 zero.
        if (reslen == 1) {
            res[0] = start;
            return;
        }

        int sa = start >>> 24;
        int sc = (start >>> 16) & 0xff;
        int sm = (start >>> 8) & 0xff;
        int sy = start & 0xff;
        int ea = end >>> 24;
        int ec = (end >>> 16) & 0xff;
        int em = (end >>> 8) & 0xff;
        int ey = end & 0xff;
        // per-step deltas in 8.8 fixed point
        int av = ((ea - sa) << 8) / (reslen - 1);
        int cv = ((ec - sc) << 8) / (reslen - 1);
        int mv = ((em - sm) << 8) / (reslen - 1);
        int yv = ((ey - sy) << 8) / (reslen - 1);
        // start components in 8.8 fixed point
        sa <<= 8;
        sc <<= 8;
        sm <<= 8;
        sy <<= 8;
        // first pixel is the start color
        res[0] = start;

        for (int i = 1; i < reslen; i++) {
            // compute component values
            sa += av;
            sc += cv;
            sm += mv;
            sy += yv;
            // now compose and store the new pixel value
            res[i] = (sa << 16) & 0xff000000 | (sc << 8) & 0x00ff0000
                    | (sm) & 0x0000ff00 | (sy >>> 8);
        }
    }

    /**
     * Converts a color value to its negative. The alpha channel is kept.
     *
     * @param color color value
     *
     * @return inverted color value
     */
    public static int invertColor(int color) {
        // The alpha bits pass through, and each color byte becomes 255 minus itself, so 0x80102030
        // becomes 0x80EFDFCF.
        return color & 0xff000000
                | (MAX_CHANNEL_VALUE - ((color & 0x00ff0000) >> 16)) << 16 | (MAX_CHANNEL_VALUE - ((color & 0x0000ff00) >> 8))
                << 8 | (MAX_CHANNEL_VALUE - (color & 0x000000ff));
    }

    /**
     * Draws a colored line. Normally, for lines that do not exceed 1 pixel on
     * one of its dimensions, the method draws the line using drawRGB(). For
     * more
     * complex lines, the Graphics.drawLine() method is used.
     *
     * @param color color value
     * @param x1 left endpoint
     * @param y1 top endpoint
     * @param x2 right endpoint
     * @param y2 bottom endpoint
     * @param g graphics context
     */
    public static void drawColoredLine(int color, int x1, int y1, int x2,
            int y2, Graphics g) {
        // swap the endpoints, so that a horizontal or vertical line starts
        // at its smaller x or y
        if (y2 < y1 || x2 < x1)
        {
            // This swaps both points by addition and subtraction, and int overflow wraps so the
            // swap stays exact. Swapping a diagonal line does not change what drawLine draws.
            y2 += y1;
            y1 = y2 - y1;
            y2 -= y1;
            x2 += x1;
            x1 = x2 - x1;
            x2 -= x1;
        }
        // if line is either horizontal or vertical
        if (x1 == x2 || y1 == y2) {

            int width = x2 - x1;
            // A zero extent becomes 1 so drawRGB gets a strip one pixel thick. With one side equal
            // to 1, max(width, height) pixels fill it at scan length width.
            if (width == 0) {
                width = 1;
            }
            int height = y2 - y1;
            if (height == 0) {
                height = 1;
            }

            int[] cols = new int[Math.max(width, height)];
            for (int i = 0; i < cols.length; i++) {
                cols[i] = color;
            }
            g.drawRGB(cols, 0, width, x1, y1, width,
                    height, true);
        } else {
            g.setColor(color);
            g.drawLine(x1, y1, x2, y2);
        }
    }

    /**
     * Renders pixel data within the current clip bounds.
     *
     * @see #drawPixelsInClip
     */
    public static void drawPixelsClipped(int[] rgb, int x, int y,
            int width, int height, boolean alpha, Graphics g) {
        // This passes the context's own clip, which drawPixelsInClip requires.
        drawPixelsInClip(rgb, x, y, width, height, alpha,
                g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight(),
                g);
    }

    /**
     * Renders pixel data within the specified clip bounds. Handles clipping by
     * manipulating the arguments of the drawRGB() call. The pixel data is
     * expected to have a scan length equal to its width. Clipping arguments
     * must be the same as those of the graphics object that is used. Is most
     * useful in conjunction with buffered rendering, where drawing to the
     * graphics of the source image would mean the whole image has to be sent
     * to the device's display, even if parts of it are offscreen.
     */
    public static void drawPixelsInClip(int[] rgb, int x, int y,
            int width, int height, boolean alpha, int clipX, int clipY, int clipW,
            int clipH, Graphics g) {
        // Nothing is drawn when the image lies wholly outside the clip.
        if (x + width < clipX
                || x > clipX + clipW
                || y + height < clipY
                || y > clipY + clipH) {
            return;
        }

        int startOffset = 0;
        // snap to left border
        if (x < clipX) {
            // Skipped columns move the source start, but scanlength stays the full width so each
            // row still advances by a whole source row. For example, width 100 at x = -10 with
            // clipX 0 skips 10 pixels.
            startOffset += clipX - x;
            x = clipX;
        }
        int scanlength = width;
        // width of the part of the image in the clip
        int outline = Math.min(width - startOffset, clipX + clipW - x);
        if (outline <= 0) {
            return;
        }

        // snap to top border
        if (y < clipY) {
            // offset by starting lines
            startOffset += (clipY - y) * scanlength;
            // The height shrinks by the skipped rows. With y = -5 and width 100 the offset grows
            // by 500.
            height -= clipY - y;
            y = clipY;
        }
        // height of the part of the image in the clip
        int outheight = Math.min(height, clipY + clipH - y);

        if (outheight <= 0) {
            return;
        }

        g.drawRGB(rgb, startOffset, scanlength, x, y,
                outline, outheight, alpha);
    }
}
