/*
 * Checks the panel the MIDlet builds at startup. After the splash it is painted mostly white with
 * the second item focused. FIRE on that item writes "Select: " plus its text into the first item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest
{
	@Test
	public void theSplashEndsAndThePanelOfItemsIsPainted() throws Exception
	{
		MenuPanel panel = Emulator.start();
		// Shown again because other test classes in the same JVM may have replaced the screen.
		Emulator.show(panel);
		assertSame(panel, Emulator.canvas().getCurrentScreen());
		assertSame(panel, AppState.currentMenu);
		Emulator.Screenshot shot = Emulator.paint();
		// the splash is a gray fill, the panel white with the focused item's background on it:
		assertTrue(shot.count(0xffffff, 0, 0, shot.width, shot.height) > shot.width * shot.height / 2);
		FormItem focused = panel.focusedItem;
		assertSame(panel.content.getItem(1), focused);
		// The pixel near the focused item's right end must be its focus background colour.
		assertEquals(0xc8d8ff, shot.inside(focused));
	}

	@Test
	public void theChosenItemAndCommandAreShownInTheFirstItem() throws Exception
	{
		MenuPanel panel = Emulator.start();
		Emulator.show(panel);
		Emulator.gameKey(Canvas.FIRE);
		ItemLabel status = (ItemLabel) panel.content.getItem(0);
		assertEquals("Select: " + ((ItemLabel) panel.focusedItem).getText(), status.getText());
	}
}
