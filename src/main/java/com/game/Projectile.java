package com.game;

import com.game.graphics.Art;
import com.game.graphics.ImgDat;
import com.game.util.Coordinate;

import java.awt.Rectangle;

public class Projectile {

  private Coordinate coord;
  private int w,h;
  public float x,y;
  public float mx,my;
  public boolean broken;
  public Rectangle boundingRect;
  
  /**
   * Creates a projectile that moves by a fixed vector each update and
   * breaks once it leaves the screen.
   * 
   * @param coordx The x source coordinate from the art sheet.
   * @param coordy The y source coordinate from the art sheet.
   * @param width The width of the projectile.
   * @param height The height of the projectile.
   * @param x The initial x coordinate.
   * @param y The initial y coordinate.
   * @param mx The x movement vector.
   * @param my The y movement vector.
   */
  public Projectile(int coordx, int coordy, int width, int height, float x, float y, float mx, float my) {
    coord = new Coordinate(coordx, coordy);
    w = width;
    h = height;
    // Centres the projectile on the given point; a width of 4 shifts x back by 2.
    this.x = x - (width >> 1);
    this.y = y - (height >> 1);
    this.mx = mx;
    this.my = my;
    boundingRect = new Rectangle((int) x, (int) y, w, h);
  }
  
  public void update() {
    x += mx;
    y += my;
    
    // Broken only once entirely off the 200x160 area, on any side.
    broken = (x + w < 0 || x >= Game.WIDTH || y + h < 0 || y >= Game.HEIGHT);
    
    boundingRect.x = (int) x;
    boundingRect.y = (int) y;
  }
  
  public void render(ImgDat img) {
    // The source cell is coord times 8 on the sheet, cut to w by h pixels.
    img.drawSub(Art.art_sheet, coord.x * 8, coord.y * 8, (coord.x * 8) + w, (coord.y * 8) + h, (int) x, (int) y);
  }
}
