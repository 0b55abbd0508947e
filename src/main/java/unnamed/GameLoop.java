/*
 * Runs GameScreen.update then repaint on its own thread, at most once per 40 ms. Both static gates
 * start closed; GameScreen's show and hide open and close renderGate, and its paint opens
 * logicGate.
 */
package unnamed;

public final class GameLoop extends Thread {
    private GameScreen screen;
    private static final Gate logicGate = new Gate(false);
    private static final Gate renderGate = new Gate(false);
    private long elapsed;
    private long lastTime;

    public GameLoop(GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        long currentTime;

        while (true) {
            renderGate.await(); // blocks while the screen is hidden

            currentTime = System.currentTimeMillis();
            elapsed = currentTime - lastTime;
            // lastTime starts at 0, so the first pass always updates, with a very large elapsed.
            if (elapsed >= 40L) {
                lastTime = currentTime;

                screen.update(elapsed);

                renderGate.await();
                // Closing logicGate before repaint makes the await below wait for this frame's
                // paint, not an earlier signal.
                logicGate.reset();
                screen.repaint();
                logicGate.await(); // signaled by GameScreen.paint once the frame is drawn

            } else {
                // wait for the rest of the 40 ms frame
                try {
                    // Example: 15 ms into a frame, this waits the remaining 25 ms.
                    logicGate.waitFor(40L - elapsed);
                } catch (Exception ex) {
                    Log.showError("Thread waitTimeForce : " + ex);
                }
            }
        }

    }

    public static final Gate getLogicGate() {
        return logicGate;
    }

    public static final Gate getRenderGate() {
        return renderGate;
    }
}
