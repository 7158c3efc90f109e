package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * <p>Full-screen canvas that shows a short splash screen and forwards
 * painting, key and pointer events to the current panel.</p>
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener
{
	// static fields:

	/**
	 * The single instance of the canvas.
	 */
	private static GameCanvas instance;

	// fields:

	protected Screen screen;

	protected Panel panel;

	protected final MIDlet midlet;

	private Navigator navigator;

	private int width;

	private int height;

	private boolean keyHandled;

	protected boolean active = true;

	private boolean splashShowing;

	private int splashColor;

	private Screen pendingScreen;

	private long startTime;

	// the last pressed key, Integer.MAX_VALUE when it is not valid anymore
	private int lastKey;

	private int repeatCount;

	private boolean longPressTriggered;

	private boolean suspended;

	private CommandHandler commandHandler;

	protected int initialHeight;

	private Screen requestedScreen;

	/**
	 * Private: instances come only from getInstance.
	 */
	private GameCanvas(MIDlet midlet, Navigator navigator)
	{
		this.midlet = midlet;
		this.navigator = navigator;
		// Read before full-screen mode is switched on. showNotify fills it in if it is still 0.
		this.initialHeight = super.getHeight();
		// let the app take the full screen:
		super.setFullScreenMode(true);
	}

	/**
	 * Gets an instance of the GameCanvas.
	 * Also creates a Navigator.
	 * This method needs to be used for creating the GameCanvas.
	 *
	 * @param midlet the running MIDlet instance
	 * @return the GameCanvas, which needs to shown for the app to work
	 */
	public static GameCanvas getInstance(MIDlet midlet)
	{
		// singleton creation & initialisation
		if (instance == null)
		{
			// Created once; later calls ignore their midlet argument. The navigator is always an
			// AppNavigator, which restart relies on when it casts.
			AppNavigator navigator = AppNavigator.create(midlet);
			instance = new GameCanvas(midlet, navigator);
			AppState.midlet = midlet;
			AppState.canvas = instance;

			// Set before showCanvas so the first paint shows the splash, and the fade starts
			// timing from here.
			instance.splashShowing = true;
			instance.startTime = System.currentTimeMillis();
			instance.navigator.showCanvas(instance);
		}
		return instance;
	}

	public int getColor(int key)
	{
		return this.navigator.getColor(key);
	}

	/**
	 * Gets the currently selected screen.
	 *
	 * @return the currently active screen.
	 */
	public Screen getCurrentScreen()
	{
		return this.screen;
	}

	/**
	 * Displays the given screen.
	 * If the given screen is not drawn by the GameCanvas, the Navigator will switch to this screen.
	 * If the given screen is the current screen, it is repainted.
	 *
	 * @param newScreen the new screen
	 */
	public void setScreen(Screen newScreen)
	{
		// Cleared on every return except the splash branch.
		this.requestedScreen = newScreen;
		// During the splash only the last requested screen is kept. run applies it when the splash
		// ends.
		if (this.splashShowing)
		{
			this.pendingScreen = newScreen;
			return;
		}
		if (newScreen == this.screen)
		{
			repaint();
			this.requestedScreen = null;
			return;
		}
		// Panels are painted by this canvas. Any other screen is handed to the navigator further
		// down.
		if (newScreen != null && newScreen instanceof Panel)
		{
			// let a new list refer to the current screen:
			if (newScreen instanceof ListPanel && this.screen != newScreen)
			{
				ListPanel list = (ListPanel) newScreen;
				// A list that already refers to a screen keeps it.
				if (list.screen == null)
				{
					list.screen = instance.screen;
				}
			}
			Panel nextPanel = null;
			if (newScreen instanceof Panel)
			{
				nextPanel = (Panel) newScreen;
			}
			// The new panel is activated and sized before the previous one is deactivated. When
			// hidden, showNotify does both once the canvas is shown.
			if (isShown())
			{
				if (this.commandHandler != null)
				{
					// With the handler gone, commandAction routes commands to a MenuPanel again.
					this.commandHandler = null;
					// again let the app take the full screen:
					super.setFullScreenMode(true);
				}
				if (nextPanel != null)
				{
					nextPanel.activate();
				}
				// A width of 0 means no size is known yet.
				if (this.width != 0)
				{
					newScreen.sizeChanged(this.width, this.height);
				}
			}
			Panel previousPanel = this.panel;
			this.panel = nextPanel;
			this.screen = newScreen;

			if (previousPanel != null)
			{
				previousPanel.deactivate();
			}
			// ignore the next key release:
			this.keyHandled = true;
			// keyHandled, set above, makes keyReleased swallow the release of the key that caused
			// this switch.
			if (!isShown())
			{
				this.navigator.showCanvas(this);
			}
			else
			{
				repaint();
			}
			this.requestedScreen = null;
			return;
		}

		// A null screen keeps the current screen and panel and is still passed to the navigator.
		if (newScreen != null)
		{
			if (this.panel != null)
			{
				this.panel.deactivate();
				this.panel = null;
			}
			this.screen = newScreen;
		}
		this.navigator.showScreen(newScreen);
		this.requestedScreen = null;
	}

	/**
	 * Checks if the given key is the left softkey.
	 *
	 * @param keyCode The code of the key being checked.
	 * @param gameAction The game action of the key.
	 * @return True if the key is left softkey, else false.
	 */
	public final boolean isLeftSoftKey(int keyCode, int gameAction)
	{
		// Directional game actions never count as soft keys, whatever the key code.
		if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT
				|| gameAction == Canvas.UP || gameAction == Canvas.DOWN)
		{
			return false;
		}
		int leftSoftCode = -6;
		if (keyCode == leftSoftCode)
		{
			return true;
		}
		// check for additional keys:
		if (keyCode == -21)
		{
			return true;
		}
		if (keyCode == 21)
		{
			return true;
		}
		if (keyCode == 57345)
		{
			return true;
		}
		if (keyCode == -1)
		{
			return true;
		}
		if (keyCode == -202)
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks if the given key is the right softkey.
	 *
	 * @param keyCode The code of the key being checked.
	 * @param gameAction The game action of the key.
	 * @return True if the key is right softkey, else false.
	 */
	public final boolean isRightSoftKey(int keyCode, int gameAction)
	{
		if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT
				|| gameAction == Canvas.UP || gameAction == Canvas.DOWN)
		{
			return false;
		}
		int rightSoftCode = -7;
		if (keyCode == rightSoftCode)
		{
			return true;
		}
		// check for additional keys:
		if (keyCode == -22)
		{
			return true;
		}
		if (keyCode == 22)
		{
			return true;
		}
		if (keyCode == 57346)
		{
			return true;
		}
		if (keyCode == -4)
		{
			return true;
		}
		if (keyCode == -203)
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks if the given key is a special soft key.
	 * No special keys are defined, so this is always false.
	 *
	 * @param keyCode The code of the key being checked.
	 * @param gameAction The game action of the key.
	 * @return always false
	 */
	public final boolean isSpecialKey(int keyCode, int gameAction)
	{
		if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT
				|| gameAction == Canvas.UP || gameAction == Canvas.DOWN)
		{
			return false;
		}
		return false;
	}

	/**
	 * Checks if the given key is a left, right or special key.
	 *
	 * @param keyCode the code of the key
	 * @param gameAction the game action of the key
	 * @return true when the key is either a left, right or special key
	 * @see #isLeftSoftKey(int, int)
	 * @see #isRightSoftKey(int, int)
	 * @see #isSpecialKey(int, int)
	 */
	public boolean isSoftKey(int keyCode, int gameAction)
	{
		return (isLeftSoftKey(keyCode, gameAction) || isRightSoftKey(keyCode, gameAction) || isSpecialKey(keyCode, gameAction));
	}

	/**
	 * Returns a Game Action code corresponding to the given key code.
	 *
	 * @return the key's game action, 0 when a soft key reports fire.
	 */
	public int getGameAction(int keyCode)
	{
		// A soft key that the platform reports as FIRE gives 0, so it does not trigger fire
		// handling.
		int gameAction = super.getGameAction(keyCode);
		if (gameAction == Canvas.FIRE && (isLeftSoftKey(keyCode, gameAction) || isRightSoftKey(keyCode, gameAction)))
		{
			gameAction = 0;
		}
		return gameAction;
	}

	/**
	 * Renders the content of the current screen.
	 *
	 * @param g the graphics context
	 */
	protected void paint(Graphics g)
	{
		// Each splash paint posts this Runnable once. Together with the repaint in run this drives
		// the fade one step per paint.
		if (this.splashShowing)
		{
			g.setColor(this.splashColor);
			g.fillRect(0, 0, this.width, this.height);
			// Black text.
			g.setColor(0x000);
			Font font = g.getFont();
			g.drawString("Copyright by", this.width / 2, this.height / 2 - 2, Graphics.BOTTOM
					| Graphics.HCENTER);
			g.drawString("Example Studio", this.width / 2, this.height / 2 + font.getHeight() + 2,
					Graphics.BOTTOM | Graphics.HCENTER);
			this.navigator.post(this);
			return;
		}
		if (this.panel != null)
		{
			this.panel.paint(g);
		}
	}

	public static GameCanvas peekInstance()
	{
		return instance;
	}

	/**
	 * Sets the command listener for this screen
	 *
	 * @param c the command listener
	 */
	public void setCommandHandler(CommandHandler c)
	{
		this.commandHandler = c;
		super.setCommandListener(this);
	}

	/**
	 * The canvas is hidden - let's pause our screen.
	 */
	protected void hideNotify()
	{
		// Set during restart, so that switching to the bridge and back neither suspends nor
		// reactivates the panel.
		if (this.suspended) {
			return;
		}
		if (this.panel != null)
		{
			this.panel.suspend();
		}
	}

	/**
	 * The canvas is shown again - let's resume this screen.
	 */
	protected void showNotify()
	{
		if (this.suspended) {
			return;
		}
		// Covers a 0 captured in the constructor.
		if (this.initialHeight == 0)
		{
			this.initialHeight = getHeight();
		}
		// make sure to show in fullscreen mode again:
		setFullScreenMode(true);
		// make sure that timer is running:
		boolean startTimer = false;
		// The timer thread is created once and started only after the panel is activated and
		// sized.
		if (AppState.timerThread == null)
		{
			AppState.timerThread = new TimerThread();
			startTimer = true;
		}
		// Called for their side effect of caching width and height while these are still 0.
		screenWidth();
		screenHeight();

		if (this.panel != null)
		{
			this.panel.activate();

			if (this.width != 0)
			{
				this.panel.sizeChanged(this.width, this.height);
			}
		}

		if (startTimer)
		{
			AppState.timerThread.start();
		}
	}

	/**
	 * Handles key presses.
	 *
	 * @param keyCode the code of the pressed key
	 */
	protected void keyPressed(int keyCode)
	{
		// Clears keyHandled so this key's release reaches the panel.
		this.lastKey = keyCode;
		this.keyHandled = false;
		if (this.panel != null)
		{
			this.panel.keyPressed(keyCode);
		}
	}

	/**
	 * Handles repeating keys.
	 *
	 * @param keyCode the code of the key
	 */
	protected void keyRepeated(int keyCode)
	{
		if (this.panel != null)
		{
			// After a screen switch, repeats are ignored until the next press.
			if (this.keyHandled)
			{
				return;
			}
			// A repeat of a key other than the last pressed one invalidates lastKey. These repeats
			// are counted and the counter is never reset.
			if (keyCode != this.lastKey)
			{
				this.lastKey = Integer.MAX_VALUE; // not a valid key
				if (!this.longPressTriggered)
				{
					this.repeatCount++;
					// After more than 100 of them a restart runs once per instance, since
					// longPressTriggered is never cleared.
					if (this.repeatCount > 100)
					{
						// too many repeats of another key: restart the display
						this.longPressTriggered = true;
						// restart() blocks the calling thread for about 600 ms.
						new RestartThread(this).start();
						restart();
					}
				}
				return;
			}
			this.panel.keyRepeated(keyCode);
		}
	}

	/**
	 * Handles released keys.
	 *
	 * @param keyCode the code of the key
	 */
	protected void keyReleased(int keyCode)
	{
		// keyHandled swallows exactly one release.
		this.lastKey = Integer.MAX_VALUE;
		if (this.keyHandled)
		{
			this.keyHandled = false;
			return;
		}

		if (this.panel != null)
		{
			this.panel.keyReleased(keyCode);
		}
	}

	/**
	 * Informs the panel that the pointer was pressed.
	 *
	 * @param x The x position of the screen where the pointer
	 *            was pressed in pixel.
	 * @param y The y position of the screen where the pointer
	 *            was pressed in pixel.
	 */
	protected void pointerPressed(int x, int y)
	{
		if (this.panel != null)
		{
			this.panel.pointerPressed(x, y);
		}
	}

	/**
	 * Informs the panel that the pointer was released.
	 *
	 * @param x The x position of the screen where the pointer
	 *            was released in pixel.
	 * @param y The y position of the screen where the pointer
	 *            was released in pixel.
	 */
	protected void pointerReleased(int x, int y)
	{
		if (this.panel != null)
		{
			this.panel.pointerReleased(x, y);
		}
	}

	/**
	 * Informs the panel that the point was dragged.
	 *
	 * @param x The x position of the screen where the pointer
	 *            was dragged in pixel.
	 * @param y The y position of the screen where the pointer
	 *            was dragged in pixel.
	 */
	protected void pointerDragged(int x, int y)
	{
		if (this.panel != null)
		{
			this.panel.pointerDragged(x, y);
		}
	}

	/**
	 * Changes the internal size of the Screen and adapts the containing
	 * widgets accordingly.
	 *
	 * @param width the new width available for this canvas in pixels
	 * @param height the new height available for this canvas in pixels
	 */
	public void sizeChanged(int width, int height)
	{
		setSize(width, height, false);
	}

	public void setSize(int width, int height, boolean force)
	{
		// Stored before forwarding, so screenWidth and screenHeight return the new values.
		this.width = width;
		this.height = height;

		if (this.panel != null)
		{
			this.panel.sizeChanged(width, height);
		}

		repaint();
	}

	/**
	 * Returns the height of this Canvas display area in pixels.
	 *
	 * @return the height of this Canvas
	 */
	public static int screenHeight()
	{
		// A height of 0 means not cached, so it is read from the canvas once. Without an instance
		// a new HeightProbe is asked on every call.
		if (instance != null)
		{
			int h = instance.height;
			if (h == 0)
			{
				h = instance.getHeight();
				instance.height = h;
			}
			return h;
		}
		HeightProbe app = new HeightProbe();
		return app.getHeight();
	}

	/**
	 * Returns the width of this Canvas display area in pixels.
	 *
	 * @return the width of this Canvas
	 */
	public static int screenWidth()
	{
		if (instance != null)
		{
			int w = instance.width;
			if (w == 0)
			{
				w = instance.getWidth();
				instance.width = w;
			}
			return w;
		}
		WidthProbe app = new WidthProbe();
		return app.getWidth();
	}

	/**
	 * Requests a repaint of the given area.
	 *
	 * @param x the horizontal position in pixels
	 * @param y the vertical position in pixels
	 * @param width the width of the repaint area
	 * @param height the height of the repaint area
	 */
	public void repaintRegion(int x, int y, int width, int height)
	{
		repaint(x, y, width, height);
	}

	/**
	 * Requests that the whole screen is being repainted.
	 */
	public void repaintAll()
	{
		repaint();
	}

	public void commandAction(Command cmdObject, Displayable displayable)
	{
		// Only AppCommands are handled, and a set commandHandler takes priority over a MenuPanel.
		if (cmdObject instanceof AppCommand)
		{
			if (this.commandHandler != null)
			{
				this.commandHandler.commandAction((AppCommand) cmdObject, this.screen);
			}
			else if(this.panel instanceof MenuPanel)
			{
				((MenuPanel) this.panel).handleCommand((AppCommand) cmdObject);
			}
		}
	}

	public void restart()
	{
		// suspended stays true for the whole bridge cycle, about 600 ms of sleeps. Interrupted
		// sleeps are ignored.
		this.suspended = true;
		// show a bridge displayable and then this canvas again:
		CanvasBridge bridge = new CanvasBridge(this);
		((AppNavigator) this.navigator).showBridge(bridge);
		try
		{
			Thread.sleep(500L);
		}
		catch (Exception e)
		{
			//ignore
		}
		this.navigator.showCanvas(this);
		try
		{
			Thread.sleep(100L);
		}
		catch (Exception e)
		{
			//ignore
		}
		this.suspended = false;
	}

	/*
	 * Fades the splash screen and shows the pending screen afterwards.
	 */
	public void run()
	{
		// Starting from black, step n gives n*0x030303. Step 85 would reach 0xFFFFFF and ends the
		// splash instead, as does passing 1500 ms.
		int color = this.splashColor + 0x030303;
		if (color < 0xffffff && (System.currentTimeMillis() - this.startTime) <= 1500)
		{
			this.splashColor = color;
			repaint();
		}
		else
		{
			// Cleared first, so setScreen applies the pending screen instead of storing it again.
			this.splashShowing = false;
			if (this.pendingScreen != null)
			{
				setScreen(this.pendingScreen);
				this.pendingScreen = null;
			}
		}
	}
}
