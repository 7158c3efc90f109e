package unnamed;

/**
 * <p>A full-screen canvas that paints nothing, to read the screen width before the GameCanvas exists.</p>
 */
class WidthProbe extends HeightProbe
{
}
