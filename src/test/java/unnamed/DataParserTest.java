/*
 * Checks DataParser on short markup strings. parseTimeEntries gives one String pair of end time
 * and text per entry, in document order. parseIdEntries gives KeyValue pairs, drops entries
 * without an id, and on broken input returns what it had read before the break.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class DataParserTest
{
	private final DataParser parser = new DataParser();

	@Test
	public void parseTimeEntriesGivesTheEndTimeAndTextOfEachEntryInOrder()
	{
		Vector entries = this.parser.parseTimeEntries("<s><title>Day</title><list>"
				+ "<e time_end=\"10:00\">Breakfast</e><e time_end=\"13:00\">Lunch</e></list></s>");
		assertEquals(2, entries.size());
		assertArrayEquals(new String[] { "10:00", "Breakfast" }, (String[]) entries.elementAt(0));
		assertArrayEquals(new String[] { "13:00", "Lunch" }, (String[]) entries.elementAt(1));
	}

	@Test
	public void parseIdEntriesSkipsEntriesWithoutAnIdAndKeepsWhatWasReadBeforeAnError()
	{
		// The middle entry has no id attribute, so only "a" and "b" remain and the count is 2.
		Vector entries = this.parser.parseIdEntries("<l><i id=\"a\">Apple</i><i>none</i><i id=\"b\">Banana</i></l>");
		assertEquals(2, entries.size());
		assertEquals("a", ((KeyValue) entries.elementAt(0)).getKey());
		assertEquals("Apple", ((KeyValue) entries.elementAt(0)).getValue());
		assertEquals("b", ((KeyValue) entries.elementAt(1)).getKey());

		// The second entry is never closed, so only the first survives; an empty string gives an
		// empty Vector.
		entries = this.parser.parseIdEntries("<l><i id=\"a\">Apple</i><i id=\"b\">Ban</l>");
		assertEquals(1, entries.size());
		assertEquals("Apple", ((KeyValue) entries.elementAt(0)).getValue());

		assertTrue(this.parser.parseIdEntries("").isEmpty());
	}
}
