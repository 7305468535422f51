/*
 * DOWN from the default Play row selects Exit, and fire on it destroys the MIDlet, which ends its
 * emulator context.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.obdetro.primary.Midlet;

public class MenuExitTest {
    @Test
    public void okOnExitEndsTheMidlet() {
        Midlet midlet = Phone.start();
        Phone.waitForScreen(1, midlet.canvas_Menu);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.OK);
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getMIDletContext(midlet) == null);
    }
}
