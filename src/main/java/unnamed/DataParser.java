package unnamed;

import java.io.IOException;
import java.util.Vector;

public class DataParser {

    private TokenReader tokenizer = new TokenReader();

    public DataParser() {
        tokenizer = new TokenReader();
    }

    public Vector parseTimeEntries(String dataString) {
        Vector entries = new Vector();
        String[] timeKeys = new String[]{"", ""};

        StringSource stringSource = new StringSource(dataString);
        try {
            tokenizer.setSource(stringSource);

            tokenizer.nextType();
            tokenizer.nextType();
            tokenizer.readValue();
            tokenizer.nextType();
            // token type 3 ends the list
            while (tokenizer.nextType() != 3) {
                timeKeys[0] = tokenizer.readField(null, "time_end");
                timeKeys[1] = tokenizer.readValue();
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
        } catch (ParseException pe) {
            if (entries != null) {
                return entries;
            } else {
                return null;
            }
        }
    }

    public Vector parseIdEntries(String dataString) {
        Vector entries = new Vector();
        StringSource stringSource = new StringSource(dataString);
        try {
            tokenizer.setSource(stringSource);
            tokenizer.nextType();
            // token type 3 ends the list
            while (tokenizer.nextType() != 3) {
                String key = tokenizer.readField(null, "id");
                String value = tokenizer.readValue();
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
        } catch (ParseException pe) {
            if (entries != null) {
                return entries;
            } else {
                return null;
            }
        }
    }
}
