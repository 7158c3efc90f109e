/*
 * Draws a scroll bar thumb for a scrolling owner and turns taps and drags on the bar into scroll
 * calls on that owner. computeThumb must run before painting or pointer handling, since it stores
 * the view and content lengths, visibility, thumb offset and length that the other methods read,
 * and handleFocus sets the onBar flag that gates click and drag handling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollBar extends FormItem
{
	protected int color;

	protected LengthValue track;

	/**
	 * Selects how computeThumb derives the thumb: 1 from average item heights, 0 from a given
	 * thumb position and height, anything else from the scroll amount alone.
	 */
	protected int mode = 2;

	protected boolean bounceEnabled = true;

	protected int thumbOffset;

	protected int thumbLength;

	protected int minThumbLength = 1;

	protected int areaHeight;

	protected boolean visible;

	protected boolean active;

	private int viewLength;

	private int contentLength;

	private boolean scrolling;

	protected boolean onBar;

    /**
     * Create an uninitialized instance of <code>ScrollBar</code>.
     */
    public ScrollBar() { }

	public ScrollBar(StyleMap styleHost)
	{
		super(styleHost);
	}

	public int computeThumb(int start, int viewLength, int contentLength, int scrollAmount,
			int thumbPosition, int thumbHeight, int avgItemHeight, int avgTotalHeight)
	{
		this.contentLength = contentLength;
		this.viewLength = viewLength;
		if (viewLength >= contentLength || contentLength == 0)
		{
			this.visible = false;
			return 0;
		}
		int oldThumbOffset = this.thumbOffset;
		int oldThumbLength = this.thumbLength;
		this.visible = true;
		this.areaHeight = viewLength;

		// calculate thumb:
		int offset;
		int length;
		if (this.mode == 1 && avgItemHeight != -1)
		{
			// optimized by dividing only once:
			int multiple = (viewLength << 8) / avgTotalHeight;
			// Fixed point with 8 fraction bits: view 100 over total 400 gives multiple 64, and an
			// item height of 200 gives offset 12800 >>> 8 = 50.
			offset = (multiple * avgItemHeight) >>> 8;
			length = multiple >>> 8;
		}
		else if (this.mode == 0 && thumbHeight != 0)
		{
			offset = ((thumbPosition - scrollAmount) * viewLength) / contentLength;
			length = (thumbHeight * viewLength) / contentLength;
		}
		else
		{
			// The scroll amount is zero or negative as content moves up: view 100, content 400 and
			// amount -100 give offset 25 and length 25.
			offset = (-scrollAmount * viewLength) / contentLength;
			length = (viewLength * viewLength) / contentLength;
		}
		if (offset < 0)
		{
			length += offset;
			offset = 0;
		}
		this.thumbOffset = offset;
		// Layout reruns only when the view length changed since the last call, because
		// contentHeight is set to areaHeight right after.
		if (!this.initialized || this.areaHeight != this.contentHeight)
		{
			// adjust the layout to the new area height:
			computeLayout(start, start, viewLength);
		}
		this.contentHeight = this.areaHeight;
		// correct length:
		if (length < this.minThumbLength)
		{
			length = this.minThumbLength;
		}
		else if (length < 0)
		{
			length = 0;
		}
		this.thumbLength = length;

		return this.contentWidth;
	}

	public void applyState(StyleMap state)
	{
		super.applyState(state);
		// Each style key overrides its field only when the state holds it, so earlier values
		// survive.
		LengthValue lengthValue = (LengthValue) state.getObject('w');
		if (lengthValue != null)
		{
			this.track = lengthValue;
		}
		Integer colorObject = state.getInt('x');
		if (colorObject != null)
		{
			this.color = colorObject.intValue();
		}
		Integer intObject = state.getInt('{');
		if (intObject != null)
		{
			this.mode = intObject.intValue();
		}
	}

	public void reset()
	{
		// nothing to do here
	}

	protected void layoutContent(int contentStart, int start, int viewLength)
	{
		// calculates/adjusts the content width/height of this item
		if (this.track != null)
		{
			this.innerWidth = this.track.resolve(start);
		}
		else
		{
			this.innerWidth = 2;
		}
		// The thumb is scaled against the whole view length but drawn in this smaller box after
		// margins, paddings and borders.
		this.innerHeight = this.areaHeight - (this.marginTop + this.marginBottom + this.paddingTop
				+ this.paddingBottom + getBorderTop() + getBorderBottom());
	}

	public void paint(int x, int y, int w, int h, Graphics g)
	{
		if (!this.visible)
		{
			return;
		}

		super.paint(x, y, w, h, g);
	}

	protected void paintContent(int x, int y, int vw, int vh, Graphics g)
	{
		boolean clipped = false;
		int oldClipX = 0;
		int oldClipY = 0;
		int oldClipWidth = 0;
		int oldClipHeight = 0;
		int pos = this.thumbOffset + this.thumbLength;
		// A thumb ending past the inner height is clipped to it, and the previous clip is restored
		// afterwards so later painting is unaffected.
		if (pos > this.innerHeight)
		{
			clipped = true;
			// clip:
			oldClipX = g.getClipX();
			oldClipY = g.getClipY();
			oldClipWidth = g.getClipWidth();
			oldClipHeight = g.getClipHeight();
			g.clipRect(oldClipX, y, oldClipWidth, this.innerHeight);
		}
		g.setColor(this.color);
		g.fillRect(x, y + this.thumbOffset, this.innerWidth, this.thumbLength);

		if (clipped)
		{
			// reset clipping:
			g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		}
	}

	protected String getDefaultLabel()
	{
		return "scrollbar";
	}

	protected boolean handleFocus(int pointerX, int pointerY)
	{
		this.onBar = false;
		this.scrolling = false;
		if (this.contentLength <= this.viewLength || pointerY < 0 || pointerY > this.viewLength)
		{
			return false;
		}
		// A pointer left of the bar still counts when it lies within the bar width and bouncing is
		// enabled or the bar is hidden.
		if (pointerX < 0 && (!this.bounceEnabled && this.visible || pointerX < -this.contentWidth))
		{
			return false;
		}
		this.onBar = true;
		return true;
	}

	protected boolean handleClick(int pointerX, int pointerY)
	{
		// interact with the scrollbar when it is clicked.
		if (this.contentLength <= this.viewLength)
		{
			return false;
		}
		if (this.onBar)
		{
			// A drag just moved the content, so the release that follows does not also page.
			if (this.scrolling)
			{
				return true;
			}

			int scrollAmount = 0;
			// Tapping above the thumb scrolls half a page toward the start, below it half a page
			// toward the end; a page step of 80 gives 40.
			if (pointerY < this.thumbOffset)
			{
				// scroll half a page up:
				scrollAmount = this.owner.pageStep / 2;
			}
			else if (pointerY > this.thumbOffset + this.thumbLength)
			{
				// scroll half a page down:
				scrollAmount = -(this.owner.pageStep / 2);
			}
			if (scrollAmount != 0)
			{
				this.owner.scrollBy(scrollAmount);
				return true;
			}
		}
		return false;
	}

	protected boolean handleDrag(int pointerX, int pointerY)
	{
		this.scrolling = false;
		if (this.contentLength <= this.viewLength)
		{
			return false;
		}
		if (this.onBar)
		{
			// Maps the pointer proportionally onto the content: view 100, content 400 and pointer
			// y 50 give 200, clamped to at most 300, then negated to match the owner's negative
			// scroll offsets.
			int scrollOffset = ((pointerY * this.contentLength) / this.viewLength);
			if (scrollOffset < 0)
			{
				scrollOffset = 0;
			}
			else if (scrollOffset > this.contentLength - this.viewLength)
			{
				scrollOffset = this.contentLength - this.viewLength;
			}
			this.owner.scrollTo(-scrollOffset, false);
			this.scrolling = true;
			return true;
		}
		return false;
	}
}
