/*
 * Pairs a key string with a value string, both fixed at construction and neither checked for null.
 */
package unnamed;

/**
 * <p>A key with its value.</p>
 */
public class KeyValue
{
	private final String key;

	private final String value;

	public KeyValue(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return this.key;
	}

	public String getValue()
	{
		return this.value;
	}
}
