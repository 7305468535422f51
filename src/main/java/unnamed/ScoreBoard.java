/*
 * Keeps the best score for GameScreen and loads it from the record store on init. It can also load
 * a shadow image sized to the screen width and three font lines.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.obdetro.primary.GameUtil;

public final class ScoreBoard {
    private GameScreen game;
    private int width;
    public int loaded;
    public int bestScore;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public ScoreBoard(GameScreen game) {
        this.game = game;
    }

    public final void init() {
        this.width = this.game.screenWidth;
        // loaded is set before the score is read, so it is 1 even when loading fails.
        this.loaded = 1;
        this.loadBestScore();
    }

    public final void drawShadow() {
        try {
            GameUtil.loadScaledImage("/game/shadow.png", this.width, 3 * this.font.getHeight());
        }
        catch (Exception e) {
            return;
        }
    }

    public final void loadBestScore() {
        // readHighScore gives "0" when no record exists, so a fresh install sets bestScore to 0.
        String storedScore = GameUtil.readHighScore("bestscore");
        if (storedScore == null) {
            return;
        }
        storedScore = storedScore.trim();
        if ("".equals(storedScore)) {
            return;
        }
        // Non-numeric text, such as an error message from readHighScore, keeps the earlier best
        // score.
        try {
            this.bestScore = Integer.parseInt(storedScore);
        }
        catch (NumberFormatException e) {
            return;
        }
    }
}
