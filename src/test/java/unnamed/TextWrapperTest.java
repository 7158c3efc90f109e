/*
 * Checks how TextWrapper.wrap breaks text to a pixel width. Lines break at "\n" and at spaces, and
 * a word wider than a line is split into pieces. A height limit keeps only the lines that fit and
 * ends the last one with the suffix, yet it always keeps at least one line.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class TextWrapperTest extends InEmulator
{
	private final Font font = Font.getDefaultFont();

	@Test
	public void linesBreakAtLineBreaksAndSpacesAndAWordWiderThanALineIsSplit()
	{
		// The width is exactly that of "one two", so those two words fit on one line and "three"
		// must start a new one.
		int width = this.font.stringWidth("one two");
		assertArrayEquals(new String[] { "one two", "three", "four" },
				TextWrapper.wrap("one two three\nfour", this.font, width, 0, 0, null, 0));
		String[] lines = TextWrapper.wrap("abcdefghijklmnopqrstuvwxyz", this.font, width, 0, 0, null, 0);
		assertTrue(lines.length > 1);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.length; i++)
		{
			// Every piece must fit the width, and joined without separators they must give back
			// the whole alphabet, so no letter is lost or added.
			assertTrue(lines[i], this.font.stringWidth(lines[i]) <= width);
			joined.append(lines[i]);
		}
		assertEquals("abcdefghijklmnopqrstuvwxyz", joined.toString());
	}

	@Test
	public void aHeightLimitKeepsTheLinesThatFitAtLeastOneAndEndsTheLastWithTheSuffix()
	{
		int width = this.font.stringWidth("one two");
		int suffixWidth = this.font.stringWidth("...");
		// A limit of two font heights allows two lines; the second is cut short after "thr" so
		// that it fits the width with "..." added.
		String[] lines = TextWrapper.wrap("one two three four", this.font, width, this.font.getHeight() * 2, 0, "...", suffixWidth);
		assertEquals(2, lines.length);
		assertEquals("one two", lines[0]);
		assertTrue(lines[1], lines[1].startsWith("thr") && lines[1].endsWith("..."));
		assertTrue(this.font.stringWidth(lines[1]) <= width);

		// A limit of 1 pixel is less than one line, yet the first line is still kept.
		assertArrayEquals(new String[] { "one two" }, TextWrapper.wrap("one two three", this.font, width, 1, 0, null, 0));
	}
}
