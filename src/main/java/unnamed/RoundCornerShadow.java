/*
 * Paints a drop shadow around a rounded box, shaded over radius pixels with colours from a ramp
 * made by GraphicsHelper.createGradient. On the first paint it renders one rounded corner
 * offscreen, turns it into a pixel array of ramp colours, and gets the other three corners by
 * rotating that array with ImageRotator; the four arrays are kept in fields and reused. Each paint
 * draws the corner arrays picked by the corner mode, then radius straight lines per shadowed side,
 * each one pixel further out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RoundCornerShadow extends Border {
	/**
	 * Holds radius colours; index radius-1 is used next to the box and index 0 at the outermost
	 * shadow pixel.
	 */
	private int[] alphaRamp;

	private int radius;

	private int corner;

	private int arcWidth;

	private int arcHeight;

	/**
	 * Corner pixel caches, null until the first paint builds all four; each holds max(radius,
	 * arcWidth) by max(radius, arcHeight) pixels.
	 */
	private int[] cornerTopLeft;

	private int[] cornerTopRight;

	private int[] cornerBottomLeft;

	private int[] cornerBottomRight;

	/**
	 * Insets are all zero, as the shadow is drawn outside the box it frames; radius must be at
	 * least 1 because paint reads alphaRamp[radius - 1].
	 */
	public RoundCornerShadow(int fromColor, int toColor, int radius, int corner, int arcWidth, int arcHeight) {
		super(0, 0, 0, 0);
		this.radius = radius;
		this.corner = corner;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
		this.alphaRamp = GraphicsHelper.createGradient(toColor, fromColor, radius);
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		// Cached arrays are written back to the fields only after all four exist, top-left last,
		// so a non-null top-left below means the full set is ready.
		int[] _cornerTopLeft = this.cornerTopLeft;
		int[] _cornerTopRight = this.cornerTopRight;
		int[] _cornerBottomLeft = this.cornerBottomLeft;
		int[] _cornerBottomRight = this.cornerBottomRight;
		int _arcWidth = this.arcWidth;
		int _arcHeight = this.arcHeight;
		int _radius = this.radius;
		if (_cornerTopLeft == null) {
			int w = Math.max(_radius, _arcWidth);
			int h = Math.max(_radius, _arcHeight);
			Image img = Image.createImage(w, h);
			Graphics gr = img.getGraphics();
			gr.setColor(0x000000);
			// The rect spans the whole box but the image is only w by h, so only its top-left
			// rounded corner lands in the image.
			gr.fillRoundRect(0, 0, width, height, _arcWidth, _arcHeight);
			_cornerTopLeft = new int[w * h];
			img.getRGB(_cornerTopLeft, 0, w, 0, 0, w, h);
			// Pixel (0,0) is taken as the background colour; every pixel matching it becomes 0,
			// fully transparent.
			int bg = _cornerTopLeft[0];
			int fg = this.alphaRamp[_radius - 1];
			// last[dx] keeps the first filled row of column dx, and startX the first filled column
			// of the current row.
			int[] last = new int[w];
			for (int i = 0; i < last.length; i++) {
				last[i] = -1;
			}
			int startX = -1;
			for (int dy = 0; dy < h; dy++) {
				for (int dx = 0; dx < w; dx++) {
					int index = dx + dy * w;
					if (_cornerTopLeft[index] == bg) {
						_cornerTopLeft[index] = 0;
					} else {
						if (startX == -1) {
							startX = dx;
						}
						int startY = last[dx];
						if (startY == -1) {
							startY = dy;
							last[dx] = startY;
						}
						// Distance to the nearer of the shape's left and top edges; e.g. a pixel 2
						// columns past its row start and 5 rows below its column start gets
						// ramp[2] when radius is above 2.
						int max = Math.min(dx - startX, dy - startY);
						if (max < _radius) {
							_cornerTopLeft[index] = this.alphaRamp[max];
						} else {
							_cornerTopLeft[index] = fg;
						}
					}
				}
				// Reset so each row finds its own first filled column.
				startX = -1;
			}
			_cornerTopRight = new int[_cornerTopLeft.length];
			// The other corners are the top-left pattern rotated by 90, 180 and 270 degrees.
			ImageRotator.rotate(_cornerTopLeft, _cornerTopRight, w, h, 90);
			_cornerBottomRight = new int[_cornerTopLeft.length];
			ImageRotator.rotate(_cornerTopLeft, _cornerBottomRight, w, h, 180);
			_cornerBottomLeft = new int[_cornerTopLeft.length];
			ImageRotator.rotate(_cornerTopLeft, _cornerBottomLeft, w, h, 270);
			this.cornerTopRight = _cornerTopRight;
			this.cornerBottomRight = _cornerBottomRight;
			this.cornerBottomLeft = _cornerBottomLeft;
			this.cornerTopLeft = _cornerTopLeft;
		}
		// The clip is read once and handed to every corner draw below.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		// corner: 0 = bottom-right, 1 = top-right, 2 = bottom-left, 3 = top-left, 4 = all sides
		switch (this.corner) {
		// Shadow shifted down and right by radius, so the top-left corner is hidden and only three
		// corners are drawn.
		case 0:
			GraphicsHelper.drawPixelsInClip(_cornerTopRight, x + width - (_arcWidth - _radius), (y + _radius), (_arcWidth), _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomLeft, (x + _radius), y + height - (_arcHeight - _radius), _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomRight, x + width - (_arcWidth - _radius), y + height - (_arcHeight - _radius), _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			break;
		case 1:
			GraphicsHelper.drawPixelsInClip(_cornerTopLeft, x + _radius, (y - _radius), _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerTopRight, x + width - _arcWidth + _radius, (y - _radius), _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomRight, x + width - (_arcWidth - _radius), y + height - _arcHeight - _radius, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			break;
		case 2:
			GraphicsHelper.drawPixelsInClip(_cornerTopLeft, x - _radius, y + _radius, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomLeft, x - _radius, y + height + _radius - _arcHeight, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomRight, x + width - _arcWidth - _radius, y + height + _radius - _arcHeight, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			break;
		// Shadow shifted up and left by radius, hiding the bottom-right corner.
		case 3:
			GraphicsHelper.drawPixelsInClip(_cornerTopLeft, x - _radius, y - _radius, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerTopRight, x + width - _arcWidth - _radius, y - _radius, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomLeft, x - _radius, y + height - _arcHeight - _radius, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			break;
		// All four corners, each pushed radius outward from the box.
		case 4:
			GraphicsHelper.drawPixelsInClip(_cornerTopLeft, x - _radius, y - _radius, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerTopRight, x + width - (_arcWidth - _radius), y - _radius, _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomLeft, x - _radius, y + height - (_arcHeight - _radius), _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			GraphicsHelper.drawPixelsInClip(_cornerBottomRight, x + width - (_arcWidth - _radius), y + height - (_arcHeight - _radius), _arcWidth, _arcHeight, true, clipX, clipY, clipW, clipH, g);
			break;
		}
		int minX = x;
		int minY = y;
		int maxX = x + width;
		int maxY = y + height;
		// One ring of edge lines per pass: delta 0 hugs the box with ramp[radius-1], the outermost
		// line takes ramp[0]; e.g. radius 3 uses indices 2, 1, 0.
		for (int delta = 0; delta < this.radius; delta++) {
			int alphaColor = this.alphaRamp[this.radius - (delta + 1)];
			switch (this.corner) {
			case 0:
				// Right and bottom sides only, shortened by the arc size and shifted by radius so
				// they meet the corner patterns.
				GraphicsHelper.drawColoredLine(alphaColor, maxX + delta, (minY + _arcHeight + _radius), maxX + delta, maxY + _radius - _arcHeight, g);
				GraphicsHelper.drawColoredLine(alphaColor, (minX + _radius + _arcWidth), maxY + delta, maxX + _radius - _arcWidth, maxY + delta, g);
				break;
			case 1:
				GraphicsHelper.drawColoredLine(alphaColor, maxX + delta, (minY -_radius + _arcHeight), maxX + delta, maxY -_radius - _arcHeight, g);
				// Top lines use minY-delta-1 so the first lies just above the box, not on its top
				// row.
				GraphicsHelper.drawColoredLine(alphaColor, (minX + _radius + _arcWidth), minY - delta - 1, maxX + _radius - _arcWidth, minY - delta - 1, g);
				break;
			case 2:
				GraphicsHelper.drawColoredLine(alphaColor, minX - delta - 1, (minY + _radius + _arcHeight), minX - delta - 1, maxY - _arcHeight + _radius, g);
				GraphicsHelper.drawColoredLine(alphaColor, minX - _radius + _arcWidth, maxY + delta, maxX - _radius - _arcWidth, maxY + delta, g);
				break;
			case 3:
				GraphicsHelper.drawColoredLine(alphaColor, minX - delta - 1, (minY -_radius + _arcHeight), minX - delta - 1, maxY -_radius - _arcHeight, g);
				GraphicsHelper.drawColoredLine(alphaColor, minX - _radius + _arcWidth, minY - delta - 1, maxX - _radius - _arcWidth, minY - delta - 1, g);
				break;
			case 4:
				// Left and top lines go one pixel outside via -delta-1, right and bottom via
				// +delta, matching where the corner patterns sit.
				GraphicsHelper.drawColoredLine(alphaColor, minX - delta - 1, (minY -_radius + _arcHeight), minX - delta - 1, maxY + _radius - _arcHeight, g);
				GraphicsHelper.drawColoredLine(alphaColor, maxX + delta, (minY -_radius + _arcHeight), maxX + delta, maxY + _radius - _arcHeight, g);
				GraphicsHelper.drawColoredLine(alphaColor, minX - _radius + _arcWidth, maxY + delta, maxX + _radius - _arcWidth, maxY + delta, g);
				GraphicsHelper.drawColoredLine(alphaColor, minX - _radius + _arcWidth, minY - delta - 1, maxX + _radius - _arcWidth, minY - delta - 1, g);
				break;
			}
		}
	}
	public RoundCornerShadow () {
		super();
	}
}
