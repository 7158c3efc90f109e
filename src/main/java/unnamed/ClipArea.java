package unnamed;

/**
 * <p>The region of the screen that needs to be repainted.</p>
 */
public class ClipArea
{
	public int x;

	public int y;

	public int width;

	public int height;

	/**
	 * Whether the region holds anything.
	 */
	public boolean isSet;

	/**
	 * Grows the region so that it holds the given rectangle.
	 */
	public void clip(int x, int y, int width, int height)
	{
		if (this.isSet)
		{
			// The union is taken edge by edge. For example, (0,0,10,10) joined with (20,5,5,5)
			// gives (0,0,25,10).
			int right = Math.max(this.x + this.width, x + width);
			int bottom = Math.max(this.y + this.height, y + height);
			x = Math.min(this.x, x);
			y = Math.min(this.y, y);
			width = right - x;
			height = bottom - y;
		}
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.isSet = true;
	}

	/**
	 * Empties the region.
	 */
	public void reset()
	{
		// Only the flag is cleared. The next clip then replaces the old bounds instead of joining
		// them.
		this.isSet = false;
	}
}
