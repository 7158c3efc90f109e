package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * <p>The background of an item.</p>
 */
public abstract class Drawable
{
	/**
	 * The width of the background's border.
	 */
	public int size;

	/**
	 * Subclasses have to paint. The hooks below are empty by default, so a subclass overrides only
	 * the ones it needs.
	 */
	public abstract void paint(int x, int y, int w, int h, Graphics g);

	/**
	 * Invoked when an item starts to use this background.
	 */
	public void onAttach() { }

	/**
	 * Invoked when an item stops using this background.
	 */
	public void onDetach() { }

	/**
	 * Releases buffers that can be built again.
	 */
	public void clear() { }

	/**
	 * Adds the area that an animated background needs to repaint.
	 */
	public void animate(MenuPanel owner, FormItem item, long time, ClipArea c) { }
}
