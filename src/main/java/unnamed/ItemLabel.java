package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * <p>An item that shows a text, wrapped into the width it is given; also the label of every item.</p>
 */
public class ItemLabel extends FormItem
{
	// ends a text that is cut off:
	private static final String SUFFIX = "...";

	protected String text;

	protected Font font;

	protected int color;

	/**
	 * Wraps, measures and draws the text when the style holds one.
	 */
	protected TextPainter textPainter;

	protected String[] lines = new String[0];

	public ItemLabel(String label, String text, StyleMap style)
	{
		super(label, 0, 0, style);
		this.text = text;
	}

	public String getText()
	{
		return this.text;
	}

	/**
	 * Sets the text, which is laid out and painted again.
	 *
	 * @param text the new text
	 */
	public void setText(String text)
	{
		this.text = text;
		// Once laid out, a new text may change the size, so the layout is invalidated. Before
		// that, only a redraw is requested.
		if (isInitialized())
		{
			invalidate();
		}
		else
		{
			requestRedraw();
		}
	}

	public void applyState(StyleMap state)
	{
		super.applyState(state);
		Font styleFont = state.getFont();
		// A style without a font falls back to the default font, so font is never null once a
		// style has been applied. Layout and painting rely on that.
		this.font = styleFont != null ? styleFont : Font.getDefaultFont();
		this.color = state.getFontColor();
		// When key 88 of the style holds a TextPainter, it takes over wrapping, measuring,
		// painting and animating the text.
		this.textPainter = (TextPainter) state.getObject(88);
		if (this.textPainter != null)
		{
			this.textPainter.setStyle(state);
		}
	}

	protected void layoutContent(int firstWidth, int width, int height)
	{
		// A null text is laid out as an empty one.
		String text = this.text == null ? "" : this.text;
		// The suffix width is passed on so that a cut-off line can make room for "...".
		int suffixWidth = this.font.stringWidth(SUFFIX);
		if (this.textPainter != null)
		{
			this.lines = this.textPainter.wrapText(this, text, text.length(), this.font, width, height, this.style, SUFFIX, suffixWidth);
			this.innerWidth = this.textPainter.measureMaxWidth(this, this.lines);
		}
		else
		{
			this.lines = TextWrapper.wrap(text, this.font, width, height, this.style, SUFFIX, suffixWidth);
			this.innerWidth = 0;
			for (int i = 0; i < this.lines.length; i++)
			{
				this.innerWidth = Math.max(this.innerWidth, this.font.stringWidth(this.lines[i]));
			}
		}
		// The height is one font line per wrapped line. For example, 3 lines at 14 px give 42, and
		// no lines give 0.
		this.innerHeight = this.lines.length * this.font.getHeight();
	}

	protected void paintContent(int x, int y, int leftClip, int rightClip, Graphics g)
	{
		int lineHeight = this.font.getHeight();
		g.setFont(this.font);
		if (this.textPainter != null)
		{
			// The painter is given y moved down by one line, while the loop below anchors each
			// line at its top.
			this.textPainter.drawTextLines(this, this.lines, this.color, x, y + lineHeight, leftClip, rightClip, lineHeight, 0, this.style, g);
			return;
		}
		g.setColor(this.color);
		for (int i = 0; i < this.lines.length; i++)
		{
			g.drawString(this.lines[i], x, y + i * lineHeight, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void animate(long time, ClipArea area)
	{
		super.animate(time, area);
		if (this.textPainter != null)
		{
			this.textPainter.animate(this, time, area);
		}
	}

	protected String getDefaultLabel()
	{
		return "text";
	}
}
