package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * <p>A container of items stacked top to bottom: the content of a panel, the command menu
 * and a submenu. When its height is capped it scrolls, keeping the focused item in view.</p>
 */
public class Group extends FormItem
{
	/**
	 * The vertical scroll offset, 0 or negative.
	 */
	public int scrollOffset;

	/**
	 * The focused child's own style, given back when it loses the focus.
	 */
	protected StyleMap itemStyle;

	/**
	 * Set when keys drive this group: a key press then focuses the first interactive child
	 * when none is focused.
	 */
	public boolean fromKeyboard;

	/**
	 * -1 means no child is focused. focusChild and focusNext only ever store -1 or an index of an
	 * existing child.
	 */
	protected int focusIndex = -1;

	// the height of all children
	protected int fullHeight;

	private int maxHeight;

	private final Vector items = new Vector();

	public Group(StyleMap style)
	{
		super(style);
	}

	public void append(FormItem item)
	{
		// A child appended to an attached group is attached at once, so it matches its siblings.
		// The layout is marked stale in either case.
		item.parent = this;
		this.items.addElement(item);
		if (this.attached)
		{
			item.attach();
		}
		setInitialized(false);
	}

	public int getItemCount()
	{
		return this.items.size();
	}

	public FormItem getItem(int index)
	{
		return (FormItem) this.items.elementAt(index);
	}

	/**
	 * Focuses the given child and unfocuses the one that had the focus.
	 *
	 * @param index the index of the child, -1 for none
	 */
	public void focusChild(int index)
	{
		// Focusing the focused child again does nothing, so its saved own style is not overwritten
		// with the focused one.
		if (index == this.focusIndex)
		{
			return;
		}
		if (this.focusIndex != -1)
		{
			// The child losing the focus gets back the style it had before it was focused.
			getItem(this.focusIndex).defocus(this.itemStyle);
		}
		this.focusIndex = index;
		if (index != -1)
		{
			FormItem item = getItem(index);
			// resolve the child's own style first, so that it is given back:
			item.getFocusedState();
			this.itemStyle = item.focus(null, 0);
		}
	}

	/**
	 * Sets the scroll offset.
	 *
	 * @param offset the offset, 0 or negative
	 */
	public void setScrollOffset(int offset)
	{
		this.scrollOffset = offset;
	}

	/**
	 * Caps the height of this group; the children scroll within it.
	 *
	 * @param maxHeight the height, 0 for any
	 */
	public void setMaxHeight(int maxHeight)
	{
		// The layout is only marked stale when the cap changes, because MenuPanel sets the cap on
		// every paint.
		if (maxHeight != this.maxHeight)
		{
			this.maxHeight = maxHeight;
			setInitialized(false);
		}
	}

	protected void layoutContent(int firstWidth, int width, int height)
	{
		int y = 0;
		int maxWidth = 0;
		for (int i = 0; i < this.items.size(); i++)
		{
			FormItem item = getItem(i);
			// Every child is measured at the full width. The group is as wide as its widest child,
			// and the children are stacked with no gap.
			maxWidth = Math.max(maxWidth, item.computeWidth(width, width, height));
			item.x = 0;
			item.y = y;
			y += item.contentHeight;
		}
		this.fullHeight = y;
		this.innerWidth = maxWidth;
		this.innerHeight = y;
		// For example, maxHeight 100 with availableHeight 110 and height 96 leaves 100 - 14 = 86
		// for the children.
		if (this.maxHeight > 0)
		{
			// the space around the children counts into the height:
			this.innerHeight = Math.min(y, this.maxHeight - (this.availableHeight - height));
		}
	}

	protected void paintContent(int x, int y, int leftClip, int rightClip, Graphics g)
	{
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		// Only a group whose children overflow it clips them. clipRect intersects with the current
		// clip, and the old clip is restored after the children are painted.
		boolean scrolls = this.fullHeight > this.innerHeight;
		if (scrolls)
		{
			g.clipRect(clipX, y, clipWidth, this.innerHeight);
		}
		for (int i = 0; i < this.items.size(); i++)
		{
			FormItem item = getItem(i);
			// Children are shifted by the scroll offset. Children outside the clip still get paint
			// calls.
			item.paint(x + item.x, y + item.y + this.scrollOffset, leftClip, rightClip, g);
		}
		if (scrolls)
		{
			g.setClip(clipX, clipY, clipWidth, clipHeight);
		}
	}

	protected String getDefaultLabel()
	{
		return "container";
	}

