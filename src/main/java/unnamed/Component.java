package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>A text item with an image drawn before the text; the base of the menu items.</p>
 */
public class Component extends ItemLabel
{
	protected Image image;

	public Component(String label, String text, Image image, StyleMap style)
	{
		super(label, text, style);
		this.image = image;
	}

	// the width taken by the image and the space after it
	private int imageWidth()
	{
		// The padding after the image counts only when there is an image. For example, a 16 px
		// wide image with padding 2 takes 18 px.
		return this.image == null ? 0 : this.image.getWidth() + this.paddingHorizontal;
	}

	protected void layoutContent(int firstWidth, int width, int height)
	{
		int imageWidth = imageWidth();
		super.layoutContent(firstWidth - imageWidth, width - imageWidth, height);
		if (this.image != null)
		{
			// The text is laid out in the width left beside the image. The image width is then
			// added back, and the height covers whichever of the two is taller.
			this.innerWidth += imageWidth;
			this.innerHeight = Math.max(this.innerHeight, this.image.getHeight());
		}
	}

	protected void paintContent(int x, int y, int leftClip, int rightClip, Graphics g)
	{
		if (this.image != null)
		{
			g.drawImage(this.image, x, y, Graphics.TOP | Graphics.LEFT);
		}
		int imageWidth = imageWidth();
		// The text and its left clip both move right by the image width.
		super.paintContent(x + imageWidth, y, leftClip + imageWidth, rightClip, g);
	}

	protected String getDefaultLabel()
	{
		return "menuitem";
	}
}
