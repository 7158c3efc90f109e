/*
 * Holds a component's style as parallel arrays of short keys and values, looked up by linear scan
 * where the first matching key wins. It turns those entries into typed values, a lazily built
 * Font, and margin and padding pixels resolved against a container size. The values array must be
 * at least as long as keys, and a null keys array makes every lookup return null. Typed getters
 * cast the stored value, so a value of another type throws ClassCastException.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Represents component's style.
 */
public class StyleMap {
	public static final Boolean TRUE_VALUE = Boolean.TRUE;
	public static final Boolean FALSE_VALUE = Boolean.FALSE;
	
	public transient String label;
	public Drawable background;
	public Border border;
	
	private Font font;

	public int flags;

	private short[] keys;
	
	private Object[] values;
	
	public StyleMap() {
		// Builds a style with flags 20 and no entries, so every key lookup returns null.
		this(null, 20, null, null, null, null);
	}

	public StyleMap(String label, int flags, Drawable background, Border border, short[] keys, Object[] values) {
		this.label = label;
		this.flags = flags;
		this.background = background;
		this.border = border;
		this.keys = keys;
		this.values = values;
	}
	
	public String getString(int key) {
		if (keys == null) return null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == key) {
				Object res = values[i];
				if (res == null) return null;
				return res.toString();
			}
		}
		return null;
	}
	
	public Object getObject(int key) {
		if (keys == null) return null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == key) return values[i];
		}
		return null;
	}
	
	public Integer getInt(int key) {
		if (keys == null) return null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == key) {
				Object res = values[i];
				// A MappedInteger is unwrapped through getValue; any other non-null value must be
				// an Integer or the cast throws.
				if (res instanceof MappedInteger) return ((MappedInteger) res).getValue();
				return (Integer) res;
			}
		}
		return null;
	}
	
	public MappedInteger getRef(int key) {
		if (keys == null) return null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == key) {
				return (MappedInteger) values[i];
			}
		}
		return null;
	}
	
	public Boolean getBoolean(int key) {
		if (keys == null) return null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] == key) {
				return (Boolean) values[i];
			}
		}
		return null;
	}
	
	public void flush() {
		if (background != null) background.clear();
	}
	
	public int getFontColor() {
		// The font color is stored under key -17 as a MappedInteger and resolved on each call; it
		// is 0 when absent.
		MappedInteger mi = getRef(-17);
		if (mi != null) {
			return mi.resolve();
		}
		return 0;
	}
	
	public Font getFont() {
		// The font is cached only once built. When no style, numeric size or face entry exists,
		// font stays null, this block reruns on each call, and null is returned, which
		// TextPainter.getFont replaces with the default font.
		if (font == null) {
			int face;
			int style;
			int size;
			
			boolean styleMapped = false;
			// query font's style.
			Integer intValue = getInt(-14);
			if (intValue != null) {
				style = intValue.intValue();
				styleMapped = true;
			} else {
				style = Font.STYLE_PLAIN;
			}
			
			// query font's size, either as a length or as a size constant.
			LengthValue sizeValue = null;
			Object sizeObject = getObject(-15);
			// A LengthValue size does not set styleMapped on its own, so it only chooses the size
			// when another font entry is present.
			if (sizeObject instanceof LengthValue) {
				sizeValue = (LengthValue) sizeObject;
				size = Font.SIZE_MEDIUM;
			} else {
				intValue = getInt(-15);
				if (intValue != null) {
					size = intValue.intValue();
					styleMapped = true;
				} else {
					size = Font.SIZE_MEDIUM;
				}
			}
			
			// query font's face.
			intValue = getInt(-16);
			if (intValue != null) {
				face = intValue.intValue();
				styleMapped = true;
			} else {
				face = Font.FACE_SYSTEM;
			}
			
			// create font instance using style mapped flag.
			if (styleMapped) {
				if (sizeValue != null) {
					int optimal;
					// Percent sizes are judged against 100: a percent value of 80 resolves to 80,
					// below 100, giving SIZE_SMALL, while exactly 100 keeps SIZE_MEDIUM.
					if (sizeValue.isPercent()) {
						optimal = sizeValue.resolve(100);
						
						if (optimal < 100) {
							size = Font.SIZE_SMALL;
						} else if (optimal > 100) {
							size = Font.SIZE_LARGE;
						} else {
							size = Font.SIZE_MEDIUM;
						}
					} else {
						// Pixel sizes pick the font whose height is nearest. With small, medium
						// and large heights 12, 16 and 20 and a value of 13, medium differs by 3
						// and small by 1, so SIZE_SMALL is chosen. Medium wins ties, and small is
						// tested before large.
						optimal = sizeValue.resolve(100);
						int diff = Math.abs(Font.getFont(face, style, Font.SIZE_MEDIUM).getHeight() - optimal);
						
						if (Math.abs(Font.getFont(face, style, Font.SIZE_SMALL).getHeight() - optimal) < diff) {
							size = Font.SIZE_SMALL;
						} else if (Math.abs(Font.getFont(face, style, Font.SIZE_LARGE).getHeight() - optimal) < diff) {
							size = Font.SIZE_LARGE;
						}
					}
					
					font = Font.getFont(face, style, size);
				} else {
					font = Font.getFont(face, style, size);
				}
			}
		}
		return font;
	}

	private int resolveLength(LengthValue value, int containerSize) {
		// Without a specific entry this falls back to the entry under key 32712, and with neither
		// the margin is 0. getMarginLeft and getMarginRight always take this fallback.
		if (value == null) value = (LengthValue) getObject(32712);
		if (value != null) {
			return value.resolve(containerSize);
		}
		
		return 0;
	}
	
	public int getMarginLeft(int containerSize) {
		return resolveLength(null, containerSize);
	}

	public int getMarginRight(int containerSize) {
		return resolveLength(null, containerSize);
	}

	public int getMarginTop(int containerSize) {
		return resolveLength((LengthValue) getObject(-4), containerSize);
	}

	public int getMarginBottom(int containerSize) {
		return resolveLength((LengthValue) getObject(-5), containerSize);
	}
	
	private int resolvePadding(LengthValue value, int containerSize) {
		// Padding falls back to the entry under key -6, and to 1 pixel when that is missing too.
		if (value == null) value = (LengthValue) getObject(-6);
		if (value != null) {
			return value.resolve(containerSize);
		}

		return 1;
	}
	
	public int getPaddingLeft(int containerSize) {
		return resolvePadding(null, containerSize);
	}

	public int getPaddingRight(int containerSize) {
		return resolvePadding((LengthValue) getObject(-8), containerSize);
	}

	public int getPaddingTop(int containerSize) {
		return resolvePadding(null, containerSize);
	}

	public int getPaddingBottom(int containerSize) {
		return resolvePadding((LengthValue) getObject(-10), containerSize);
	}

	public int getPaddingHorizontal(int containerSize) {
		return resolvePadding((LengthValue) getObject(-11), containerSize);
	}

	public int getPaddingVertical(int containerSize) {
		return resolvePadding(null, containerSize);
	}

}
