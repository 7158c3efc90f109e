/*
 * Tests how GameCanvas works with the Display: colours mapped to display colours, command routing
 * to an item command's own handler, and cutting an overlong text to the view with a suffix. It
 * also covers the restart after long key repeats and showing a native Form as a screen. Most tests
 * wait on each event through Emulator.run. The restart test posts its events without waiting,
 * because the restart holds up the event thread, and polls a recorded event list instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

/**
 * The canvas with its navigator, commands, colors and restart.
 */
public class NavigationTest extends InEmulator
{
	private static Display display()
	{
		// AppState.midlet is the running MIDlet that Emulator started.
		return Display.getDisplay(AppState.midlet);
	}

	@Test
	public void aColorMappedToADisplayColorResolvesThroughTheCanvas()
	{
		StyleMap style = new StyleMap("mapped", 20, null, null, new short[] { -17 },
				new Object[] { new MappedInteger(Display.COLOR_HIGHLIGHTED_FOREGROUND, true) });
		ItemLabel a = new ItemLabel(null, "a", style);
		Emulator.showPanel(a);
		Emulator.paint();
		// The resolved colour must equal the display's highlighted foreground colour and not be 0.
		assertEquals(display().getColor(Display.COLOR_HIGHLIGHTED_FOREGROUND), a.color);
		assertTrue(a.color != 0);
	}

	@Test
	public void anItemsCommandWithItsOwnHandlerRunsThroughIt()
	{
		Emulator.Handler own = new Emulator.Handler();
		// JUnit makes a new test instance per method, so setting the handler on ok here does not
		// reach other tests.
		this.ok.setCommandHandler(own);
		Emulator.showPanel(Emulator.item("A", this.ok)).setCommandHandler(this.handler);
		Emulator.gameKey(Canvas.FIRE);
		assertEquals(Arrays.asList(this.ok), own.commands);
		assertTrue(this.handler.commands.isEmpty());
	}

	@Test
	public void aTextTallerThanTheViewIsCutToItAndEndedWithTheSuffix()
	{
		StringBuffer text = new StringBuffer();
		// 300 copies of "word " need far more lines than the view holds, forcing the cut.
		for (int i = 0; i < 300; i++)
		{
			text.append("word ");
		}
		ItemLabel a = new ItemLabel(null, text.toString(), null);
		MenuPanel panel = Emulator.showPanel(a);
		Emulator.paint();
		assertTrue(a.lines[a.lines.length - 1].endsWith("..."));
		assertTrue(a.contentHeight <= panel.viewHeight);
		// The cut keeps as many lines as fit, so the height is less than two line heights short of
		// the view.
		assertTrue(a.contentHeight > panel.viewHeight - 2 * a.font.getHeight());
	}

	@Test
	public void holdingAnotherKeyPast100RepeatsRestartsTheDisplayAndPaintsThePanelAgain() throws Exception
	{
		// The list is backed by a Vector because the event thread adds to it while the test thread
		// reads it.
		final List<String> events = new Vector<>();
		MenuPanel panel = new MenuPanel()
		{
			public void suspend()
			{
				events.add("suspend");
				super.suspend();
			}

			public void paint(Graphics g)
			{
				events.add("paint");
				super.paint(g);
			}
		};
		panel.append(Emulator.item("A", this.ok));
		Emulator.show(panel);
		final GameCanvas canvas = Emulator.canvas();
		final int up = Emulator.code(Canvas.UP);
		final int down = Emulator.code(Canvas.DOWN);
		// the restart pauses the event thread, so this one does not wait for it:
		display().callSerially(() -> {
			canvas.keyPressed(up);
			for (int i = 0; i <= 100; i++)
			{
				canvas.keyRepeated(down);
			}
		});
		// the bridge hides the canvas, which is shown and painted again:
		assertTrue(events.toString(), waitFor(() -> events.contains("suspend")
				&& events.lastIndexOf("paint") > events.indexOf("suspend")));
		assertSame(canvas, display().getCurrent());
	}

	private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException
	{
		// Polls every 10 ms, up to 300 times or about 3 s, and returns the condition's last value
		// instead of failing.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
		}
		return condition.getAsBoolean();
	}

	/** A native screen: a form that the GameCanvas does not paint. */
	static class NativeScreen extends Form implements Screen
	{
		NativeScreen()
		{
			super("native");
		}

		/**
		 * Nothing to lay out; the method only fulfils Screen.
		 */
		public void sizeChanged(int w, int h)
		{
		}
	}

	@Test
	public void aNativeDisplayablePassedToSetScreenIsShownByTheNavigator() throws Exception
	{
		MenuPanel panel = Emulator.showPanel(Emulator.item("A", this.ok));
		NativeScreen form = new NativeScreen();
		// setScreen with a Displayable that is not a Panel makes the display show the form itself;
		// showing the panel afterwards brings back the canvas.
		Emulator.show(form);
		assertSame(form, Emulator.canvas().getCurrentScreen());
		assertSame(form, display().getCurrent());
		Emulator.show(panel);
		assertSame(Emulator.canvas(), display().getCurrent());
	}
}
