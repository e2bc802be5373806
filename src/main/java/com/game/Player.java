package com.game;

import com.game.graphics.Art;
import com.game.graphics.ImgDat;
import com.game.util.Coordinate;
import com.game.util.Input;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

/**
 * The player is an 8x8 sprite kept inside a 200x160 area; collisions, pickup range and centring
 * all use 8 for its size and 4 for its half.
 */
public class Player implements Carrier {

  private static final Coordinate base_frame = new Coordinate(1, 0);
  
  private static final float speed = 1.3f;

  public float x,y;
  private float mx,my;
  private long lastFrameTime;
  private int animFrame;
  private boolean moving;
  
  // Boolean to determine if the player is carrying the gift.
  public boolean carrying;
  
  // Bounding reference useful for spatial calculations and collision detection.
  public Rectangle boundingRect;
  
  // Boolean used to see if the player has been hurt.
  public boolean hurt;
  
  // Time the player was last hurt.
  private long hurtTime;
  
  // Collision displacements
  private float hx, hy;
  
  // Amount to dampen the hit motion
  private static final float hurt_motion_damp = .5f;
  
  // Health
  private int health;
  
  // Dead
  public boolean dead;

  // Brightness value.
  private int brightness;
  
  /**
   * Creates a player.
   * 
   * @param x The player's initial x coordinate.
   * @param y The player's initial y coordinate.
   */
  public Player(int x, int y) {
    this.x = x;
    this.y = y;
    lastFrameTime = System.currentTimeMillis();
    boundingRect = new Rectangle(x, y, 8, 8);
    health = 5;
    brightness = 255;
  }

  /**
   * Updates the player.
   * Includes movement and collision logic.
   */
  public void update() {
    
    // If the player is not dead...
    if (!dead) {
      // Update animation frame.
      long time = System.currentTimeMillis();
      // Stepping lastFrameTime by 90 rather than setting it to now keeps a steady 90 ms cadence;
      // animFrame cycles 0, 1, 2 and advances at most once per update.
      if (time - lastFrameTime >= 90) {
        lastFrameTime += 90;
        animFrame = (animFrame + 1) % 3;
      }
      
      // If the current level is not a boss cutscene, allow the player to be controlled.
      if (Game.currentLevel != Game.LEVEL.SANTASPLOSION) {
        // During the cutscene the player's input is ignored.
        updateControls();
      }
    } else {
      // Stop the player and fade out.
      if (carrying) dropGift();
      mx = my = 0;
      // From 255 this reaches 0 after 85 updates.
      brightness -= 3;
    }

    // If we're in the boss cutscene, push the player away from Santa when too close.
    if (Game.currentLevel == Game.LEVEL.SANTASPLOSION) {

      // Calculate distance and set movement vectors.
      float dx = (x + 4) - (Game.santa.x + 8);
      float _dx = dx < 0 ? -dx : dx;
      float dy = (y + 4) - (Game.santa.y + 8);
      float _dy = dy < 0 ? -dy : dy;
      
      // Only when the centres are within 8 pixels on both axes is the player pushed directly away
      // from Santa at full speed.
      if (_dx < 8 && _dy < 8) {
        if (_dx < 8) { mx = dx < 0 ? -speed : speed; }
        else { mx = 0; }

        if (_dy < 8) { my = dy < 0 ? -speed : speed; }
        else { my = 0; }
      }
    }

    // Movement with collision displacements.
    float _x = (x + mx) + hx;
    // The knockback from hit() is added on top of normal movement.
    float _y = (y + my) + hy;

    // Dampen the hit motion.
    hx *= hurt_motion_damp;
    // Halved every update, so a knockback of 4 adds 4, 2, 1, 0.5... pixels.
    hy *= hurt_motion_damp;
    
    // If the player has been hurt...
    if (hurt) {
      // Allow the damage to apply for 1/10 of a second.
      hurt = (System.currentTimeMillis() - hurtTime < 100);
    }
    
    // Check borders on the x axis.
    if (_x >= 0 && (_x + 8) < Game.WIDTH)
      x = _x;
    
    // Check borders on the y axis.
    if (_y >= 0 && (_y + 8) < Game.HEIGHT)
      y = _y;
    
    // This reflects input, not actual movement, so walking against a border still animates.
    moving = (mx != 0 || my != 0);
    
    if (carrying) moveGift();
    
    boundingRect.x = (int) x;
    boundingRect.y = (int) y;
  }
  
  private boolean canShoot = true, canToggleCarry = true;
  
