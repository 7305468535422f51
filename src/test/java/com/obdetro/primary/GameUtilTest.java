/*
 * Checks two helpers on the headless phone, which is started once for the class: image scaling
 * that mixes neighbouring pixels by their alpha, and reading a score by key from the highscore
 * record store.
 */
package com.obdetro.primary;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;

public class GameUtilTest {
    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void loadScaledImageMixesNeighboursWeightedByAlpha() {
        // 2x2 source: top row red, blue; bottom row red, transparent. 3x3 puts the middle
        // column and row halfway between the source pixels.
        Image scaled = GameUtil.loadScaledImage("/two-colours.png", 3, 3);
        int[] rgb = new int[9];
        scaled.getRGB(rgb, 0, 3, 0, 0, 3, 3);
        // Index 1 is the top row's middle column, halfway between red and blue: each channel 255/2
        // gives 0x7F, and alpha stays full.
        assertEquals("red and blue mixed", 0xFF7F007F, rgb[1]);
        assertEquals("blue over transparent: half alpha, same blue", 0x7F0000FF, rgb[5]);
    }

    @Test
    public void readHighScoreGivesTheTextOfTheLastMatchingRecord() throws Exception {
        // This needs a store with no bestscore record yet, and then the result is the text 0.
        assertEquals("0", GameUtil.readHighScore("bestscore"));
        RecordStore store = RecordStore.openRecordStore("highscore", true);
        String[] records = {"#bestscore#12", "#bestscore#34", "#other#56"};
        for (int i = 0; i < records.length; ++i) {
            store.addRecord(records[i].getBytes(), 0, records[i].length());
        }
        store.closeRecordStore();
        // Both bestscore records match and the later one wins, while the other key is ignored.
        assertEquals("34", GameUtil.readHighScore("bestscore"));
    }
}
