/*
 * Checks ItemLabel layout and painting in the emulator: a label beside or above its text, wrapping
 * to the view width, repainting after setText, and the offset of a shadow text painter. Painted
 * results are measured by counting and bounding pixels of a colour in a screenshot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemLabelTest extends InEmulator
{
	@Test
	public void aLabelStandsBesideAShortTextAndAboveALongOneThatWraps()
	{
		ItemLabel shortItem = new ItemLabel("Name:", "Ann", null);
		ItemLabel longItem = new ItemLabel("Name:", "A text far too long to stand beside its label on one line of the screen", null);
		MenuPanel panel = Emulator.showPanel(shortItem, longItem);
		Emulator.paint();
		// innerX and innerY are where the text starts inside the item; beside the label means
		// innerX is at least the label width and innerY is within the label height.
		assertTrue(shortItem.innerX >= shortItem.label.contentWidth);
		assertTrue(shortItem.innerY < shortItem.label.contentHeight);
		assertTrue(longItem.innerY >= longItem.label.contentHeight);
		assertTrue(longItem.lines.length > 2);
		for (int i = 0; i < longItem.lines.length; i++)
		{
			assertTrue(longItem.font.stringWidth(longItem.lines[i]) <= panel.viewWidth);
		}
	}

	@Test
	public void setTextChangesWhatIsPainted()
	{
		final ItemLabel a = new ItemLabel(null, "i", null);
		MenuPanel panel = Emulator.showPanel(a);
		// Black pixels across the item's row stand for the painted glyphs; eight H's should give
		// more than four times the pixels of one i.
		int before = Emulator.paint().count(0x000000, 0, a.getAbsoluteY(), panel.viewWidth, a.contentHeight);
		Emulator.run(() -> a.setText("HHHHHHHH"));
		int after = Emulator.paint().count(0x000000, 0, a.getAbsoluteY(), panel.viewWidth, a.contentHeight);
		assertEquals("HHHHHHHH", a.getText());
		assertTrue(before + " " + after, after > before * 4);
	}

	@Test
	public void aStyleWithAShadowTextPainterPaintsTheShadowOnePixelDownAndRightOfTheText()
	{
		// The keys and values are passed as parallel arrays. The test expects the red value to
		// paint as the shadow and the blue one as the text, since it looks up each colour's pixels
		// below.
		StyleMap style = new StyleMap("shadow", 20, null, null, new short[] { 88, 89, -17 },
				new Object[] { new ShadowTextPainter(), new Integer(0xff0000), new MappedInteger(0x0000ff, false) });
		ItemLabel a = new ItemLabel(null, "Hello", style);
		Emulator.showPanel(a);
		Emulator.Screenshot shot = Emulator.paint();
		int[] text = bounds(shot, 0x0000ff, a);
		int[] shadow = bounds(shot, 0xff0000, a);
		assertTrue(text[2] > text[0]);
		for (int i = 0; i < 4; i++)
		{
			// Each of the shadow's left, top, right and bottom is exactly one more than the
			// text's, so it sits one pixel right and one down.
			assertEquals(text[i] + 1, shadow[i]);
		}
	}

	// the bounds of the pixels of the color in the item: left, top, right, bottom
	private static int[] bounds(Emulator.Screenshot shot, int color, FormItem item)
	{
		// Min starts at MAX_VALUE and max at -1, so a missing colour leaves right below left; the
		// caller's text[2] > text[0] check proves the text was found.
		int[] bounds = { Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1 };
		for (int y = item.getAbsoluteY(); y < item.getAbsoluteY() + item.contentHeight; y++)
		{
			for (int x = item.getAbsoluteX(); x < item.getAbsoluteX() + item.contentWidth; x++)
			{
				if (shot.at(x, y) == color)
				{
					bounds[0] = Math.min(bounds[0], x);
					bounds[1] = Math.min(bounds[1], y);
					bounds[2] = Math.max(bounds[2], x);
					bounds[3] = Math.max(bounds[3], y);
				}
			}
		}
		return bounds;
	}
}