  /**
   * Responsible for player control.
   */
  private void updateControls() {
    // Because down is checked after up, holding both moves down; likewise right wins over left.
    // Releasing a key clears only motion in its own direction.
    if (Input.keys[KeyEvent.VK_W] || Input.keys[KeyEvent.VK_UP]) {
      my = -speed;
    } else {
      if (my < 0) my = 0;
    }
    
    if (Input.keys[KeyEvent.VK_S] || Input.keys[KeyEvent.VK_DOWN]) {
      my = speed;
    } else {
      if (my > 0) my = 0;
    }
    
    if (Input.keys[KeyEvent.VK_A] || Input.keys[KeyEvent.VK_LEFT]) {
      mx = -speed;
    } else {
      if (mx < 0) mx = 0;
    }
    
    if (Input.keys[KeyEvent.VK_D] || Input.keys[KeyEvent.VK_RIGHT]) {
      mx = speed;
    } else {
      if (mx > 0) mx = 0;
    }
    
    // Holding the button fires once; it re-arms only after release, or while carrying or with no
    // mouse position.
    if (Input.mouseLeft && Input.mousePosition != null && !carrying) {
      if (canShoot) {
        double angle = Math.atan2(Input.mousePosition.y - (y + 4), Input.mousePosition.x - (x + 4));
        Game.spawnProjectile(new SnowBall(x + 4, y + 4, angle));
        canShoot = false;
      }
    } else {
      canShoot = true;
    }
    
    // Toggle carrying once per key press.
    if (Input.keys[KeyEvent.VK_SPACE] && !dead) {
      if (canToggleCarry) {
        canToggleCarry = false;
        
        // If the player is carrying the present...
        if (carrying) {
          // Drop it.
          dropGift();
        } else {
          // Compares centres; pickup needs both distances under 8 pixels.
          int dx = (int) ((x + 4) - (Game.gift.x + 4));
          dx = (dx < 0) ? -dx : dx;
          int dy = (int) ((y + 4) - (Game.gift.y + 4));
          dy = (dy < 0) ? -dy : dy;
          // If the player is attempting to pick up the present and it is close enough...
          if (dx < 8 && dy < 8) {
            // A gift held by Santa cannot be taken.
            if (Game.gift.carrier == Game.santa) {
              return;
            }
            // The current holder drops it first so its own carrying flag is cleared.
            if (Game.gift.carrier != null) Game.gift.carrier.dropGift();
            pickUpGift();
          }
        }
      }
    } else {
      canToggleCarry = true;
    }
  }
  
  /**
   * Renders the player.
   * 
   * @param img The image data to render the player to.
   */
  public void render(ImgDat img) {
    img.mask(0xFFFF00FF);
    
    // If the player is hurt...
    if (hurt && !dead) {
      img.enableColorReplace(true);
      img.color(0xFFFF0000);
    }
    
    if (dead) {
      img.setDrawBrightness(brightness);
      img.applyDrawBrightness(true);
    }
    
    if (!moving) {
      // Carrying uses the next row of the sheet; moving frames take columns
      // base_frame.x + animFrame.
      img.drawSub(Art.art_sheet,
          base_frame.x * 8, (base_frame.y + (carrying ? 1 : 0)) * 8,
          (base_frame.x * 8) + 8, ((base_frame.y + (carrying ? 1 : 0)) * 8) + 8,
          (int) x, (int) y);
    } else {
      img.drawSub(Art.art_sheet,
          ((base_frame.x + animFrame) * 8), (base_frame.y + (carrying ? 1 : 0)) * 8,
          ((base_frame.x + animFrame) * 8) + 8, ((base_frame.y + (carrying ? 1 : 0)) * 8) + 8,
          (int) x, (int) y);
    }
    
    img.applyDrawBrightness(false);
    
    // Draw the health bar
    if (Game.showSanta) {
      img.setZMode(ImgDat.ON_TOP);
      for (int i = 0; i < health; i++) {
        // One 5-pixel icon per health point, starting at x = 2.
        img.drawSub(Art.art_sheet, 40, 3, 45, 8, (i * 5) + 2, 2);
      }
      img.setZMode(ImgDat.NORMAL);
    }
    
    img.enableColorReplace(false);
  }

  /**
   * Carries the present appropriately.
   */
  @Override
  public void pickUpGift() {
    carrying = true;
    Game.gift.being_carried = true;
    Game.gift.carrier = this;
  }

  /**
   * Moves the present up above the player's head.
   */
  @Override
  public void moveGift() {
    Game.gift.x = (int) x;
    // Puts the gift's bottom edge at the player's top edge.
    Game.gift.y = (int) (y - Game.gift.boundingRect.height);
  }

  @Override
  public void dropGift() {
    carrying = false;
    Game.gift.being_carried = false;
    Game.gift.carrier = null;
    // Moves the gift 9 pixels down from its above-head spot.
    Game.gift.y += 9;
  }

  /**
   * Causes damage to this player.
   * 
   * @param hx The x projectile speed.
   * @param hy The y projectile speed.
   * @param damage The amount of damage to take.
   */
  public void hit(float hx, float hy, float damage) {
    hurtTime = System.currentTimeMillis();
    this.hx = hx;
    this.hy = hy;
    hurt = true;
    // The compound assignment truncates to int: 5 health minus 1.5 damage leaves 3.
    health -= damage;
    dead = (health <= 0);
  }
}
