/*
 * Base painter that measures text with the style's font and draws lines of text, leaving the
 * drawing of one string to subclasses through drawText. setStyle stores the style before
 * applyStyle runs. Measuring falls back to the platform default font when the style has none. Line
 * drawing picks an anchor from the align flags and steps down by lineHeight per line.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text paint object which is used to render content of
 * the widget.
 */
public abstract class TextPainter {
	protected transient StyleMap style;
	protected boolean visible;
	
	/**
	 * Sets the style and applies it.
	 */
	public void setStyle(StyleMap style) {
		// The field is set first so that getFont, which reads it, sees the new style during
		// applyStyle.
		this.style = style;
		applyStyle(style, false);
	}

	public void onAttach(FormItem owner) {}

	public void onDetach(FormItem owner) {}
	
	public void applyStyle(StyleMap style, boolean size) {
		
	}
	
	public boolean isOpaque() {
		return false;
	}
	
	public void animate(FormItem owner, long curTime, ClipArea area) {
		// Only opaque painters clip the owner's inner area, and this base is never opaque.
		if (isOpaque()) {
			owner.clipInner(area, 0, 0, owner.innerWidth, owner.innerHeight);
		}
	}
	
	public void drawTextLines(FormItem owner, String[] lines, int color, int x, int y,
							  int leftClip, int rightClip, int lineHeight, int topClip, int alignFlags, Graphics g) {
		drawTextLines(lines, color, x, y, leftClip, rightClip, lineHeight, topClip, alignFlags, g);		
	}
	
	public void drawTextLines(String[] texts, int color, int x, int y,
							  int leftClip, int rightClip, int lineHeight, int lineOffset, int alignFlags, Graphics g) {
		boolean rightAlignText = false;
		boolean centerText = false;
		int textAnchor = 0;
		// Both low bits set centers each line on the clip midpoint, bit 2 alone right-aligns at
		// rightClip, and otherwise lines start at x. For example, leftClip 10 and rightClip 110
		// center at 60.
		if ((alignFlags & 3) == 3) {
			centerText = true;
			textAnchor = leftClip + (rightClip - leftClip) / 2;
		} else if ((alignFlags & 2) == 2) {
			rightAlignText = true;
		}
		
		int len = texts.length;
		for (int i = 0; i < len; i++) {
			String text = texts[i];
			int tx = x;
			int ty = y;
			int alignType;
			
			if (rightAlignText) {
				tx = rightClip;
				alignType = Graphics.RIGHT;
			} else if (centerText) {
				tx = textAnchor;
				alignType = Graphics.HCENTER;
			} else {
				alignType = Graphics.LEFT;
			}
			drawText(text, color, tx, ty, alignType | Graphics.BOTTOM, g);
			// Only the first line starts at x; later lines restart at leftClip, and each line is
			// anchored at its bottom edge at y.
			x = leftClip;
			y += lineHeight;
		}
	}
	
	public abstract void drawText(String text, int color, int anchorX, int anchorY, int anchor, Graphics g);
	
	public void onStart() {}

	public void onStop() {}

	public int measureWidth(String text) {
		return getFont().stringWidth(text);
	}

	public int measureHeight() {
		return getFont().getHeight();
	}

	protected Font getFont() {
		// StyleMap.getFont returns null when no font entry exists, so the default font covers that
		// case.
		return (style == null || style.getFont() == null) ? Font.getDefaultFont() : style.getFont();
	}
	
	public String[] wrapText(String text, int textLen, Font font, int maxWidth, int maxHeight, int anchor, String suffixStr, int suffixLen) {
		return TextWrapper.wrap(text, font, maxWidth, maxHeight, anchor, suffixStr, suffixLen);
	}
	
	public String[] wrapText(FormItem owner, String text, int textLen, Font font, int maxWidth, int maxHeight, int anchor, String suffixStr, int suffixLen) {
		return wrapText(text, textLen, font, maxWidth, maxHeight, anchor, suffixStr, suffixLen);
	}

	public int measureMaxWidth(FormItem owner, String[] texts) {
		// An empty array yields 0.
		int maxWidth = 0;
		for (int i = 0; i < texts.length; i++) {
			int w = measureWidth(texts[i]);
			if (w > maxWidth) maxWidth = w;
		}
		return maxWidth;
	}
	
	public void drawChar(char ch, int x, int y, int anchor, Graphics g) {
		g.drawChar(ch, x, y, anchor);
	}
}
