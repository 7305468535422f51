/*
 * Canvas that shows a title over an animated strip and, after a fixed number of timer ticks, hands
 * control to the menu or the game through the Midlet. showSplash loads the scaled images, records
 * the target, resets the count and starts a timer. tick counts, switches screens once and then
 * stops the timer. paint depends on showSplash having loaded both images.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.obdetro.primary.GameUtil;
import com.obdetro.primary.Midlet;

/**
 * Shows a title and a 20-frame animation, then switches to the target screen after
 * splashFrames ticks.
 */
public final class SplashScreen extends Canvas {
    private int screenHeight;
    private int screenWidth;
    private int frameCount;
    private int targetScreen;
    private int frameDelay;
    private int splashFrames;
    private int rows;
    private int columns;
    private int[] frameSequence;
    private Midlet midlet;
    private Image titleImage;
    private Sprite animation;
    private Timer timer;

    public SplashScreen(Midlet midlet) {
        this.frameCount = 0;
        this.frameDelay = 100;
        // 2000/100 = 20 ticks, about 2 s, each time the splash is shown.
        this.splashFrames = 2000 / this.frameDelay;
        this.rows = 20;
        this.columns = 1;
        this.frameSequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
        // Full-screen mode is set before the size is read, so width and height cover the whole
        // display.
        this.setFullScreenMode(true);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.midlet = midlet;
    }

    public final void showSplash(int targetScreen) {
        try {
            // Sizes are fractions of the screen: 240x320 gives a 148x60 title and a 148x160 strip
            // of 20 rows, so each frame is 148x8.
            this.titleImage = GameUtil.loadScaledImage("/menu/title.png", (int)(0.62 * this.screenWidth), (int)(0.1875 * this.screenHeight));
            Image spriteImage = GameUtil.loadScaledImage("/menu/anim1.png", this.columns * (int)(0.62 * this.screenWidth), this.rows * (int)(0.025 * this.screenHeight));
            this.animation = new Sprite(spriteImage, spriteImage.getWidth() / this.columns, spriteImage.getHeight() / this.rows);
            this.animation.setFrameSequence(this.frameSequence);
        }
        catch (Exception exception) {
        }
        this.targetScreen = targetScreen;
        this.frameCount = 0;
        // Shows the Midlet's splash canvas, the instance that callToProcessing calls showSplash
        // on.
        Display.getDisplay(this.midlet).setCurrent(this.midlet.canvas_Processing);
        // A running timer is reused, so a repeat call only restarts the count. tick drops the
        // timer after switching, so the next call makes a new one, because a cancelled Timer
        // cannot be scheduled again.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TickTask(this), 50L, this.frameDelay);
        }
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        // The title is centred on the screen; the animation sits just below it.
        graphics.drawImage(this.titleImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        this.animation.setPosition(this.screenWidth / 2 - this.animation.getWidth() / 2, this.screenHeight / 2 + this.titleImage.getHeight() / 2);
        this.animation.paint(graphics);
    }

    /**
     * Key and pointer input is ignored while the splash is up.
     */
    protected final void keyPressed(int keyCode) {
    }

    protected final void keyReleased(int keyCode) {
    }

    protected final void pointerPressed(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void hideNotify() {
        super.hideNotify();
    }

    public final void tick() {
        // With splashFrames at 20, ticks 1 to 20 raise frameCount to 20; tick 21 switches screens
        // and raises it to 21, after which neither branch runs again.
        if (this.splashFrames > this.frameCount) {
            ++this.frameCount;
        } else if (this.splashFrames == this.frameCount) {
            ++this.frameCount;
            if (this.targetScreen == 1) {
                this.midlet.callToMenu();
            } else if (this.targetScreen == 2) {
                this.midlet.callToGame();
            }
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }
        // The animation keeps stepping and repainting on every tick, including the one that
        // switches screens.
        this.animation.nextFrame();
        this.repaint();
        // Blocks until the pending paint is done.
        this.serviceRepaints();
    }
}
