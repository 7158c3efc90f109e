package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text painter which additionally draws shadow text under
 * the main text.
 */
public class ShadowTextPainter extends TextPainter {
	public int textColor;
	
	/**
	 * Shadow x offset.
	 */
	public int shadowX = 1;
	
	/**
	 * Shadow y offset.
	 */
	public int shadowY = 1;

	public void applyStyle(StyleMap style, boolean size) {
		super.applyStyle(style, size);
		// Key 89 overrides textColor. When the key is absent, the previous value is kept.
		Integer color = style.getInt(89);
		if (color != null) {
			textColor = color.intValue();
		}
	}

	public void drawText(String text, int color, int tx, int ty, int alignType, Graphics g) {
		// The shadow is drawn first, shifted by shadowX/shadowY, so the main text in color covers
		// it.
		g.setColor(textColor);
		g.drawString(text, tx + shadowX, ty + shadowY, alignType);
		g.setColor(color);		
		g.drawString(text, tx, ty, alignType);
	}
}
