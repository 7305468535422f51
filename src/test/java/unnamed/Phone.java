/*
 * Starts the MIDlet once and caches it, records its first state and screen, and offers a polling
 * wait that tests use to keep in step with the emulator's threads. press and touch send a down
 * event and then an up event, so the emulator sees a full press. waitForScreen ties a
 * GameUtil.screenState value to the displayable shown.
 */
package unnamed;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.obdetro.primary.GameUtil;
import com.obdetro.primary.Midlet;

/**
 * Test helper: runs the MIDlet in MicroEmulator's headless mode, once per test JVM, and presses
 * the phone's keys and screen. Key and touch events go through the emulator's event queue.
 */
public final class Phone {
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int OK = -5;
    public static final int RIGHT_SOFT = -7;
    public static Midlet midlet;
    /** screenState right after the host's startApp returned, and the first screen shown. */
    public static Displayable firstScreen;
    public static int firstState;

    public static synchronized Midlet start() {
        if (midlet == null) {
            // Runs with an in-memory record store, the system class loader and properties from the
            // built manifest, so records last only as long as the JVM.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                    "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", "com.obdetro.primary.Midlet"});
            midlet = (Midlet)MIDletBridge.getCurrentMIDlet();
            firstState = GameUtil.screenState;
            // current() can still be null when main returns, so this waits for a screen before
            // recording it.
            waitFor("the first screen", () -> current() != null);
            firstScreen = current();
        }
        return midlet;
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static void press(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    public static void touch(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 20 ms and fails after 10 s; the condition is checked before the deadline, so
        // one that is already true returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void waitForScreen(int state, Displayable screen) {
        // Both must hold in the same poll: the right screen in the wrong state, or the reverse,
        // keeps waiting.
        waitFor("screenState " + state, () -> GameUtil.screenState == state && current() == screen);
    }
}
