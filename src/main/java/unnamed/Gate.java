package unnamed;

// A thread synchronization primitive, similar to an event
// in Windows.
public final class Gate {

    private boolean signaled;

    public Gate(boolean signaled) {
        this.signaled = signaled;
    }

    // Sets the state to non-signaled
    public synchronized void reset() {
        signaled = false;
    }

    // Sets the state to signaled
    // The method should be called to allow waiting threads to pass the gate
    public synchronized void signal() {
        signaled = true;
        notifyAll();
    }

    // Waits until the gate is signaled
    public synchronized void await() {
        // The loop covers spurious wakeups. signaled stays true until reset, so later awaits pass
        // straight through.
        while (!signaled) {
            try {
                wait();
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    // Waits for the given time interval
    public synchronized void waitFor(long timeInterval) {
        // This ignores signaled: notifyAll only restarts the wait for the remaining time. A zero
        // or negative interval returns at once.
        long timeSpent = 0;
        long startTime = System.currentTimeMillis();
        while (timeSpent < timeInterval) {
            try {
                wait(timeInterval - timeSpent);
            } catch (Exception ex) {
                // ignore
            }
            timeSpent = System.currentTimeMillis() - startTime;
        }
    }
}
