/*
 * Adapts a platform Canvas into a full-screen surface whose paint, key and pointer callbacks are
 * each forwarded unchanged to the wrapped GameCanvas, which does the real work.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class CanvasBridge extends Canvas {
    private final GameCanvas target;

    public CanvasBridge(GameCanvas target) {
        this.target = target;
        setFullScreenMode(true);
    }

    /**
     * Full-screen mode is set again each time the canvas is shown, not only at construction.
     */
    public void showNotify() {
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        target.paint(g);
    }

    protected void keyPressed(int key) {
        target.keyPressed(key);
    }

    protected void keyReleased(int key) {
        target.keyReleased(key);
    }

    protected void keyRepeated(int key) {
        target.keyRepeated(key);
    }

    protected void pointerDragged(int x, int y) {
        target.pointerDragged(x, y);
    }

    protected void pointerPressed(int x, int y) {
        target.pointerPressed(x, y);
    }

    protected void pointerReleased(int x, int y) {
        target.pointerReleased(x, y);
    }
}
