package com.game.util;

/**
 * A cell on a sprite sheet, counted in cells, not pixels.
 */
public class Coordinate {
    public int x;
    public int y;
    
    public Coordinate(int x, int y){
        this.x = x;
        this.y = y;
    }
}
