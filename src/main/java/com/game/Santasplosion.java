/*
 * Plays the boss death cutscene as a timed state machine. It pauses 500 ms, shudders Santa around
 * a stored position for 5 s, and pauses 200 ms. It then hides Santa and adds an explosion effect,
 * and after 3 s more STATE becomes DONE. update must be called repeatedly, and each transition
 * restarts the timer it measures against.
 */
package com.game;

import com.game.graphics.SantasplosionEffect;

public class Santasplosion {

  public byte STATE;
  
  public static final byte WAIT = 0;
  public static final byte SHUDDER = 1;
  public static final byte WAIT_2 = 2;
  public static final byte EXPLODE = 3;
  public static final byte DONE = 4;
  
  private static final int wait_time = 500;
  private static final int shudder_time = 5000;
  private static final int wait2_time = 200;
  private static final int explode_time = 3000;
  
  private long changeTime;
  
  private int start_santa_x, start_santa_y;
  
  public Santasplosion() {
    STATE = WAIT;
  }
  
  public void update() {
    long time = System.currentTimeMillis();
    // The clock starts on the first update rather than at construction, so the first wait counts
    // from when the cutscene starts running.
    if (changeTime == 0) changeTime = time;
    switch (STATE) {
      case WAIT:
        if (time - changeTime > wait_time) {
          STATE = SHUDDER;
          changeTime = time;
          start_santa_x = (int) Game.santa.x;
          start_santa_y = (int) Game.santa.y;
        }
        break;
      case SHUDDER:
        // Shudder harder during the second half.
        int shudder = 1 + (((time - changeTime) > (shudder_time >> 1)) ? 1 : 0);
        // Santa jumps between start plus and minus the amplitude on even and odd milliseconds,
        // with the y sign flipped at random; the amplitude rises from 1 to 2 after 2500 ms.
        Game.santa.x = start_santa_x + (time % 2 == 0 ? shudder : -shudder);
        Game.santa.y = start_santa_y + ((time % 2 == 0 ? shudder : -shudder) * (Game.rand.nextBoolean() ? -1 : 1));
        if (time - changeTime > shudder_time) {
          // Restoring the stored position undoes the last jitter, so the explosion is centred on
          // Santa's resting spot.
          Game.santa.x = start_santa_x;
          Game.santa.y = start_santa_y;
          STATE = WAIT_2;
          changeTime = time;
        }
        break;
      case WAIT_2:
        if (time - changeTime > wait2_time) {
          changeTime = time;
          Game.showSanta = false;
          Game.addParticleEffect(new SantasplosionEffect((int) Game.santa.x + 8, (int) Game.santa.y + 8));
          STATE = EXPLODE;
        }
        break;
      case EXPLODE:
        if (time - changeTime > explode_time) {
          STATE = DONE;
          changeTime = time;
        }
        break;
    }
  }
}
