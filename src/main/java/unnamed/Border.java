package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Border
{
	public abstract void paint(int x, int y, int w, int h, Graphics g);

	/**
	 * Only a border with a background touches c. With an item it covers the item's drawn size;
	 * without one it covers the owner's full width and height.
	 */
	public void animate(MenuPanel owner, FormItem item, long time, ClipArea c)
	{
		if (hasBackground())
		{
			if (item != null)
			{
				item.clipOuter(c, 0, 0, item.drawWidth, item.drawHeight);
			}
			else
			{
				c.clip(0,0,owner.getWidth(), owner.getHeight());
			}
		}
	}

	public boolean hasBackground()
	{
		return false;
	}

    /**
     * Create an uninitialized instance of <code>Border</code>.
     */
	public Border() { }

	/**
	 * Insets are left at zero by the no-argument constructor.
	 */
	public Border(int left, int right, int top, int bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

    /**
     * Invoked when the current style with this border is shown (is used).
     */
    public void onShow() { }

    /**
     * Invoked when the current style with this border is hidden (is not used anymore).
     */
    public void onHide() { }

	protected int top;

	protected int bottom;

	protected int left;

	protected int right;
}
