/*
 * Turns XML text into Vectors of two-string entries, using one kXML pull parser shared by both
 * methods. parseTimeEntries pairs each list child's "time_end" attribute with its text as a String
 * array, and parseIdEntries pairs each child's "id" attribute with its text as a KeyValue. Each
 * call restarts the shared parser with setInput, so calls must not overlap. On an I/O or parse
 * error, the entries gathered so far are returned.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DataParser {

    private KXmlParser parser = new KXmlParser();

    public DataParser() {
        parser = new KXmlParser();
    }

    public Vector parseTimeEntries(String dataString) {
        Vector entries = new Vector();
        String[] timeKeys = new String[]{"", ""};

        StringReader reader = new StringReader(dataString);
        try {
            parser.setInput(reader);

            // Skips the root start tag and a first child whose text is read and discarded, then
            // stops on the start tag of the element holding the entries.
            parser.nextTag();
            parser.nextTag();
            parser.nextText();
            parser.nextTag();
            // an end tag ends the list
            while (parser.nextTag() != XmlPullParser.END_TAG) {
                timeKeys[0] = parser.getAttributeValue(null, "time_end");
                // nextText leaves the parser on this element's end tag, so the next nextTag
                // reaches the following sibling or the list's closing tag.
                timeKeys[1] = parser.nextText();
                if (timeKeys[0]!= null && timeKeys[1] != null) {
                    entries.addElement(new String[]{timeKeys[0], timeKeys[1]});
                }
            }

            return entries;
        } catch (IOException io) {
            if (entries != null) {
                return entries;
            } else {
                return null;
            }
        } catch (XmlPullParserException pe) {
            if (entries != null) {
                return entries;
            } else {
                return null;
            }
        }
    }

    public Vector parseIdEntries(String dataString) {
        Vector entries = new Vector();
        StringReader reader = new StringReader(dataString);
        try {
            parser.setInput(reader);
            // Only the root start tag is skipped, since its direct children are the entries.
            parser.nextTag();
            // an end tag ends the list
            while (parser.nextTag() != XmlPullParser.END_TAG) {
                String key = parser.getAttributeValue(null, "id");
                String value = parser.nextText();
                if (key != null && value != null) {
                    entries.addElement(new KeyValue(key, value));
                }
            }
            return entries;
        } catch (IOException io) {
            if (entries != null) {
                return entries;
            } else {
                return null;
            }
        } catch (XmlPullParserException pe) {
            if (entries != null) {
                return entries;
            } else {
                return null;
            }
        }
    }
}
