package unnamed;

import java.io.IOException;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>Reads the tags of an XML document, one after the other.</p>
 */
public class TokenReader
{
	private final KXmlParser parser = new KXmlParser();

	/**
	 * Starts reading the given document.
	 *
	 * @param source the document
	 * @throws ParseException when the document can not be read
	 */
	public void setSource(StringSource source) throws ParseException
	{
		try
		{
			this.parser.setInput(source);
		}
		catch (XmlPullParserException e)
		{
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * Moves to the next start or end tag.
	 *
	 * @return 2 for a start tag, 3 for an end tag
	 */
	public int nextType() throws IOException, ParseException
	{
		try
		{
			return this.parser.nextTag();
		}
		catch (XmlPullParserException e)
		{
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * Reads the text of the current tag and moves to its end tag.
	 *
	 * @return the text
	 */
	public String readValue() throws IOException, ParseException
	{
		try
		{
			return this.parser.nextText();
		}
		catch (XmlPullParserException e)
		{
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * Gets an attribute of the current tag.
	 *
	 * @param namespace the namespace of the attribute, or null
	 * @param name the name of the attribute
	 * @return the attribute's value, null when the tag has none
	 */
	public String readField(String namespace, String name)
	{
		return this.parser.getAttributeValue(namespace, name);
	}
}
