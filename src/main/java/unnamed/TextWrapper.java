package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * <p>Splits a text into lines that fit a width.</p>
 */
public final class TextWrapper
{
	private TextWrapper()
	{
		// static methods only
	}

	/**
	 * Splits the text at line breaks and spaces into lines no wider than maxWidth;
	 * a longer word is split by characters.
	 *
	 * @param text the text
	 * @param font the font of the text
	 * @param maxWidth the width of a line
	 * @param maxHeight the height of all lines, 0 or less for any height
	 * @param anchor the text's alignment, which does not change the lines
	 * @param suffixStr ends the last line when lines are cut off, may be null
	 * @param suffixLen the width of suffixStr
	 * @return the lines
	 */
	public static String[] wrap(String text, Font font, int maxWidth, int maxHeight, int anchor, String suffixStr, int suffixLen)
	{
		// Even empty text gives one line, "", because each paragraph adds its last line. A
		// trailing '\n' adds an empty line.
		Vector lines = new Vector();
		int start = 0;
		int end;
		do
		{
			end = text.indexOf('\n', start);
			wrapParagraph(text.substring(start, end == -1 ? text.length() : end), font, maxWidth, lines);
			start = end + 1;
		}
		while (end != -1);

		int lineHeight = font.getHeight();
		// Example: lineHeight 16, maxHeight 50 and five lines: 80 > 50, so three lines are kept.
		if (maxHeight > 0 && lines.size() * lineHeight > maxHeight)
		{
			// Keeps at least one line, even when maxHeight is less than one line's height.
			int count = Math.max(1, maxHeight / lineHeight);
			lines.setSize(count);
			if (suffixStr != null)
			{
				String last = (String) lines.lastElement();
				// Drops characters until the line plus the suffix fits in maxWidth. suffixLen must
				// be the suffix's real width.
				while (last.length() > 0 && font.stringWidth(last) > maxWidth - suffixLen)
				{
					last = last.substring(0, last.length() - 1);
				}
				lines.setElementAt(last + suffixStr, count - 1);
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	private static void wrapParagraph(String text, Font font, int maxWidth, Vector lines)
	{
		String line = "";
		int start = 0;
		int end;
		do
		{
			end = text.indexOf(' ', start);
			String word = text.substring(start, end == -1 ? text.length() : end);
			start = end + 1;
			// Runs of spaces give empty words, so the spaces stay where the line fits.
			String joined = line.length() == 0 ? word : line + ' ' + word;
			if (font.stringWidth(joined) <= maxWidth)
			{
				line = joined;
				continue;
			}
			if (line.length() != 0)
			{
				lines.addElement(line);
			}
			line = word;
			// split a word that is wider than a line:
			while (font.stringWidth(line) > maxWidth && line.length() > 1)
			{
				int count = line.length() - 1;
				// count never goes below 1, so each piece holds a character and the word gets
				// shorter.
				while (count > 1 && font.substringWidth(line, 0, count) > maxWidth)
				{
					count--;
				}
				lines.addElement(line.substring(0, count));
				line = line.substring(count);
			}
		}
		while (end != -1);
		lines.addElement(line);
	}
}
