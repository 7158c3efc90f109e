package unnamed;

/**
 * Length value, either in pixels or in percent of a container size.
 */
public class LengthValue {
	private int value;
	
	private boolean percent;
	
	private int scale;
	
	private String pendingText;
	
	public LengthValue(int value, boolean percent) {
		this.value = value;
		this.percent = percent;
		scale = 1;
	}
	
	/**
	 * Text that is still pending is parsed on the first resolve or isPercent call, not earlier.
	 */
	public int resolve(int containerSize) {
		if (pendingText != null) {
			parse();
		}

		if (percent) {
			// Percent values scale with the container. For example, 50% against 320 gives
			// 50*320/(1*100) = 160.
			return value * containerSize / (scale * 100);
		} else {
			return value;
		}
	}
	
	public boolean isPercent() {
		if (pendingText != null) {
			parse();
		}
		return percent;
	}
	
	/**
	 * Parses text which can contains either size in percent
	 * or size in pixels.
	 */
	private void parse() {
		String text = this.pendingText;
		int length = text.length();
		
		// The text must not be empty, because charAt(length - 1) throws on an empty string. Text
		// ending in "em" keeps pendingText set, so it is parsed again on every call.
		if (text.charAt(length - 1) == '%') {
			boolean dotFound = false;
			int dotSize = 1;
			StringBuffer sb = new StringBuffer(length);
			
			// parsing digits with an optional decimal point.
			// length - 1 for skipping % sign.
			for (int i = 0; i < length - 1; i++) {
				char ch = text.charAt(i);
				if (ch == '.') {
					if (dotFound) break;
					dotFound = true;
				} else if (Character.isDigit(ch)) {
					sb.append(ch);
				} else {
					break;
				}
				
				if (dotFound) {
					dotSize *= 10;
				}
			}
			
			this.percent = true;
			this.scale = dotSize;
			// This throws NumberFormatException when no digit comes before the first other
			// character, for example "%" on its own.
			this.value = Integer.parseInt(sb.toString());
			this.pendingText = null;		
		} else if (text.endsWith("em")) {
			// sizes in 'em' are left unparsed.
		} else {
			if (text.endsWith("px")) {
				// skip 'px' postfix and trim the remaining value.
				text = text.substring(0, length - 2).trim();
			}
			
			try {
				this.value = Integer.parseInt(text);
			} catch (NumberFormatException nex) {
				// keep only the leading digits of the string.
				StringBuffer sb = new StringBuffer(length);
				for (int i = 0; i < length - 1; i++) {
					char ch = text.charAt(i);
					if (Character.isDigit(ch)) {
						sb.append(ch);
					} else {
						break;
					}
				}
				
				// parse the remaining part
				this.value = Integer.parseInt(sb.toString());
			}
			
			this.percent = false;
			this.scale = 1;
			this.pendingText = null;
		}
	}
}
