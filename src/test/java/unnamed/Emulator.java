package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts AppMIDlet once per test JVM in MicroEmulator without a window,
 * and hands it events as the host does.
 */
final class Emulator
{
	/**
	 * The key codes these tests send for the left and right soft keys.
	 */
	static final int LEFT_SOFT = -6;

	static final int RIGHT_SOFT = -7;

	/**
	 * Built once and shared by every test class in the JVM.
	 */
	private static MenuPanel app;

	private Emulator()
	{
	}

	/** Starts the MIDlet, waits out the splash and returns the panel that it built. */
	static synchronized MenuPanel start() throws InterruptedException
	{
		// Synchronized, with a null check, so the MIDlet starts only once even when several
		// classes call this.
		if (app == null)
		{
			Headless.main(new String[] { "--usesystemclassloader", "--quiet", "unnamed.AppMIDlet" });
			// Polls every 20 ms for up to 20 s, until the splash has given way to a MenuPanel.
			long end = System.currentTimeMillis() + 20000;
			while (GameCanvas.peekInstance() == null || !(GameCanvas.peekInstance().getCurrentScreen() instanceof MenuPanel))
			{
				if (System.currentTimeMillis() > end)
				{
					throw new AssertionError("the panel was not shown");
				}
				Thread.sleep(20);
			}
			app = (MenuPanel) GameCanvas.peekInstance().getCurrentScreen();
		}
		return app;
	}

	static GameCanvas canvas()
	{
		return GameCanvas.peekInstance();
	}

	/** Runs the code on the event thread after the events before it, and waits for it. */
	static void run(final Runnable code)
	{
		final CountDownLatch done = new CountDownLatch(1);
		// An array, because the lambda can only capture final variables; it carries the throwable
		// back to the test thread.
		final Throwable[] failure = new Throwable[1];
		Display.getDisplay(AppState.midlet).callSerially(() -> {
			try
			{
				code.run();
			}
			catch (Throwable e)
			{
				failure[0] = e;
			}
			// Counted down after the catch, so the test thread is released even when the code
			// throws.
			done.countDown();
		});
		try
		{
			// The timeout turns a stuck event thread into a failure instead of a hang.
			if (!done.await(10, TimeUnit.SECONDS))
			{
				throw new AssertionError("the event thread did not answer");
			}
		}
		catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
		if (failure[0] != null)
		{
			// Thrown again on the test thread so that JUnit reports it.
			throw new AssertionError(failure[0]);
		}
	}

	/** Shows a screen on the canvas, as the program does, and waits until the display shows it. */
	static void show(final Screen screen)
	{
		run(() -> canvas().setScreen(screen));
		// The empty run returns only after the events queued before it, such as the display
		// change, have run.
		run(() -> { });
	}

	/** A new panel that holds the items and is shown. */
	static MenuPanel showPanel(FormItem... items)
	{
		MenuPanel panel = new MenuPanel();
		for (int i = 0; i < items.length; i++)
		{
			panel.append(items[i]);
		}
		show(panel);
		return panel;
	}

	/** Shows a panel of the item with the command "More", whose submenu holds the two commands. */
	static MenuPanel showPanelWithSubmenu(FormItem item, AppCommand first, AppCommand second, CommandHandler handler)
	{
		AppCommand more = new AppCommand("More", Command.SCREEN, 1);
		more.addSubCommand(first);
		more.addSubCommand(second);
		MenuPanel panel = showPanel(item);
		panel.addCommand(more);
		panel.setCommandHandler(handler);
		return panel;
	}

	/** Opens the command menu and the submenu of its first entry, and returns that entry. */
	static SubMenuItem openSubmenu(MenuPanel panel)
	{
		key(LEFT_SOFT);
		// Entry 0 is the "More" command that showPanelWithSubmenu added; FIRE opens its submenu.
		SubMenuItem entry = (SubMenuItem) panel.menu.getItem(0);
		gameKey(Canvas.FIRE);
		return entry;
	}

	/** An interactive text item with the default command. */
	static ItemLabel item(String text, AppCommand defaultCommand)
	{
		ItemLabel item = new ItemLabel(null, text, null);
		item.setDefaultCommand(defaultCommand);
		return item;
	}

	static int code(int gameAction)
	{
		// Taken from the canvas so the tests do not depend on the device's key layout.
		return canvas().getKeyCode(gameAction);
	}

	// the events go to the canvas on the event thread, as the host sends them; what they throw fails the test
	static void press(final int keyCode)
	{
		run(() -> canvas().keyPressed(keyCode));
	}

	static void release(final int keyCode)
	{
		run(() -> canvas().keyReleased(keyCode));
	}

	/** Presses and releases a key. */
	static void key(int keyCode)
	{
		press(keyCode);
		release(keyCode);
	}

	static void gameKey(int gameAction)
	{
		key(code(gameAction));
	}

	static void tap(final int x, final int y)
	{
		run(() -> {
			// Both in one task, so no other event comes between press and release.
			canvas().pointerPressed(x, y);
			canvas().pointerReleased(x, y);
		});
	}

	/** Paints the canvas into an image and returns its pixels, 0xRRGGBB. */
	static Screenshot paint()
	{
		final Canvas canvas = canvas();
		// Painted into an offscreen image, so the result does not depend on what the display
		// shows.
		final Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		run(() -> canvas().paint(image.getGraphics()));
		return new Screenshot(image);
	}

	/** Records the commands that reach it. */
	static final class Handler implements CommandHandler
	{
		final List<AppCommand> commands = new ArrayList<>();

		public void commandAction(AppCommand c, Screen screen)
		{
			this.commands.add(c);
		}
	}

	static final class Screenshot
	{
		final int width;

		final int height;

		private final int[] rgb;

		Screenshot(Image image)
		{
			this.width = image.getWidth();
			this.height = image.getHeight();
			this.rgb = new int[this.width * this.height];
			image.getRGB(this.rgb, 0, this.width, 0, 0, this.width, this.height);
		}

		int at(int x, int y)
		{
			// getRGB gives ARGB; the mask drops the alpha so colors compare as 0xRRGGBB.
			return this.rgb[y * this.width + x] & 0xffffff;
		}

		/** The color inside the item, at its right end, where a short text does not reach. */
		int inside(FormItem item)
		{
			// 5 pixels in from the right edge, at half height.
			return at(item.getAbsoluteX() + item.contentWidth - 5, item.getAbsoluteY() + item.contentHeight / 2);
		}

		/** Counts the pixels of the color in the rectangle. */
		int count(int color, int x, int y, int w, int h)
		{
			int n = 0;
			for (int j = y; j < y + h; j++)
			{
				for (int i = x; i < x + w; i++)
				{
					if (at(i, j) == color)
					{
						n++;
					}
				}
			}
			return n;
		}
	}
}
