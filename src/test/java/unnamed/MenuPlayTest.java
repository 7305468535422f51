/*
 * Fire on the default Play row goes through the splash and must reach the game in state 2.
 */
package unnamed;

import org.junit.Test;

import com.obdetro.primary.Midlet;

public class MenuPlayTest {
    @Test
    public void okOnPlayLeadsThroughTheSplashToTheGame() {
        Midlet midlet = Phone.start();
        Phone.waitForScreen(1, midlet.canvas_Menu);
        Phone.press(Phone.OK);
        Phone.waitForScreen(2, midlet.canvas_Game);
    }
}
