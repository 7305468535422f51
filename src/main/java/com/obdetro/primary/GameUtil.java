/*
 * Holds the shared screen-state flag and two encoded ID strings, and provides two helpers.
 * loadScaledImage resamples a bundled image to a requested size with alpha-aware bilinear
 * filtering. readHighScore looks up a tagged value in the "highscore" record store. The other
 * classes call loadScaledImage for their scaled pictures, and ScoreBoard parses the result of
 * readHighScore as the best score.
 */
package com.obdetro.primary;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtil {
    /**
     * 0 means the splash screen, 1 the menu and 2 the game; Midlet's callTo methods set it, and it
     * is read when pausing or showing an ad.
     */
    public static int screenState = 0;
    /**
     * Used by Midlet only after passing through AlphabetMapper.translate.
     */
    public static String encodedZoneId = "m6kmjvbc";
    /**
     * Opened and closed inside readHighScore, not kept open between calls.
     */
    private static RecordStore recordStore;
    public static String encodedAppId = "59k5zv5z";

    // Bilinear resampling in 4-bit fixed point, colours weighted by alpha
    public static Image loadScaledImage(String aFilePath, int width, int height) {
        Image image = null;
        try {
            image = Image.createImage(aFilePath);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        int[] rgbData = new int[image.getHeight() * image.getWidth()];
        image.getRGB(rgbData, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int[] rgbDataNew = new int[width * height];
        int w = image.getWidth();
        int[] u = new int[width];
        int w_1 = w - 1;
        // Source coordinates are kept in 1/16-pixel units, so the largest allowed coordinate is
        // (w-1)*16.
        int w_1_fix = w_1 << 4;
        for (int i = 0; i < width; ++i) {
            // Maps the centre of destination column i into the source as 16*((i+0.5)*w/width -
            // 0.5). For w=100 and width=50, i=0 gives 800/50-8=8 (x 0.5) and i=1 gives
            // 2400/50-8=40 (x 2.5).
            u[i] = (((i << 1) + 1) * w << 3) / width - 8;
            if (u[i] < 0) {
                u[i] = 0;
            } else if (u[i] > w_1_fix) {
                u[i] = w_1_fix;
            }
        }
        int h = image.getHeight();
        int[] v = new int[height];
        int h_1 = h - 1;
        int h_1_fix = h_1 << 4;
        for (int y = 0; y < height; ++y) {
            // Same mapping and clamping for rows, using the source height.
            v[y] = (((y << 1) + 1) * h << 3) / height - 8;
            if (v[y] < 0) {
                v[y] = 0;
            } else if (v[y] > h_1_fix) {
                v[y] = h_1_fix;
            }
        }
        int[] x = new int[2];
        int[] y0 = new int[2];
        int[] xw = new int[2];
        int[] yw = new int[2];
        for (int y = 0; y < height; ++y) {
            y0[0] = v[y] >>> 4;
            // The low four bits are the fraction toward the next row; the two row weights always
            // add up to 16.
            yw[1] = v[y] & 0xF;
            yw[0] = 16 - yw[1];
            // With no fraction the second row equals the first, so at the clamped last row no
            // index past the image is formed.
            y0[1] = yw[1] == 0 ? y0[0] : y0[0] + 1;
            for (int col = 0; col < width; ++col) {
                x[0] = u[col] >>> 4;
                xw[1] = u[col] & 0xF;
                xw[0] = 16 - xw[1];
                x[1] = xw[1] == 0 ? x[0] : x[0] + 1;
                int weightSum = 0;
                int alphaWeightSum = 0;
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                for (int j = 0; j < 2; ++j) {
                    for (int k = 0; k < 2; ++k) {
                        // Zero-weight neighbours are skipped, so weightSum always ends at 16*16 =
                        // 256.
                        if (yw[j] != 0 && xw[k] != 0) {
                            int weight = xw[k] * yw[j];
                            weightSum += weight;
                            int rgb = rgbData[x[k] + y0[j] * image.getWidth()];
                            int a = rgb >>> 24;
                            // Fully transparent pixels count in weightSum but not in the colour
                            // sums, so their RGB cannot tint the result.
                            if (a != 0) {
                                int alphaWeight = a * weight;
                                alphaWeightSum += alphaWeight;
                                int r = rgb >>> 16 & 0xFF;
                                int g = rgb >>> 8 & 0xFF;
                                int b = rgb & 0xFF;
                                // The largest term is 255*256*255, about 16.6 million, so the sum
                                // of four still fits in an int.
                                red += alphaWeight * r;
                                green += alphaWeight * g;
                                blue += alphaWeight * b;
                            }
                        }
                    }
                }
                // Alpha becomes the weighted mean alpha and each channel the alpha-weighted mean;
                // if all samples are transparent the pixel stays 0, transparent black.
                if (alphaWeightSum > 0) {
                    alpha = alphaWeightSum / weightSum;
                    red /= alphaWeightSum;
                    green /= alphaWeightSum;
                    blue /= alphaWeightSum;
                }
                rgbDataNew[col + y * width] = alpha << 24 | red << 16 | green << 8 | blue;
            }
        }
        // true makes the alpha byte of each pixel take effect.
        return Image.createRGBImage(rgbDataNew, width, height, true);
    }

    public static String readHighScore(String id) {
        String highScore = "0";
        try {
            // Creates the store if it does not exist yet.
            recordStore = RecordStore.openRecordStore("highscore", true);
            // Reads record ids 1 through getNumRecords in order; when several records hold the
            // marker, the last one wins.
            for (int recordId = 1; recordId <= recordStore.getNumRecords(); ++recordId) {
                String marker = "#" + id + "#";
                byte[] record = recordStore.getRecord(recordId);
                String text = new String(record);
                if (text.indexOf(marker) >= 0) {
                    // The value is everything after the marker up to the end of the record; a
                    // record "#bestscore#42" with id "bestscore" gives "42".
                    highScore = text.substring(text.indexOf(marker) + marker.length(), text.length());
                }
            }
            recordStore.closeRecordStore();
        }
        catch (RecordStoreException e) {
            // Closes the store if the error came after it was opened.
            try {
                recordStore.closeRecordStore();
            }
            catch (Exception closeError) {
            }
            // Returns the exception text in place of a score, so callers must cope with
            // non-numeric results.
            return e.getMessage();
        }
        // Stays "0" when no record carries the marker.
        return highScore;
    }
}
