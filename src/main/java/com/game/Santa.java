/*
 * Drives the boss enemy. Once health reaches zero it freezes and releases any carried gift;
 * otherwise each update runs the shared enemy logic, may fire coal at the player, moves with edge
 * bouncing and steps a three-frame animation. It draws a 16x16 sprite plus a health bar. The gift
 * overrides place a carried gift over Santa's centre and lower it on release.
 */
package com.game;

import com.game.graphics.Art;
import com.game.graphics.ImgDat;
import com.game.util.Coordinate;

public class Santa extends Enemy {

  private static final Coordinate base_frame = new Coordinate(1, 1);
  
  private static final int max_health = 50;
  
  private long lastFrameTime;
  private int animFrame;
  private boolean moving;
  
  public Santa(int x, int y) {
    super(x, y, 16, 16, .40f, max_health, 3);
    // -1 marks the animation clock as unset; the first live update starts it, so a dead Santa
    // never starts it.
    lastFrameTime = -1;
    isSanta = true;
  }

  @Override
  public void update() {
    dead = (health <= 0);
    if (dead) {
      mx = 0;
      my = 0;
      animFrame = 0;
      hurt = false;
      if (carrying) {
        dropGift();
      }
      // Returning early skips movement, firing and animation, so a dead Santa stays still on frame
      // 0.
      return;
    }
    super.update();
    if (lastFrameTime == -1) lastFrameTime = System.currentTimeMillis();
    // With max_health 50, health >> 1 is at most 25, so the bound is always 50: each live update
    // has a 1 in 50 chance to fire while Santa is not carrying and the player lives.
    if (!carrying && !Game.player.dead && Game.rand.nextInt(Math.max(50, health >> 1)) == 0) {
      double angle = Math.atan2((Game.player.y + 4) - (y + 8), (Game.player.x + 4) - (x + 8));
      Game.spawnProjectile(new Coal(x + 8, y + 8, angle));
      canShoot = false;
    }
    float _x = x + mx;
    float _y = y + my;
    
    // Bounce off the screen edges once entered, unless carrying the gift.
    if (!entered || carrying || (_x >= 0 && (_x + 16) < Game.WIDTH)) {
      x = _x;
    } else {
      // Reversing the velocity instead of moving keeps Santa on screen; the new direction takes
      // effect next update.
      mx *= -1;
    }
    
    if (!entered || carrying || (_y >= 0 && (_y + 16) < Game.HEIGHT)) {
      y = _y;
    } else {
      my *= -1;
    }
    
    moving = (mx != 0 || my != 0);
    
    long time = System.currentTimeMillis();
    if (time - lastFrameTime >= 90) {
      lastFrameTime += 90;
      animFrame = (animFrame + 1) % 3;
    }
  }
  
  boolean canShoot = true;
  
  @Override
  public void render(ImgDat img) {
    img.mask(0xFFFF00FF);
    if (hurt) {
      img.enableColorReplace(true);
      img.color(0xFFFF0000);
    }
    if (!moving) {
      img.drawSub(Art.art_sheet,
          base_frame.x * 16, base_frame.y * 16,
          base_frame.x * 16 + 16, base_frame.y * 16 + 16,
          (int) x, (int) y);
    } else {
      img.drawSub(Art.art_sheet,
          (base_frame.x + animFrame) * 16, base_frame.y * 16,
          (base_frame.x + animFrame) * 16 + 16, base_frame.y * 16 + 16,
          (int) x, (int) y);
    }
    
    // Draw health
    if (Game.showSanta && !dead) {
      img.setZMode(ImgDat.ON_TOP);
      int health_bar_width = 96;
      int health_bar_height = 3;
      // The 96-wide bar is centred on x 100, so it starts at 52, and it sits 3 pixels above the
      // bottom edge.
      int hbx = 100 - (health_bar_width >> 1);
      int hby = Game.HEIGHT - health_bar_height - 3;
      img.drawSub(Art.art_sheet, 0, 48, health_bar_width, 48 + health_bar_height, hbx, hby);
      // Scales the 94 inner pixels by remaining health, e.g. 25 of 50 health gives 47 red pixels.
      int hw = (int) ((health_bar_width - 2) * ((float) health / max_health));
      
      for (int i = 0; i < hw; i++) {
        img.setPixel(hbx + i + 1, hby + 1, hby + 1, 0xFFFF0000);
      }
      
      img.setZMode(ImgDat.NORMAL);
    }
    
    img.enableColorReplace(false);
  }

  @Override
  public void moveGift() {
    Game.gift.x = (int) ((x + 8) - 4);
    Game.gift.y = (int) ((y + 8) + 2 - 4);
  }

  @Override
  public void dropGift() {
    // The gift is lowered 13 pixels before the parent's release logic runs.
    Game.gift.y += 13;
    super.dropGift();
  }
}
