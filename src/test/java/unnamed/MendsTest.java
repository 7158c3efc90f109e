/*
 * Exercises three pointer and key paths in the emulator. The first is paging and dragging on the
 * scroll bar at the right screen edge. The second is number keys and LEFT inside an open submenu.
 * The third is pointer events sent through a CanvasBridge wrapped around the canvas. Each test
 * reads MenuPanel, submenu and handler state right after its events, because Emulator.run finishes
 * them on the event thread before returning.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;

/**
 * The jobs that the mended names in ScrollBar, SubMenuItem and CanvasBridge make work.
 */
public class MendsTest extends InEmulator
{
	@Test
	public void aTapOnTheScrollBarAboveTheThumbScrollsHalfAPageUpAndADragMovesTheView()
	{
		ItemLabel[] items = new ItemLabel[30];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = Emulator.item("Item " + i, this.ok);
		}
		final MenuPanel panel = Emulator.showPanel(items);
		// Scrolling far past the end clamps the offset to the bottom, which is read back as bottom
		// after a paint.
		Emulator.run(() -> panel.scrollTo(-10000, false));
		Emulator.paint();
		final int bottom = panel.content.scrollOffset;
		// The view must be more than a page from the top, so a half-page step up from the bottom
		// stays in range rather than clamping to 0.
		assertTrue(bottom < -panel.pageStep);
		final int x = Emulator.canvas().getWidth() - 1;
		// The right-most column at y 0 is on the scroll bar track above the thumb while the view
		// is at the bottom.
		Emulator.tap(x, 0);
		assertEquals(bottom + panel.pageStep / 2, panel.content.scrollOffset);

		Emulator.run(() -> {
			Emulator.canvas().pointerPressed(x, 0);
			// Dragging down to the view height takes the view back to the bottom; dragging to 0
			// then takes it to the top.
			Emulator.canvas().pointerDragged(x, panel.viewHeight);
		});
		assertEquals(bottom, panel.content.scrollOffset);
		Emulator.run(() -> {
			Emulator.canvas().pointerDragged(x, 0);
			Emulator.canvas().pointerReleased(x, 0);
		});
		assertEquals(0, panel.content.scrollOffset);
		// a tap on the track after a drag pages again:
		Emulator.run(() -> panel.scrollTo(-10000, false));
		Emulator.paint();
		Emulator.tap(x, 0);
		assertEquals(bottom + panel.pageStep / 2, panel.content.scrollOffset);
	}

	@Test
	public void theOpenSubmenuTakesTheNumberKeysAndTheLeftKeyClosesIt()
	{
		AppCommand second = new AppCommand("Second", Command.SCREEN, 2);
		MenuPanel panel = Emulator.showPanelWithSubmenu(Emulator.item("A", this.ok),
				new AppCommand("First", Command.SCREEN, 1), second, this.handler);
		SubMenuItem entry = Emulator.openSubmenu(panel);
		assertEquals(0, entry.subMenu.focusIndex);

		// Key 2 presses the second entry, index 1, and its command runs only on release.
		Emulator.press(Canvas.KEY_NUM2);
		assertTrue(entry.subMenu.getItem(1).pressed);
		Emulator.release(Canvas.KEY_NUM2);
		assertEquals(Arrays.asList(second), this.handler.commands);
		assertNull(panel.menu);

		entry = Emulator.openSubmenu(panel);
		// the key just past the last entry:
		Emulator.key(Canvas.KEY_NUM3);
		assertEquals(0, entry.subMenu.focusIndex);

		Emulator.gameKey(Canvas.LEFT);
		// LEFT leaves the submenu, so its focus becomes -1, but keeps the main menu open.
		assertEquals(-1, entry.subMenu.focusIndex);
		assertNotNull(panel.menu);
	}

	@Test
	public void aPointerReleasedOnTheRestartBridgeReachesThePanel()
	{
		final ItemLabel a = Emulator.item("A", this.ok);
		Emulator.showPanel(a).setCommandHandler(this.handler);
		Emulator.paint();
		// A new bridge over the current canvas; its press and release inside item a must run a's
		// default command.
		final CanvasBridge bridge = new CanvasBridge(Emulator.canvas());
		Emulator.run(() -> {
			bridge.pointerPressed(a.getAbsoluteX() + 10, a.getAbsoluteY() + 5);
			bridge.pointerReleased(a.getAbsoluteX() + 10, a.getAbsoluteY() + 5);
		});
		assertEquals(Arrays.asList(this.ok), this.handler.commands);
	}
}
