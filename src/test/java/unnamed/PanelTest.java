/*
 * Tests MenuPanel command handling and layout in the emulator. It covers FIRE and the clear key on
 * the focused item, the soft-key command menu, an item's own command listener, relayout on a size
 * change with a landscape style, and a ListPanel going back to the previous screen. The panel
 * helper shows the items and connects this test's recording handler, so handler.commands holds
 * only commands sent to the panel's handler.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;

public class PanelTest extends InEmulator
{
	/**
	 * Shows the items, then registers the recording handler on the new panel.
	 */
	private MenuPanel panel(FormItem... items)
	{
		MenuPanel panel = Emulator.showPanel(items);
		panel.setCommandHandler(this.handler);
		return panel;
	}

	@Test
	public void fireRunsTheDefaultCommandWithThePressedStyleWhileHeld()
	{
		ItemLabel a = Emulator.item("A", this.ok);
		panel(a);
		// While FIRE is held, the item shows its pressed style and no command has run; release
		// runs the default command and returns the item to focused.
		Emulator.press(Emulator.code(Canvas.FIRE));
		assertEquals("pressed", a.state.label);
		assertTrue(this.handler.commands.isEmpty());
		Emulator.release(Emulator.code(Canvas.FIRE));
		assertEquals("focused", a.state.label);
		assertEquals(Arrays.asList(this.ok), this.handler.commands);
	}

	@Test
	public void theClearKeyRunsTheItemsCancelCommand()
	{
		AppCommand cancel = new AppCommand("Back", Command.CANCEL, 1);
		ItemLabel a = Emulator.item("A", this.ok);
		a.addCommand(cancel);
		panel(a);
		// The item's CANCEL command, not its default one, must reach the panel handler for this
		// key.
		Emulator.key(-8);
		assertEquals(Arrays.asList(cancel), this.handler.commands);
	}

	@Test
	public void theLeftSoftKeyOpensTheMenuWhoseEntriesReachTheHandlerAndTheRightSoftKeyClosesIt()
	{
		AppCommand first = new AppCommand("First", Command.SCREEN, 1);
		AppCommand second = new AppCommand("Second", Command.SCREEN, 2);
		MenuPanel panel = panel(Emulator.item("A", this.ok));
		panel.addCommand(first);
		panel.addCommand(second);
		Emulator.key(Emulator.LEFT_SOFT);
		// the panel's commands and the focused item's:
		assertEquals(3, panel.menu.getItemCount());
		// DOWN then FIRE picks the second entry; the menu closes and only second reaches the
		// handler.
		Emulator.gameKey(Canvas.DOWN);
		Emulator.gameKey(Canvas.FIRE);
		assertNull(panel.menu);
		assertEquals(Arrays.asList(second), this.handler.commands);

		Emulator.key(Emulator.LEFT_SOFT);
		assertNotNull(panel.menu);
		// The right soft key closes the menu without running anything, so the handler still holds
		// one command.
		Emulator.key(Emulator.RIGHT_SOFT);
		assertNull(panel.menu);
		assertEquals(1, this.handler.commands.size());
	}

	@Test
	public void aCommandOfTheFocusedItemChosenInTheMenuGoesToTheItemsListener()
	{
		final Emulator.Handler listener = new Emulator.Handler();
		ItemLabel a = Emulator.item("A", this.ok);
		// The listener passes the item's command on to a recording handler, with null as the
		// screen.
		a.setCommandListener((c, item) -> listener.commandAction(c, null));
		panel(a);
		Emulator.key(Emulator.LEFT_SOFT);
		Emulator.gameKey(Canvas.FIRE);
		assertEquals(Arrays.asList(this.ok), listener.commands);
		// The focused item's command goes to its listener and not to the panel handler.
		assertTrue(this.handler.commands.isEmpty());
	}

	@Test
	public void sizeChangedLaysTheItemsOutForTheNewWidthAndGivesThemTheLandscapeStyle()
	{
		StyleMap landscape = new StyleMap("wide", 20, null, null, null, null);
		// The portrait style holds the landscape style as its only value. The test expects b to
		// use it after the size changes to 120 x 100, and to go back to portrait afterwards.
		StyleMap portrait = new StyleMap("tall", 20, null, null, new short[] { 397 }, new Object[] { landscape });
		ItemLabel a = Emulator.item("A", this.ok);
		ItemLabel b = new ItemLabel(null, "B", portrait);
		panel(a, b);
		final GameCanvas canvas = Emulator.canvas();
		final int width = canvas.getWidth();
		final int height = canvas.getHeight();
		Emulator.paint();
		assertEquals(width, a.contentWidth);
		assertSame(portrait, b.state);
		// The finally restores the canvas size so later tests sharing this JVM's one emulator see
		// the original screen.
		try
		{
			Emulator.run(() -> canvas.sizeChanged(120, 100));
			Emulator.paint();
			assertEquals(120, a.contentWidth);
			assertSame(landscape, b.state);
		}
		finally
		{
			Emulator.run(() -> canvas.sizeChanged(width, height));
		}
		assertSame(portrait, b.state);
	}

	@Test
	public void aListPanelReturnsOnBackToTheScreenShownBeforeIt()
	{
		MenuPanel first = panel(Emulator.item("A", this.ok));
		ListPanel list = new ListPanel();
		list.append(Emulator.item("B", this.ok));
		list.addCommand(new AppCommand("Back", Command.BACK, 1));
		Emulator.show(list);
		// screen holds the screen shown before the list, here first.
		assertSame(first, list.screen);
		// Firing the menu's only entry, Back, returns to first and makes it the current menu; Back
		// never reaches the handler.
		Emulator.key(Emulator.LEFT_SOFT);
		Emulator.gameKey(Canvas.FIRE);
		assertSame(first, Emulator.canvas().getCurrentScreen());
		assertSame(first, AppState.currentMenu);
		assertTrue(this.handler.commands.isEmpty());
	}
}
