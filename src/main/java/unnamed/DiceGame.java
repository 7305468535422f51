/*
 * Runs a single die for GameScreen. init builds the sprites and starts rolling, and animate
 * advances the rolling frames while the game state is 0. toggleRoll switches between rolling and a
 * random result, and drawDice paints whichever sprite the rolling flag selects. init must run
 * before any drawing, after screenWidth and screenHeight are set.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.obdetro.primary.GameUtil;

/**
 * While rolling is 1, rollingSprite animates; at 0, resultSprite shows the fixed result face.
 */
public final class DiceGame {
    public int screenHeight;
    public int screenWidth;
    GameScreen game;
    private int diceX;
    private int diceY;
    /**
     * Six frames in one strip; frame n shows face n+1.
     */
    private int[] diceFrames = new int[]{0, 1, 2, 3, 4, 5};
    private Sprite rollingSprite;
    private Sprite resultSprite;
    private int rolling = 0;
    private int result;

    public DiceGame(GameScreen game) {
        this.game = game;
    }

    public final void init() {
        for (int i = 0; i < 2; ++i) {
            // The strip holds six square frames, each a third of the screen width; a width of 240
            // gives a 480x80 image and 80x80 frames.
            Image rollingImage = GameUtil.loadScaledImage("/game/dice.png", this.diceFrames.length * (this.screenWidth / 3), this.screenWidth / 3);
            this.rollingSprite = new Sprite(rollingImage, rollingImage.getWidth() / this.diceFrames.length, rollingImage.getHeight());
            this.rollingSprite.setFrameSequence(this.diceFrames);
            Image resultImage = GameUtil.loadScaledImage("/game/dice.png", this.diceFrames.length * (this.screenWidth / 3), this.screenWidth / 3);
            this.resultSprite = new Sprite(resultImage, resultImage.getWidth() / this.diceFrames.length, resultImage.getHeight());
        }
        // The top-left corner sits width/8 left of and above the screen centre; a 240x320 screen
        // puts it at (90, 130).
        this.diceX = this.screenWidth / 2 - this.screenWidth / 8;
        this.diceY = this.screenHeight / 2 - this.screenWidth / 8;
        this.rolling = 1;
    }

    protected final void drawDice(Graphics g) {
        Font diceFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(diceFont);
        g.setColor(255, 255, 255);
        if (this.rolling == 1) {
            g.drawString("Touch/Ok to stop", this.screenWidth / 2, this.screenHeight / 2 + this.resultSprite.getHeight(), Graphics.TOP | Graphics.HCENTER);
            this.rollingSprite.setPosition(this.diceX, this.diceY);
            this.rollingSprite.paint(g);
        } else {
            // The result line goes above the centre and the prompt below it, each offset by one
            // frame height.
            g.drawString("You got " + (this.result + 1), this.screenWidth / 2, this.screenHeight / 2 - this.resultSprite.getHeight(), Graphics.TOP | Graphics.HCENTER);
            this.resultSprite.setFrame(this.result);
            this.resultSprite.setPosition(this.diceX, this.diceY);
            this.resultSprite.paint(g);
            g.drawString("Touch/Ok to roll", this.screenWidth / 2, this.screenHeight / 2 + this.resultSprite.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }
    }

    public final void toggleRoll() {
        if (this.rolling == 1) {
            this.rolling = 0;
            // % 6 gives -5..5 and abs folds that to 0..5, which is both the frame index and the
            // face minus one.
            this.result = Math.abs(new Random().nextInt() % 6);
            System.out.println("" + this.result);
        } else {
            this.rolling = 1;
        }
    }

    public final void animate() {
        // Frames advance only while the game state is 0 and the die is rolling, so a shown result
        // stays still.
        if (GameScreen.gameState == 0 && this.rolling == 1) {
            this.rollingSprite.nextFrame();
        }
    }
}
