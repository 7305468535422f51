/*
 * Drives the game screen and reads private state of the screen, its die and its score board by
 * reflection. The phone starts once per JVM, so each test first brings the game up from whatever
 * screen the last test left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import com.obdetro.primary.Midlet;

public class GameTest {
    private Midlet midlet;

    @Before
    public void openTheGame() {
        this.midlet = Phone.start();
        if (Phone.current() != this.midlet.canvas_Game) {
            Phone.waitForScreen(1, this.midlet.canvas_Menu);
            this.midlet.callToGame();
        }
        Phone.waitForScreen(2, this.midlet.canvas_Game);
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so inherited fields are not
            // found; any reflection failure is rethrown unchecked and fails the test.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void okStopsTheDieOnOneToSixAndThenRollsAgain() {
        DiceGame dice = (DiceGame)field(this.midlet.canvas_Game, "diceGame");
        assertEquals(1, field(dice, "rolling"));
        Phone.press(Phone.OK);
        Phone.waitFor("the die to stop", () -> field(dice, "rolling").equals(0));
        // result is zero-based, so adding one gives the face: stored 0 to 5 become 1 to 6.
        int result = ((Integer)field(dice, "result")).intValue() + 1;
        assertTrue("got " + result, result >= 1 && result <= 6);
        Phone.press(Phone.OK);
        Phone.waitFor("the die to roll", () -> field(dice, "rolling").equals(1));
    }

    @Test
    public void theGameKeepsTheStoredBestScoreAndSkipsText() throws Exception {
        RecordStore store = RecordStore.openRecordStore("highscore", true);
        // 13 is the byte length of the ASCII text, so the whole record is stored.
        store.addRecord("#bestscore#42".getBytes(), 0, 13);
        store.closeRecordStore();
        this.midlet.callToGame();
        ScoreBoard scoreBoard = (ScoreBoard)field(this.midlet.canvas_Game, "scoreBoard");
        assertEquals(42, field(scoreBoard, "bestScore"));
        store = RecordStore.openRecordStore("highscore", true);
        // A later record with non-numeric text is now the last match, yet bestScore must stay 42.
        store.addRecord("#bestscore#oops".getBytes(), 0, 15);
        store.closeRecordStore();
        this.midlet.callToGame();
        assertEquals(42, field(scoreBoard, "bestScore"));
    }

    @Test
    public void rightSoftKeyGoesBackToTheMenu() {
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(1, this.midlet.canvas_Menu);
    }
}
