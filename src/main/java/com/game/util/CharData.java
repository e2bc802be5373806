/*
 * Holds a glyph's sheet cell index and its drawn pixel width.
 */
package com.game.util;

public class CharData {
    public int index;
    public int width;
    
    public CharData(int index, int width){
        this.index = index;
        this.width = width;
    }
}
