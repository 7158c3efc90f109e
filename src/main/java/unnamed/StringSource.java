package unnamed;

import java.io.Reader;

/**
 * <p>Reads the characters of a string.</p>
 */
public class StringSource extends Reader
{
	private final String text;

	private int position;

	public StringSource(String text)
	{
		this.text = text;
	}

	public int read(char[] buffer, int offset, int length)
	{
		int count = Math.min(length, this.text.length() - this.position);
		if (count <= 0)
		{
			return -1;
		}
		this.text.getChars(this.position, this.position + count, buffer, offset);
		this.position += count;
		return count;
	}

	public void close()
	{
		// nothing to release
	}
}
