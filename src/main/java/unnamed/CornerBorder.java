/*
 * Paints a border as a set of one-pixel lines, each in its own color taken from a gradient built
 * once in the constructor. The corner type chooses which sides get lines and which insets are
 * zeroed, and paint derives its edge positions from those insets, so the two must stay in step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class CornerBorder extends Border
{
	private int thickness;

	private int[] colors;

    /**
     * Create an uninitialized instance of <code>CornerBorder</code>.
     */
    public CornerBorder() { }

	private int cornerType;

	/**
	 * @param startColor the color of the outermost line
	 * @param endColor the color of the innermost line
	 * @param thickness the number of lines
	 * @param rounding not used
	 * @param cornerType the kind of corner, 0 to 4
	 */
	public CornerBorder(int startColor, int endColor, int thickness, int rounding, int cornerType)
	{
		super(thickness,thickness,thickness,thickness);
		this.cornerType = cornerType;
		this.colors = GraphicsHelper.createGradient(startColor, endColor, thickness);
		this.thickness = thickness;
		// Types 0 to 3 zero two insets so only two sides are drawn; type 4 and any other value
		// keep all four insets at the thickness.
		switch (cornerType)
		{

			case 0:
				this.left = 0;
				this.top = 0;
				break;
			case 1:
				this.left = 0;
				this.bottom = 0;
				break;
			case 2:
				this.right = 0;
				this.top = 0;
				break;
			case 3:
				this.right = 0;
				this.bottom= 0;
				break;
			default:
				// any border...
				break;
		}
	}

	public void paint(int x, int y, int width, int height, Graphics g)
	{
		// With thickness 3, x 0 and width 20 in type 0, rightX is 17, so the three right lines
		// fall at 17, 18 and 19, one pixel further outward per line.
		int leftX = x - 1 + this.left;
		int topY = y - 1 + this.top;
		int rightX = x + width - this.right;
		int bottomY = y + height - this.bottom;
		for (int i = 0; i < this.thickness; i++)
		{
			int color = this.colors[i];
			switch (this.cornerType)
			{
				case 0:
					GraphicsHelper.drawColoredLine(color, rightX + i, topY + i, rightX + i, bottomY + i, g);
					GraphicsHelper.drawColoredLine(color, leftX + i, bottomY + i, rightX + i, bottomY + i, g);
					break;
				case 1:
					GraphicsHelper.drawColoredLine(color, rightX + i, topY - i, rightX + i, bottomY - i, g);
					GraphicsHelper.drawColoredLine(color, leftX + i, topY - i, rightX + i, topY - i, g);
					break;
				case 2:
					GraphicsHelper.drawColoredLine(color, leftX - i, topY + i, leftX - i, bottomY + i, g);
					GraphicsHelper.drawColoredLine(color, leftX - i, bottomY + i, rightX - i, bottomY + i, g);
					break;
				case 3:
					GraphicsHelper.drawColoredLine(color, leftX - i, topY - i, leftX - i, bottomY - i, g);
					GraphicsHelper.drawColoredLine(color, leftX - i, topY - i, rightX - i, topY - i, g);
					break;
				case 4:
					GraphicsHelper.drawColoredLine(color, leftX - i, topY + 1 + i, leftX - i, bottomY - i, g);
					GraphicsHelper.drawColoredLine(color, rightX + i, topY + 1 + i, rightX + i, bottomY - i, g);
					GraphicsHelper.drawColoredLine(color, leftX + 1 + i, bottomY + i, rightX - i, bottomY + i, g);
					GraphicsHelper.drawColoredLine(color, leftX + 1 + i, topY - i, rightX - i, topY - i, g);
					break;
				// Types above 4 draw nothing, though their insets still reserve space.
				default:
					break;
			}
		}
	}
}
