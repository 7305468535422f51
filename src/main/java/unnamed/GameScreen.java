package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import com.obdetro.primary.Midlet;

/**
 * The dice game. gameState is 0 while the screen is shown and 1 while it is hidden, so the die
 * rolls only in view.
 */
public final class GameScreen extends Canvas {
    public static int gameState = 0;
    public int screenHeight;
    public int screenWidth;
    private Midlet midlet;
    private DiceGame diceGame;
    private ScoreBoard scoreBoard;
    private Timer timer;

    public GameScreen(Midlet midlet) {
        this.setFullScreenMode(true);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.midlet = midlet;
        this.diceGame = new DiceGame(this);
        this.scoreBoard = new ScoreBoard(this);
    }

    public final void show() {
        this.diceGame.screenWidth = this.screenWidth;
        this.diceGame.screenHeight = this.screenHeight;
        this.diceGame.init();
        this.scoreBoard.init();
        gameState = 0;
        Display.getDisplay(this.midlet).setCurrent(this);
        // Only one timer runs: every 100 ms it steps the rolling die and repaints.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                public void run() {
                    GameScreen.this.diceGame.animate();
                    GameScreen.this.repaint();
                }
            }, 100L, 100L);
        }
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(0, 64, 0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.scoreBoard.drawShadow();
        this.diceGame.drawDice(graphics);
        // The scrolling banner.
        this.midlet.paintAdBanner(graphics, this.screenWidth / 2, 0, true, this.screenWidth);
    }

    protected final void keyPressed(int keyCode) {
        // -7 is the right soft key: back to the menu, through the mid-run ad.
        if (keyCode == -7) {
            this.midlet.callToMenu();
            this.midlet.InAppBillboard();
        } else if (this.getGameAction(keyCode) == FIRE) {
            this.diceGame.toggleRoll();
            this.repaint();
        }
    }

    protected final void pointerPressed(int x, int y) {
        this.diceGame.toggleRoll();
        this.repaint();
    }

    protected final void showNotify() {
        gameState = 0;
    }

    protected final void hideNotify() {
        gameState = 1;
    }
}