	protected boolean handleSelect(int keyCode, int gameAction)
	{
		// With no focus yet, a key only focuses the first interactive child and is not passed on.
		if (this.focusIndex == -1 && this.fromKeyboard)
		{
			return focusNext(-1, 1);
		}
		// The focused child sees the key first. Only keys it does not take move the focus up or
		// down.
		if (this.focusIndex != -1 && getItem(this.focusIndex).handleSelect(keyCode, gameAction))
		{
			return true;
		}
		if (gameAction == Canvas.UP)
		{
			return focusNext(this.focusIndex, -1);
		}
		if (gameAction == Canvas.DOWN)
		{
			return focusNext(this.focusIndex, 1);
		}
		return false;
	}

	protected boolean handleKey(int keyCode, int gameAction)
	{
		return this.focusIndex != -1 && getItem(this.focusIndex).handleKey(keyCode, gameAction);
	}

	/**
	 * Focuses the next interactive child in the given direction and scrolls it into view;
	 * without one, scrolls to that end.
	 *
	 * @param from the index to start after
	 * @param step 1 to go down, -1 to go up
	 * @return true when the focus or the view moved
	 */
	boolean focusNext(int from, int step)
	{
		// Children with appearanceMode 0 are skipped. Starting from -1 with step 1, the search
		// begins at the first child.
		for (int i = from + step; i >= 0 && i < this.items.size(); i += step)
		{
			FormItem item = getItem(i);
			if (item.appearanceMode != 0)
			{
				focusChild(i);
				// While the width is still 0, the relayout is skipped and the scroll uses the
				// current positions.
				if (this.availableWidth > 0)
				{
					// lay out with the focused style before scrolling:
					computeLayout(this.availableWidth, this.availableWidth, this.availableHeight);
				}
				// The view scrolls just far enough. The top check runs last, so an item taller
				// than the view shows its top. For example, innerHeight 100 and an item at y 120
				// with height 20 give an offset of -40.
				if (item.y + item.contentHeight + this.scrollOffset > this.innerHeight)
				{
					this.scrollOffset = this.innerHeight - item.y - item.contentHeight;
				}
				if (item.y + this.scrollOffset < 0)
				{
					this.scrollOffset = -item.y;
				}
				return true;
			}
		}
		// With no further interactive child, the view scrolls to that end and never goes positive.
		// For example, 100 shown of 250 gives -150 at the bottom. The result is false when the
		// view is already there.
		int end = step < 0 ? 0 : Math.min(0, this.innerHeight - this.fullHeight);
		boolean moved = end != this.scrollOffset;
		this.scrollOffset = end;
		return moved;
	}

	protected boolean handleFocus(int x, int y)
	{
		return dispatchPointer(0, x, y);
	}

	protected boolean handleClick(int x, int y)
	{
		return dispatchPointer(1, x, y);
	}

	protected boolean handleDrag(int x, int y)
	{
		return dispatchPointer(2, x, y);
	}

	// gives a pointer event (0 pressed, 1 released, 2 dragged) to the child under the point, else to the focused child
	boolean dispatchPointer(int event, int x, int y)
	{
		// The point is turned into content coordinates, undoing the scroll.
		x -= this.innerX;
		y -= this.innerY + this.scrollOffset;
		int index = this.focusIndex;
		// Pass -1 tests the focused child first, so it wins over overlapping siblings. With no
		// child under the point, the focused child gets the event, or the event is dropped when no
		// child is focused.
		for (int i = -1; i < this.items.size(); i++)
		{
			int candidate = i == -1 ? this.focusIndex : i;
			if (candidate != -1 && containsIn(x, y, getItem(candidate)))
			{
				index = candidate;
				break;
			}
		}
		if (index == -1)
		{
			return false;
		}
		FormItem item = getItem(index);
		// Only a press moves the focus, and only onto an interactive child.
		if (event == 0 && item.appearanceMode != 0)
		{
			focusChild(index);
		}
		// The child gets the point relative to its own top left corner.
		x -= item.x;
		y -= item.y;
		if (event == 0)
		{
			return item.handleFocus(x, y);
		}
		return event == 1 ? item.handleClick(x, y) : item.handleDrag(x, y);
	}

	public void animate(long time, ClipArea area)
	{
		super.animate(time, area);
		for (int i = 0; i < this.items.size(); i++)
		{
			getItem(i).animate(time, area);
		}
	}

	protected void attach()
	{
		super.attach();
		for (int i = 0; i < this.items.size(); i++)
		{
			getItem(i).attach();
		}
	}

	protected void detach()
	{
		super.detach();
		for (int i = 0; i < this.items.size(); i++)
		{
			getItem(i).detach();
		}
	}
}
