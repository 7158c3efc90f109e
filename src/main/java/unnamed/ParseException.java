package unnamed;

/**
 * <p>Thrown when a document can not be read.</p>
 */
public class ParseException extends Exception
{
	public ParseException(String message)
	{
		super(message);
	}
}
