/*
 * Checks that painting applies the style's colours: the focused item gets the focused background
 * and a border colour on its top edge, and both move to the next item when DOWN is pressed. The
 * command menu opened with the left soft key gets its grey background and a dark shadow along its
 * right side. Shadows and lines painted straight into an image are checked too. An item whose
 * default label has no style ends up with the shared AppState.emptyState.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The stylesheet in AppState, as the items are painted with it.
 */
public class StyleTest extends InEmulator
{
	/**
	 * Expected RGB of the focused item's background, in the form the screenshot returns, without
	 * alpha.
	 */
	private static final int FOCUSED = 0xc8d8ff;

	private static final int FOCUSED_BORDER = 0x3060c0;

	@Test
	public void theFocusedItemIsPaintedWithTheFocusedBackgroundAndBorderAndLosesThemWhenTheFocusMovesOn()
	{
		ItemLabel a = Emulator.item("A", this.ok);
		ItemLabel b = Emulator.item("B", this.ok);
		Emulator.showPanel(a, b);
		Emulator.Screenshot shot = Emulator.paint();
		assertEquals(FOCUSED, shot.inside(a));
		// The border is sampled at the midpoint of the item's top edge: its absolute Y, half its
		// content width across.
		assertEquals(FOCUSED_BORDER, shot.at(a.getAbsoluteX() + a.contentWidth / 2, a.getAbsoluteY()));
		assertEquals(0xffffff, shot.inside(b));

		// DOWN moves the focus from a to b, so the next paint must show white at both of a's
		// sample points.
		Emulator.gameKey(Canvas.DOWN);
		shot = Emulator.paint();
		assertEquals(0xffffff, shot.inside(a));
		assertEquals(0xffffff, shot.at(a.getAbsoluteX() + a.contentWidth / 2, a.getAbsoluteY()));
		assertEquals(FOCUSED, shot.inside(b));
		assertEquals(FOCUSED_BORDER, shot.at(b.getAbsoluteX() + b.contentWidth / 2, b.getAbsoluteY()));
	}

	@Test
	public void theCommandMenuIsPaintedWithItsBackgroundAndItsShadowBorder()
	{
		MenuPanel panel = Emulator.showPanel(Emulator.item("A", this.ok));
		panel.addCommand(new AppCommand("Other", Command.SCREEN, 1));
		Emulator.key(Emulator.LEFT_SOFT);
		Emulator.Screenshot shot = Emulator.paint();
		Group menu = panel.menu;
		// the first entry is focused, the second has the menu's background:
		assertEquals(0xf0f0f0, shot.inside(menu.getItem(1)));
		// One pixel right of the menu's drawn width, halfway down its content; a blue byte under
		// 0x80 means dark shadow, not the white panel.
		int shadow = shot.at(menu.drawWidth, menu.y + menu.contentHeight / 2);
		assertTrue(Integer.toHexString(shadow), (shadow & 0xff) < 0x80);

		// a shadow whose arc is wider than high, and lines given from their right or lower end:
		Image image = Image.createImage(80, 60);
		// The shadow fills a 50 by 30 area at (10,10), so (30,40) lies just below the area's
		// bottom edge, where the shadow must be dark.
		new RoundCornerShadow(0xa0000000, 0x00000000, 3, 0, 8, 4).paint(10, 10, 50, 30, image.getGraphics());
		// Drawn from its right end, (70,45), to (60,45); the point (65,45) on this line must come
		// back black.
		GraphicsHelper.drawColoredLine(0xff000000, 70, 45, 60, 45, image.getGraphics());
		// Drawn from its lower end up to (70,49); (69,50) lies on the line, while (61,50) is off
		// it and stays white.
		GraphicsHelper.drawColoredLine(0xff000000, 60, 59, 70, 49, image.getGraphics());
		shot = new Emulator.Screenshot(image);
		assertTrue((shot.at(30, 40) & 0xff) < 0x80);
		assertEquals(0, shot.at(65, 45));
		assertEquals(0, shot.at(69, 50));
		assertEquals(0xffffff, shot.at(61, 50));
	}

	@Test
	public void anItemWhoseStyleIsMissingFallsBackToTheEmptyStyle()
	{
		// The overridden default label "unknown" is expected to have no style, so after a paint
		// this item's state must be the shared emptyState.
		ItemLabel odd = new ItemLabel(null, "odd", null)
		{
			protected String getDefaultLabel()
			{
				return "unknown";
			}
		};
		ItemLabel text = new ItemLabel(null, "text", null);
		Emulator.showPanel(odd, text);
		Emulator.paint();
		assertSame(AppState.emptyState, odd.state);
		assertEquals("text", text.state.label);
	}
}
