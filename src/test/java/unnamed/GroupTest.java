/*
 * Drives focus, scrolling and menus through the emulator. Each test builds a MenuPanel of
 * ItemLabels with the Emulator helpers, sends key or pointer events on the event thread, then
 * reads panel and item fields directly. Tests that check positions paint first so the layout
 * exists. The submenu test reaches the submenu through Emulator.openSubmenu, which presses the
 * left soft key and then FIRE on the first menu entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;

public class GroupTest extends InEmulator
{
	@Test
	public void downAndUpMoveTheFocusOverInteractiveItemsAndSkipPlainOnes()
	{
		ItemLabel a = Emulator.item("A", this.ok);
		ItemLabel b = Emulator.item("B", this.ok);
		// The plain label gets no default command, so DOWN from a lands on b and passes over it.
		MenuPanel panel = Emulator.showPanel(a, new ItemLabel(null, "plain", null), b);
		assertSame(a, panel.focusedItem);
		Emulator.gameKey(Canvas.DOWN);
		assertSame(b, panel.focusedItem);
		// a has its own style back:
		assertEquals("text", a.state.label);
		Emulator.gameKey(Canvas.UP);
		assertSame(a, panel.focusedItem);
	}

	@Test
	public void focusOnAnItemBelowTheViewScrollsItIntoViewAndUpPastTheFirstScrollsToTheTop()
	{
		ItemLabel[] items = new ItemLabel[20];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = Emulator.item("Item " + i, this.ok);
		}
		// Three lines make the first item taller, so the last items sit well below the view.
		items[0].setText("Item 0\ntwo\nthree");
		MenuPanel panel = Emulator.showPanel(items);
		Emulator.paint();
		for (int i = 1; i < items.length; i++)
		{
			Emulator.gameKey(Canvas.DOWN);
		}
		ItemLabel last = items[items.length - 1];
		assertSame(last, panel.focusedItem);
		assertTrue(panel.content.scrollOffset < 0);
		// After focusing the last item, its bottom edge lines up exactly with the bottom of the
		// view.
		assertEquals(panel.viewHeight, last.getAbsoluteY() + last.contentHeight);
		// the content gets shorter while the view is at its end: the offset comes back in range
		Emulator.run(() -> items[0].setText("Item 0"));
		Emulator.paint();
		assertEquals(panel.viewHeight, last.getAbsoluteY() + last.contentHeight);
		for (int i = 0; i < items.length; i++)
		{
			Emulator.gameKey(Canvas.UP);
		}
		assertSame(items[0], panel.focusedItem);
		// UP past the first item brings the offset back to 0, the top of the content.
		assertEquals(0, panel.content.scrollOffset);
	}

	@Test
	public void aTapOnAnItemFocusesItAndRunsItsDefaultCommand()
	{
		ItemLabel b = Emulator.item("B", this.ok);
		MenuPanel panel = Emulator.showPanel(Emulator.item("A", this.ok), b);
		panel.setCommandHandler(this.handler);
		Emulator.paint();
		// The tap point is 10 pixels in from b's left edge and half its height down, so it falls
		// inside b and not inside a.
		Emulator.tap(b.getAbsoluteX() + 10, b.getAbsoluteY() + b.contentHeight / 2);
		assertSame(b, panel.focusedItem);
		assertEquals(Arrays.asList(this.ok), this.handler.commands);
	}

	@Test
	public void theSubmenuOfACascadingEntryOpensBesideItAndItsEntriesArePickedByKeysAndByATap()
	{
		AppCommand first = new AppCommand("First", Command.SCREEN, 1);
		AppCommand second = new AppCommand("Second", Command.SCREEN, 2);
		MenuPanel panel = Emulator.showPanelWithSubmenu(Emulator.item("A", this.ok), first, second, this.handler);

		SubMenuItem entry = Emulator.openSubmenu(panel);
		Emulator.paint();
		assertEquals(0, entry.subMenu.focusIndex);
		// An x above 0 shows the submenu opens beside the menu rather than at the left screen
		// edge.
		assertTrue(entry.subMenu.x > 0);
		Emulator.gameKey(Canvas.DOWN);
		Emulator.gameKey(Canvas.FIRE);
		assertNull(panel.menu);
		// DOWN then FIRE picks the second entry, closes the whole menu, and the handler receives
		// only second.
		assertEquals(Arrays.asList(second), this.handler.commands);

		entry = Emulator.openSubmenu(panel);
		Emulator.paint();
		FormItem firstEntry = entry.subMenu.getItem(0);
		// the submenu's place is relative to the menu item's origin, not to its content:
		final int x = firstEntry.getAbsoluteX() - entry.innerX + 10;
		final int y = firstEntry.getAbsoluteY() - entry.innerY + firstEntry.contentHeight / 2;
		// a drag on the entry runs nothing:
		Emulator.run(() -> {
			Emulator.canvas().pointerPressed(x, y);
			Emulator.canvas().pointerDragged(x, y + 1);
		});
		assertEquals(Arrays.asList(second), this.handler.commands);
		// A press and release at the same point count as a tap and pick first.
		Emulator.tap(x, y);
		assertNull(panel.menu);
		assertEquals(Arrays.asList(second, first), this.handler.commands);
	}
}
