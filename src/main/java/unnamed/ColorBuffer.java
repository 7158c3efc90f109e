package unnamed;

import javax.microedition.lcdui.Graphics;

public class ColorBuffer extends Drawable
{
	private int color;

	private transient int[] pixels;

	private transient int bufferWidth;

	private int bufferHeight;

	private boolean useFallback;

	public void paint(int x, int y, int w, int h, Graphics g)
	{
		// If fallback is used, make sure that the buffer covers the whole area.
		if (this.useFallback)
		{
			// The fallback draws from a full w*h buffer, e.g. 200 entries for 20x10. It is rebuilt
			// only when the size changes. Afterwards bufferWidth equals w, so the row check below
			// does nothing.
			if (w != this.bufferWidth || h != this.bufferHeight)
			{
				this.bufferWidth = w;
				this.bufferHeight = h;
				int[] newBuffer = new int[w * h];
				for (int i = newBuffer.length - 1; i >= 0; i--)
				{
					newBuffer[i] = this.color;
				}
				this.pixels = newBuffer;
			}
		}
		// Outside fallback the buffer is a single row of w pixels. drawRGB gets scanlength 0, so
		// every row reads the same data, e.g. 20 entries for a 20x10 area.
		if (w != this.bufferWidth)
		{
			this.bufferWidth = w;
			int[] newBuffer = new int[w];
			for (int i = newBuffer.length - 1; i >= 0; i--)
			{
				newBuffer[i] = this.color;
			}
			this.pixels = newBuffer;
		}

		// paint
		if (this.useFallback)
		{
			// fallback
			GraphicsHelper.drawPixelsClipped(this.pixels, x, y, w, h, true, g);
		}
		else
		{
			// make sure clipping is done and we don't input bad values to drawRGB
			if (x < 0)
			{
				// A negative origin shrinks the size, e.g. x=-5, w=20 becomes x=0, w=15. The row
				// buffer is still at least w long.
				w += x;
				x = 0;
			}
			if (w <= 0)
			{
				return;
			}
			if (y < 0)
			{
				h += y;
				y = 0;
			}
			if (h <= 0)
			{
				return;
			}
			// Any exception switches this instance to the fallback for good, because useFallback
			// is never cleared.
			try
			{
				g.drawRGB(this.pixels, 0, 0, x, y, w, h, true);
			}
			catch (Exception e)
			{
				// drawRGB failed: switch to the fallback
				e.printStackTrace();
				this.useFallback = true;
				{
					// the fallback needs a buffer for the whole area
					this.bufferWidth = w;
					this.bufferHeight = h;
					int[] newBuffer = new int[w * h];
					for (int i = newBuffer.length - 1; i >= 0; i--)
					{
						newBuffer[i] = this.color;
					}
					this.pixels = newBuffer;
				}
				// use fallback
				GraphicsHelper.drawPixelsClipped(this.pixels, x, y, w, h, true, g);
			}
		}
	}

	/**
	 * A zero bufferWidth makes the next paint with a nonzero width rebuild the buffer.
	 */
	public void clear()
	{
		this.pixels = null;
		this.bufferWidth = 0;
	}

    /**
     * Create an uninitialized instance of <code>ColorBuffer</code>.
     */
    public ColorBuffer() { }

	/**
	 * The fallback choice is fixed here from DeviceInfo, until a drawRGB failure forces it on.
	 */
	public ColorBuffer(int color)
	{
		this.useFallback = DeviceInfo.usesFallback();
		this.color = color;
	}
}
