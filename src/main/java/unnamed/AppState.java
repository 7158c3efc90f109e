package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * <p>The application's shared state and its stylesheet.</p>
 */
public final class AppState
{
	// the flags of an item that fills the width it is given:
	private static final int FILL = 0x800 | 20;

	public static MIDlet midlet;

	public static GameCanvas canvas;

	/**
	 * The panel that is shown.
	 */
	public static MenuPanel currentMenu;

	public static TimerThread timerThread;

	public static final StyleMap emptyState = new StyleMap();

	/**
	 * The style of labels.
	 */
	public static StyleMap labelState;

	/**
	 * The default style of a focused item.
	 */
	public static StyleMap focusedState;

	/**
	 * The stylesheet: the style of each default label.
	 */
	static final Hashtable styles = new Hashtable();

	private static final Hashtable images = new Hashtable();

	/**
	 * The stylesheet is built once, when the class is first used. Any style that code looks up by
	 * name in styles has to be put here.
	 */
	static
	{
		LengthValue none = new LengthValue(0, false);
		LengthValue padding = new LengthValue(2, false);
		MappedInteger black = new MappedInteger(0x000000, false);
		RoundRectBorder focusBorder = new RoundRectBorder(0x3060c0, 1, 6, 6);
		// The pressed style is not in the stylesheet. It is reached only through the focused
		// style, under key 292.
		StyleMap pressed = new StyleMap("pressed", FILL, new ColorBuffer(0xff3060c0), focusBorder,
				new short[] { -6, -17 }, new Object[] { padding, new MappedInteger(0xffffff, false) });
		focusedState = new StyleMap("focused", FILL, new ColorBuffer(0xffc8d8ff), focusBorder,
				new short[] { -6, -17, 292 }, new Object[] { padding, black, pressed });
		labelState = new StyleMap("label", 20, null, new LineBorder(0x808080, 1),
				new short[] { -6, -14, -17 }, new Object[] { padding, new Integer(Font.STYLE_BOLD), black });
		// Like pressed, menuFocus is not in the stylesheet. It is reached only through the "menu"
		// style, under key 1.
		StyleMap menuFocus = new StyleMap("menufocus", FILL, new ColorBuffer(0xffc8d8ff), new RectBorder(0x3060c0, 1),
				new short[] { -6, -17 }, new Object[] { padding, black });
		put(new StyleMap("text", FILL, null, null, new short[] { -6, -17 },
				new Object[] { padding, new MappedInteger(Display.COLOR_FOREGROUND, true) }));
		put(new StyleMap("menuitem", FILL, null, null, new short[] { -6, -17 }, new Object[] { padding, black }));
		put(new StyleMap("container", 20, null, null, new short[] { -6 }, new Object[] { none }));
		put(new StyleMap("menu", 20, new ColorBuffer(0xfff0f0f0), new RoundCornerShadow(0xa0000000, 0x00000000, 3, 0, 6, 6),
				new short[] { -6, 1 }, new Object[] { none, menuFocus }));
		put(new StyleMap("scrollbar", 20, null, null, new short[] { 'w', 'x', '{', -6 },
				new Object[] { new LengthValue(3, false), new Integer(0x808080), new Integer(2), new LengthValue(1, false) }));
	}

	private AppState()
	{
		// static members only
	}

	private static void put(StyleMap style)
	{
		// A later style with the same label replaces the earlier one. A null label makes Hashtable
		// throw NullPointerException.
		styles.put(style.label, style);
	}

	/**
	 * Gets the style named by the item's default label.
	 *
	 * @param item the item
	 * @return the style, null when the stylesheet has none
	 */
	public static StyleMap styleFor(FormItem item)
	{
		// An item without a style name gets no style. The check also keeps a null key away from
		// Hashtable.get, which would throw.
		return item.styleName == null ? null : (StyleMap) styles.get(item.styleName);
	}

	/**
	 * Loads an image from the application's resources.
	 *
	 * @param name the resource name
	 * @param owner the object that uses the image
	 * @param cache true to keep the image for the next call
	 * @return the image
	 * @throws IOException when the image can not be read
	 */
	public static Image loadImage(String name, Object owner, boolean cache) throws IOException
	{
		// An image cached by an earlier call is returned even when cache is false. An image that
		// is not cached is read again on every call.
		Image image = (Image) images.get(name);
		if (image == null)
		{
			// When createImage throws IOException, nothing is cached and the exception reaches the
			// caller.
			image = Image.createImage(name);
			if (cache)
			{
				images.put(name, image);
			}
		}
		return image;
	}
}
