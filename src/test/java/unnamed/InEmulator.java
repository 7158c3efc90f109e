package unnamed;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;

/**
 * The base of the tests that run the program in the emulator.
 */
public abstract class InEmulator
{
	protected final AppCommand ok = new AppCommand("Ok", Command.ITEM, 1);

	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty handler.
	 */
	protected final Emulator.Handler handler = new Emulator.Handler();

	@BeforeClass
	public static void startEmulator() throws Exception
	{
		Emulator.start();
	}
}
