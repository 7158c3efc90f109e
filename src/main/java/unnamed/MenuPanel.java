package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * <p>The screen of items: a Group of items with a scroll bar, a bottom bar for the
 * left soft key and the menu of commands that this key opens.</p>
 */
public class MenuPanel extends Panel
{
	public int viewWidth;

	public int viewHeight;

	/**
	 * The height of a page, for scrolling.
	 */
	public int pageStep;

	/**
	 * The focused item, whose commands are in the menu.
	 */
	public FormItem focusedItem;

	protected final Group content = new Group(null);

	protected final ScrollBar scrollBar = new ScrollBar();

	/**
	 * The open command menu, null when it is closed.
	 */
	protected Group menu;

	private final CommandSet commands = new CommandSet();

	private final CommandSet itemCommands = new CommandSet();

	private CommandHandler commandHandler;

	private ItemStateListener itemStateListener;

	private int height;

	private int barWidth;

	public MenuPanel()
	{
		this.content.owner = this;
		this.scrollBar.owner = this;
	}

	public int getWidth()
	{
		return this.viewWidth;
	}

	public int getHeight()
	{
		return this.height;
	}

	public void append(FormItem item)
	{
		this.content.append(item);
	}

	public void addCommand(AppCommand c)
	{
		// A command is listed once, however often it is added.
		if (!this.commands.contains(c))
		{
			this.commands.addElement(c);
		}
	}

	public void setCommandHandler(CommandHandler commandHandler)
	{
		this.commandHandler = commandHandler;
	}

	public void setItemStateListener(ItemStateListener itemStateListener)
	{
		this.itemStateListener = itemStateListener;
	}

	public void activate()
	{
		// Becoming the current menu is what lets refresh and repaintArea reach the canvas.
		AppState.currentMenu = this;
		this.content.attach();
		// The focus is only set while no item holds it, so a panel shown again keeps the item that
		// had it.
		if (this.content.focusIndex == -1)
		{
			this.content.focusNext(-1, 1);
		}
	}

	public void deactivate()
	{
		// The open menu is closed before the items detach.
		closeMenu();
		this.content.detach();
		if (AppState.currentMenu == this)
		{
			AppState.currentMenu = null;
		}
	}

	public void suspend()
	{
		// Unlike deactivate, suspend leaves the menu open and the panel current.
		this.content.detach();
	}

	public void sizeChanged(int w, int h)
	{
		this.height = h;
		this.viewWidth = w;
		// One default-font line plus 2 px is kept for the bottom bar. For example, a 320 px screen
		// with a 16 px font leaves 302 px for the items.
		this.viewHeight = h - (Font.getDefaultFont().getHeight() + 2);
		this.pageStep = this.viewHeight;
		for (int i = 0; i < this.content.getItemCount(); i++)
		{
			// Each item gets the new size before the layout is marked stale.
			this.content.getItem(i).switchState(w, h);
		}
		refreshState();
	}

	// lays the items out, narrower when the scroll bar is needed
	private void layout()
	{
		// This runs again with the new width whenever the scroll bar's width changes, because the
		// items then get a different width.
		int width = this.viewWidth - this.barWidth;
		this.content.setMaxHeight(this.viewHeight);
		this.content.computeWidth(width, width, this.viewHeight);
		// The offset is clamped after the layout, because the content may have become shorter.
		this.content.setScrollOffset(inRange(this.content.scrollOffset));
		int barWidth = this.scrollBar.computeThumb(this.viewWidth, this.viewHeight, this.content.fullHeight,
				this.content.scrollOffset, 0, 0, -1, -1);
		if (barWidth != this.barWidth)
		{
			this.barWidth = barWidth;
			layout();
		}
	}

