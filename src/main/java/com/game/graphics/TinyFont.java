/*
 * Draws strings of digits from a one-row sprite sheet of ten glyphs. init must run before
 * renderString. It maps each reference character to its sheet cell, then measures each glyph's
 * width by finding its rightmost non-black pixel, so narrow digits take less space. renderString
 * draws only that measured slice of each cell, with black masked out and colour replacement on. It
 * advances by the glyph width plus kerning.
 */
package com.game.graphics;

import com.game.util.CharData;

import java.util.HashMap;
import java.util.Map;

public class TinyFont {

    private static final int SHEET_WIDTH = 10;
    private static final int SHEET_HEIGHT = 1;
    private static final int KERNING = 1;

    private static Map<Character, CharData> charMap;

    public static void init() {
        charMap = new HashMap<>();
        String refString = "1234567890";
        char[] chars = refString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            charMap.put(chars[i], new CharData(i, 0));
        }

        //precalculate max value of x axis that contains pixels
        int cw = Art.num_sheet.w / SHEET_WIDTH;
        int ch = Art.num_sheet.h / SHEET_HEIGHT;
        for (int i = 0; i < SHEET_WIDTH; i++) {
            int x = i * cw;
            for (int j = 0; j < SHEET_HEIGHT; j++) {
                int y = j * ch;

                // -1 means no lit pixel has been seen yet, so a blank cell ends with width 0 after
                // the increment.
                int max_x = -1;
                for (int k = 0; k < cw; k++) {
                    int _x = x + k;
                    for (int l = 0; l < ch; l++) {
                        int _y = y + l;
                        if (Art.num_sheet.pixels[_x + _y * Art.num_sheet.w] != 0xff000000) {
                            // If the rightmost lit pixel in a cell is at column 3, max_x ends at 3
                            // and the stored width becomes 4.
                            max_x = max_x < k ? k : max_x;
                        }
                    }
                }
                max_x++;   //add 1 for some spacing

                int index = i + j * SHEET_WIDTH;
                // The sheet has as many cells as the reference string has characters, so every
                // cell gets a width.
                if (index < chars.length) {
                    charMap.get(chars[index]).width = max_x;
                }

            }
        }
    }

    public static void renderString(String s, int x, int y, ImgDat img) {
        img.setZMode(ImgDat.ON_TOP);
        img.mask(0xff000000);
        img.enableColorReplace(true);
        img.color(0xff000000);
        char[] chars = s.toUpperCase().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                // A space has no glyph and advances the pen by a fixed 7 pixels.
                x += 7;
            } else {
                CharData dat = charMap.get(chars[i]);
                int _ix = dat.index % SHEET_WIDTH;
                int _iy = dat.index / SHEET_WIDTH;
                // The source cell is found with a fixed 5-pixel pitch, not the cell size measured
                // in init.
                int _x = _ix * 5;
                int _y = _iy * 5;
                img.drawSub(Art.num_sheet, _x, _y, _x + dat.width, _y + 5, x, y);
                x += dat.width + KERNING;
            }
        }
        // Mask, colour replacement and Z mode go back to their defaults so later draws are
        // unaffected.
        img.mask(0);
        img.enableColorReplace(false);
        img.setZMode(ImgDat.NORMAL);
    }
}
