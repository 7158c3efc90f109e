package unnamed;

/**
 * <p>A screen that the GameCanvas shows: a Panel that it paints, or a native Displayable.</p>
 */
public interface Screen
{
	/**
	 * The size of the screen has changed.
	 *
	 * @param w the new width in pixels
	 * @param h the new height in pixels
	 */
	void sizeChanged(int w, int h);
}
