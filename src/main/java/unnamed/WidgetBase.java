package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A visual and interactive item.
 */
public abstract class WidgetBase {
	protected int width, height;
	protected int x, y;
	protected int paddingVertical, paddingHorizontal;
	
	/**
	 * Cached style flags.
	 */
	protected int styleFlags;
	
	/**
	 * Set when both of the two lowest style flag bits are set.
	 */
	protected boolean opaque;
	
	/**
	 * Set when the second lowest style flag bit is set without the lowest one.
	 */
	protected boolean outlined;
	
	/**
	 * Container that holds this content item.
	 */
	protected transient FormItem owner;

	/**
	 * Set if component is active.
	 */
	protected boolean active;

	/**
	 * Owner and position are stored before onAttach, so subclasses can read them there.
	 */
	protected void attach(FormItem owner, int idx, int x, int y) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		onAttach(owner, idx, x, y);
	}
	
	protected abstract void onAttach(FormItem owner, int idx, int x, int y);

	/**
	 * Draws this content item.
	 */
	protected abstract void drawContent(FormItem owner, int x, int y, int leftBorder,
										int rightBorder, Graphics graphics);

	public void activate(StyleMap owner, int state) {
		this.active = true;
		// The style is reloaded only when one is given. Active is set in either case.
		if (owner != null) loadStyle(owner);
	}

	protected void deactivate(StyleMap style) {
		active = false;
		if (style != null) loadStyle(style);
	}
	
	protected void loadStyle(StyleMap style) {
		// Padding is copied from the owner only while attached. Otherwise the previous values are
		// kept.
		if (owner != null) {
			this.paddingHorizontal = owner.paddingHorizontal;
			this.paddingVertical = owner.paddingVertical;
		}

		// cache style flags.
		this.styleFlags = style.flags;

		// Both low bits set means opaque. Bit 2 alone means outlined. Bit 1 alone, or neither bit,
		// clears both.
		if ((styleFlags & 3) == 3) {
			this.opaque = true;
			this.outlined = false;
		} else {
			this.opaque = false;

			if ((styleFlags & 2) == 2) {
				this.outlined = true;
			} else {
				this.outlined = false;
			}
		}

		saveBounds(style, true);
	}
	
	protected void saveBounds(StyleMap style, boolean size) {
		// Padding is copied only when size is false. loadStyle passes true, so in this class the
		// call copies nothing.
		if (!size && owner != null) {
			this.paddingHorizontal = owner.paddingHorizontal;
			this.paddingVertical = owner.paddingVertical;
		}
	}
	
	public void animate(long timeMillis, ClipArea area) {
		// isDrawable returns false here, so clipping happens only in subclasses that override it.
		if (isDrawable()) {
			clipToBounds(owner, area);
		}
	}

	protected void clipToBounds(FormItem owner, ClipArea area) {
		area.clip(owner.getAbsoluteX(),
					   owner.getAbsoluteY(),
					   owner.contentWidth,
					   owner.contentHeight);
	}
	
	/**
	 * Checks whether this item should be drawn.
	 */
	public boolean isDrawable() {
		return false;
	}

	/**
	 * Resets all data of this content item.
	 */
	public void reset() { }

	/**
	 * Frees resources used by this item.
	 */
	public void release() { }

	protected MenuPanel getMenuHost() {
		// The item must be attached, because a null owner throws NullPointerException.
		return owner.getOwner();
	}

	public boolean keyPressed(int keyCode, int type) {
		return false;
	}

	public boolean keyReleased(int keyCode, int type) {
		return false;
	}

	public boolean pointerPressed(int x, int y) {
		return false;
	}

	public boolean pointerReleased(int x, int y) {
		return false;
	}
	
	public boolean pointerDragged(int x, int y) {
		return false;
	}
	
	protected boolean canApply(FormItem owner, StyleMap style) {
		return true;
	}

	// delegate painting to the given drawable or border.
	public void paintDelegated(Drawable dr, int left, int top, int width, int height, Graphics g) {
		dr.paint(left, top, width, height, g);
	}

	public void paintDelegated(Border border, int left, int top, int width, int height, Graphics g) {
		border.paint(left, top, width, height, g);
	}
}
