/*
 * Holds an int that is either a literal or, when mapped, an index resolved through the current
 * GameCanvas's getColor. getValue boxes the first resolved result and returns that same object on
 * later calls.
 */
package unnamed;

public class MappedInteger {
    private int value;

    private boolean mapped;

    private transient Integer boxed;

    public MappedInteger(int value, boolean mapped) {
        this.value = value;
        this.mapped = mapped;
    }

    public Integer getValue() {
        if (boxed == null) {
            boxed = new Integer(resolve());
        }
        return boxed;
    }

    public int resolve() {
        if (!mapped) return value;
        // A mapped -1 is returned as is, without needing a canvas; other mapped values need
        // AppState.canvas to be set.
        if (value == -1) return -1;
        GameCanvas current = AppState.canvas;
        if (current == null) {
            throw new IllegalStateException();
        }
        return current.getColor(value);
    }

    public String toString() {
        try {
            return Integer.toHexString(resolve());
        } catch (IllegalStateException e) {
            return super.toString();
        }
    }
    public MappedInteger () {
        super();
    }
}
