/*
 * Checks the banner row's action. While the banner is expanded, choosing it only collapses it and
 * opens nothing; otherwise a touch on it asks the phone to open an http URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;

import com.obdetro.primary.Midlet;

public class MenuBannerTest {
    @Test
    public void bannerCollapsesWhenExpandedAndOtherwiseOpensTheAdUrl() throws Exception {
        Midlet midlet = Phone.start();
        // The headless phone reports each URL the MIDlet asks it to open as a message.
        Vector messages = new Vector();
        Message.addListener((level, title, text, error) -> messages.addElement(text));
        Phone.waitForScreen(1, midlet.canvas_Menu);
        midlet.adSmall.expanded = true;
        // UP from Play, the default row, moves the selection to the banner.
        Phone.press(Phone.UP);
        Phone.press(Phone.OK);
        Phone.waitFor("the banner to collapse", () -> !midlet.adSmall.expanded);
        // Gives a late URL request time to show up before asserting that none came.
        Thread.sleep(300);
        assertEquals(0, messages.size());

        // y 1 lies in row 0, which spans 0 to rowHeight, so the touch selects and runs the banner.
        Phone.touch(midlet.canvas_Menu.getWidth() / 2, 1);
        Phone.waitFor("a URL request", () -> messages.size() > 0);
        assertTrue(messages.toString(), messages.elementAt(0).toString().indexOf("http://") >= 0);
    }
}
