package unnamed;

/**
 * <p>What the device that runs the application can do.</p>
 */
public final class DeviceInfo
{
	private DeviceInfo()
	{
		// static methods only
	}

	/**
	 * Checks whether drawRGB needs a buffer over the whole area on this device,
	 * as the application property <code>DrawRGB-Fallback</code> says.
	 *
	 * @return true when the fallback is used
	 */
	public static boolean usesFallback()
	{
		// The fallback is off without a MIDlet, or when the property is missing or is anything
		// other than exactly "true".
		return AppState.midlet != null && "true".equals(AppState.midlet.getAppProperty("DrawRGB-Fallback"));
	}
}