	public void paint(Graphics g)
	{
		// The layout is brought up to date on every paint, before anything is drawn.
		layout();
		g.setClip(0, 0, this.viewWidth, this.height);
		g.setColor(0xffffff);
		g.fillRect(0, 0, this.viewWidth, this.viewHeight);
		int barX = this.viewWidth - this.barWidth;
		this.content.paint(0, 0, 0, barX, g);
		this.scrollBar.paint(barX, 0, barX, this.viewWidth, g);

		// the bottom bar:
		g.setColor(0xe0e0e0);
		g.fillRect(0, this.viewHeight, this.viewWidth, this.height - this.viewHeight);
		g.setColor(0x000000);
		g.setFont(Font.getDefaultFont());
		// "Options" shows only while the panel or the focused item has commands.
		if (!this.commands.isEmpty() || !this.itemCommands.isEmpty())
		{
			g.drawString("Options", 2, this.height - 1, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (this.menu != null)
		{
			g.drawString("Cancel", this.viewWidth - 2, this.height - 1, Graphics.BOTTOM | Graphics.RIGHT);
			// The menu takes two thirds of the width and ends at the top of the bottom bar. For
			// example, a width of 240 gives 160.
			int width = this.viewWidth * 2 / 3;
			this.menu.setMaxHeight(this.viewHeight);
			this.menu.computeWidth(width, width, this.viewHeight);
			this.menu.y = this.viewHeight - this.menu.contentHeight;
			this.menu.paint(0, this.menu.y, 0, width, g);
		}
	}

	/**
	 * Lets the items animate and adds the region that they need to repaint.
	 */
	public void animate(long time, ClipArea area)
	{
		this.content.animate(time, area);
		// The field is read once, so the null check and the call see the same menu.
		Group menu = this.menu;
		if (menu != null)
		{
			menu.animate(time, area);
		}
	}

	public void keyPressed(int keyCode)
	{
		GameCanvas canvas = AppState.canvas;
		int gameAction = canvas.getGameAction(keyCode);
		// The left soft key only opens the menu, and the right soft key closes it. Other keys go
		// to the open menu, or else to the items.
		if (canvas.isLeftSoftKey(keyCode, gameAction))
		{
			if (this.menu == null)
			{
				openMenu();
			}
		}
		else if (canvas.isRightSoftKey(keyCode, gameAction))
		{
			closeMenu();
		}
		else if (this.menu != null)
		{
			this.menu.handleSelect(keyCode, gameAction);
		}
		else
		{
			this.content.handleSelect(keyCode, gameAction);
		}
		// A repaint follows every key, whether it was handled or not.
		refresh();
	}

	public void keyRepeated(int keyCode)
	{
		// A held key acts as repeated presses, so the focus keeps moving.
		keyPressed(keyCode);
	}

	public void keyReleased(int keyCode)
	{
		int gameAction = AppState.canvas.getGameAction(keyCode);
		// Soft keys act on press only, and their release is ignored.
		if (AppState.canvas.isSoftKey(keyCode, gameAction))
		{
			return;
		}
		if (this.menu != null)
		{
			this.menu.handleKey(keyCode, gameAction);
		}
		else
		{
			this.content.handleKey(keyCode, gameAction);
		}
		refresh();
	}

	public void pointerPressed(int x, int y)
	{
		dispatchPointer(0, x, y);
	}

	public void pointerReleased(int x, int y)
	{
		dispatchPointer(1, x, y);
	}

	public void pointerDragged(int x, int y)
	{
		dispatchPointer(2, x, y);
	}

	// hands a pointer event (0 pressed, 1 released, 2 dragged) to the scroll bar, else to the open menu,
	// else to the items; a release that the menu does not take closes it
	private void dispatchPointer(int event, int x, int y)
	{
		// The scroll bar gets x relative to its own left edge. For example, with a 240 px view and
		// a 4 px bar, x 238 becomes 2.
		int barX = x - (this.viewWidth - this.barWidth);
		boolean handled = event == 0 ? this.scrollBar.handleFocus(barX, y)
				: event == 1 ? this.scrollBar.handleClick(barX, y) : this.scrollBar.handleDrag(barX, y);
		if (!handled)
		{
			Group group = this.menu != null ? this.menu : this.content;
			// Each group takes the point relative to its own position. A release that no group
			// takes closes the menu.
			if (!group.dispatchPointer(event, x - group.x, y - group.y) && event == 1)
			{
				closeMenu();
			}
		}
		refresh();
	}

	public void scrollBy(int amount)
	{
		scrollTo(this.content.scrollOffset + amount, true);
	}

	/**
	 * Scrolls the items, kept within their range.
	 *
	 * @param offset the offset, 0 or negative
	 * @param smooth whether the move may be animated
	 */
	public void scrollTo(int offset, boolean smooth)
	{
		this.content.setScrollOffset(inRange(offset));
		refresh();
	}

	// the offset kept within the range of the items: 0 or negative, no further than their end
	private int inRange(int offset)
	{
		// min is the furthest the items can scroll, and it is 0 when all of them fit. For example,
		// with 100 shown of 250, 10 becomes 0 and -200 becomes -150.
		int min = Math.min(0, this.content.innerHeight - this.content.fullHeight);
		return Math.max(min, Math.min(0, offset));
	}

	/**
	 * Checks whether the key is the FIRE key.
	 *
	 * @param keyCode the code of the key
	 * @param gameAction the game action of the key
	 * @return true for FIRE, unless the key is a soft key
	 */
	public boolean isGameActionFire(int keyCode, int gameAction)
	{
		// Soft keys that report FIRE are not treated as FIRE.
		return gameAction == Canvas.FIRE && !AppState.canvas.isSoftKey(keyCode, gameAction);
	}

	/**
	 * Runs a command: through the focused item, else through the command's own handler,
	 * else through the panel's handler.
	 *
	 * @param c the command
	 */
	public void handleCommand(AppCommand c)
	{
		if (this.focusedItem != null && this.focusedItem.dispatchCommand(c))
		{
			return;
		}
		// The panel's handler only runs when the command has no handler of its own, so one choice
		// never runs two handlers.
		if (!c.execute(this.focusedItem, this) && this.commandHandler != null)
		{
			this.commandHandler.commandAction(c, this);
		}
	}

	/**
	 * A command was chosen in the menu: closes the menu and runs the command.
	 *
	 * @param c the command
	 */
	public void selectItem(AppCommand c)
	{
		// The menu is closed first, so the command never runs while the menu is open.
		closeMenu();
		handleCommand(c);
	}

	public void registerCommands(CommandSet set, FormItem item)
	{
		// The item's commands replace those of the previously focused item.
		this.focusedItem = item;
		this.itemCommands.removeAllElements();
		this.itemCommands.addAll(set);
	}

	public void commandRemoved(AppCommand c)
	{
		this.itemCommands.removeElement(c);
	}

	public void commandChanged(AppCommand c)
	{
		if (c != null && !this.itemCommands.contains(c))
		{
			this.itemCommands.addElement(c);
		}
	}

	public void itemUnbound(FormItem item)
	{
		// Only the focused item leaving clears the item commands.
		if (item == this.focusedItem)
		{
			this.focusedItem = null;
			this.itemCommands.removeAllElements();
		}
	}

	public void itemChanged(FormItem item)
	{
		if (this.itemStateListener != null)
		{
			this.itemStateListener.itemStateChanged(item);
		}
	}

	/**
	 * Repaints the panel when it is shown.
	 */
	public void refresh()
	{
		// A panel that is not shown does not repaint.
		if (AppState.currentMenu == this)
		{
			AppState.canvas.repaintAll();
		}
	}

	/**
	 * Lays the items out again and repaints the panel.
	 */
	public void refreshState()
	{
		this.content.setInitialized(false);
		refresh();
	}

	public void repaintArea(int x, int y, int w, int h)
	{
		if (AppState.currentMenu == this)
		{
			AppState.canvas.repaintRegion(x, y, w, h);
		}
	}

	private void openMenu()
	{
		// The panel's commands come first, then any item commands not already among them. With no
		// commands at all, no menu opens.
		CommandSet all = new CommandSet();
		all.addAll(this.commands);
		for (int i = 0; i < this.itemCommands.size(); i++)
		{
			if (!all.contains(this.itemCommands.elementAt(i)))
			{
				all.addElement(this.itemCommands.elementAt(i));
			}
		}
		if (all.isEmpty())
		{
			return;
		}
		this.menu = createMenu(all, (StyleMap) AppState.styles.get("menu"));
		this.menu.owner = this;
		this.menu.attach();
		// The first menu item is focused at once, so keys act on it.
		this.menu.focusChild(0);
	}

	// a menu item for each command; a command with sub-commands opens a submenu of them
	private Group createMenu(CommandSet commands, StyleMap style)
	{
		Group group = new Group(style);
		for (int i = 0; i < commands.size(); i++)
		{
			AppCommand c = (AppCommand) commands.elementAt(i);
			SubMenuItem item = new SubMenuItem(c, group, null);
			if (c.getSubCommands() != null)
			{
				item.cascading = true;
				// A submenu gets no style of its own, and its parent is the menu item that opens
				// it.
				item.subMenu = createMenu(c.getSubCommands(), null);
				item.subMenu.parent = item;
			}
			group.append(item);
		}
		return group;
	}

	private void closeMenu()
	{
		if (this.menu != null)
		{
			this.menu.detach();
			this.menu = null;
		}
	}
}
