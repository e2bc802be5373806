package com.game;

import com.game.graphics.SnowBallEffect;

public class SnowBall extends Projectile {

  private static final float SPEED = 2.5f;
  
  /**
   * Creates a SnowBall entity at the starting location with the projectile flight angle.
   * 
   * @param x Starting x coordinate.
   * @param y Starting y coordinate.
   * @param angle Angle in radians of the projectile motion.
   */
  public SnowBall(float x, float y, double angle) {
    // The sprite is 4x4 from sheet cell (0, 2), moving 2.5 pixels per update in the direction of
    // the angle.
    super(0, 2, 4, 4, x, y, (float) Math.cos(angle) * SPEED, (float) Math.sin(angle) * SPEED);
  }

  @Override
  public void update() {
    super.update();
    
    // Collision check.
    boolean spawnEffect = false;
    for (Enemy e : Game.enemies) {
      if (boundingRect.intersects(e.boundingRect)) {
        e.hit(mx, my);
        broken = true;
        spawnEffect = true;
        // Only the first overlapping enemy is hit.
        break;
      }
    }
    
    // A carried gift cannot be hit.
    if (!Game.gift.being_carried && boundingRect.intersects(Game.gift.boundingRect)) {
      Game.gift.hit(mx, my);
      broken = true;
      spawnEffect = true;
    }
    
    
    // One snowball may hit an enemy, the gift and Santa in the same update, but it spawns only one
    // effect.
    if (Game.currentLevel == Game.LEVEL.SANTA && boundingRect.intersects(Game.santa.boundingRect)) {
      Game.santa.hit(mx, my);
      broken = true;
      spawnEffect = true;
    }
    
    if (spawnEffect) Game.addParticleEffect(new SnowBallEffect((int) x, (int) y + 3, 3));
  }
}
