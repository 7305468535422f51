package unnamed;

import java.util.TimerTask;

/**
 * Runs on the splash timer's thread and steps the splash once per tick.
 */
public final class TickTask extends TimerTask {
    private SplashScreen splash;

    public TickTask(SplashScreen splash) {
        this.splash = splash;
    }

    public final void run() {
        this.splash.tick();
    }
}
