/*
 * Draws a menu of a banner row and two text rows, keeps one selected row, and runs that row's
 * action on fire or on a touch. Keys move the selection with wraparound and repaint on any key. A
 * touch inside a row both selects and runs it. rowTop serves both painting and hit testing, so
 * changing it moves both the drawing and the touch areas.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import com.obdetro.primary.Midlet;

/**
 * Three selectable rows: 0 the banner, 1 "Play", 2 "Exit". Each row is an eighth of the screen
 * high; the banner fills the top one and the two text rows sit in the fourth and fifth.
 */
public final class MenuScreen extends Canvas {
    private int screenHeight;
    private int screenWidth;
    private int rowHeight;
    private int selected;
    private Midlet midlet;

    public MenuScreen(Midlet midlet) {
        this.setFullScreenMode(true);
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        // Integer division: a 250-pixel screen gives rows of 31, leaving the last two pixels below
        // the eighth row.
        this.rowHeight = this.screenHeight / 8;
        this.selected = 1;
        this.midlet = midlet;
    }

    public final void show() {
        Display.getDisplay(this.midlet).setCurrent(this);
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(0, 0, 64);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        // The still banner: the menu repaints only on input.
        this.midlet.paintAdBanner(graphics, this.screenWidth / 2, 0, false, this.screenWidth);
        graphics.setColor(255, 255, 255);
        graphics.drawString("Play", this.screenWidth / 2, this.rowTop(1), Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("Exit", this.screenWidth / 2, this.rowTop(2), Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(255, 255, 0);
        // drawRect covers width+1 by height+1 pixels, so subtracting one keeps the outline inside
        // the row.
        graphics.drawRect(0, this.rowTop(this.selected), this.screenWidth - 1, this.rowHeight - 1);
    }

    private int rowTop(int row) {
        if (row == 0) {
            return 0;
        }
        // Rows 1 and 2 skip the two eighths below the banner: with rowHeight 40, row 1 starts at
        // 120 and row 2 at 160.
        return (row + 2) * this.rowHeight;
    }

    protected final void keyPressed(int keyCode) {
        int action = this.getGameAction(keyCode);
        if (action == UP) {
            // Adding 2 mod 3 steps back without going negative: 1 goes to 0, and 0 wraps to 2.
            this.selected = (this.selected + 2) % 3;
        } else if (action == DOWN) {
            this.selected = (this.selected + 1) % 3;
        } else if (action == FIRE) {
            this.act();
        }
        this.repaint();
    }

    protected final void pointerPressed(int x, int y) {
        for (int row = 0; row < 3; ++row) {
            if (y >= this.rowTop(row) && y < this.rowTop(row) + this.rowHeight) {
                this.selected = row;
                this.act();
                this.repaint();
                return;
            }
        }
    }

    private void act() {
        if (this.selected == 0) {
            this.midlet.AdAction();
        } else if (this.selected == 1) {
            this.midlet.callToProcessing(2);
        } else {
            this.midlet.destroyApp(true);
        }
    }
}
