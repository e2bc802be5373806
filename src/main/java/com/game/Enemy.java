/*
 * Holds behavior shared by enemies that try to take the gift: knockback from hits, walking in from
 * off screen, random wandering, picking up and dropping the gift, and flagging the gift lost when
 * a carrier leaves the screen. Subclasses call update first and then apply their own motion from
 * mx and my, and they define moveGift. isSanta switches the sprite size in bounds checks from 8 to
 * 16 and changes how headings are chosen.
 */
package com.game;

import com.game.graphics.ImgDat;

import java.awt.Rectangle;

public abstract class Enemy implements Carrier{

	private final int MAX_HEALTH;
	public Rectangle boundingRect;
	public float x, y, mx, my;
	public boolean carrying;
	protected float speed;
	public boolean entered;
	public boolean hurt;
	private long hurtTime;
	private float hx, hy;
	private static final float hurt_motion_damp = 0.5F;
	private long lastDrop;
	protected int health;
	public boolean dead;
	public boolean runningAway;
	private int maxCarryHealth;
	private int carryHealth;
	public boolean isSanta;
	
	public Enemy(int ix, int iy, int w, int h, float speed, int maxHealth,
			int maxCarryHealth){
		x = ix;
		y = iy;
		boundingRect = new Rectangle(ix, iy, w, h);
		this.speed = speed;
		entered = false;
		MAX_HEALTH = maxHealth;
		health = MAX_HEALTH;
		this.maxCarryHealth = maxCarryHealth;
		carryHealth = maxCarryHealth;
	}
	
	public void update(){
		// Knockback from hit halves each tick, for example 1.6, then 0.8, then 0.4. It moves the
		// enemy only once it has entered, and only if it stays inside the screen.
		hx *= hurt_motion_damp;
		hy *= hurt_motion_damp;
		float nx = x + hx;
		float ny = y + hy;
		if(entered && nx >= 0 && (nx + (isSanta ? 16 : 8)) < Game.WIDTH)
			x = nx;
		if(entered && ny >= 0 && (ny + (isSanta ? 16 : 8)) < Game.HEIGHT)
			y = ny;
		
		if(hurt){
			hurt = !((System.currentTimeMillis() - hurtTime) >= 100);
		}
		
		if(carrying) moveGift();
		
		boundingRect.x = (int) x;
		boundingRect.y = (int) y;
		
		// Until the body is inside the margin of 1 to 199 by 1 to 159, the enemy is steered
		// straight in from the edge it is beyond. The first tick inside picks a heading with
		// getRandomMovement.
		if(!entered){
			entered = true;
			entered &= x >= 1;
			entered &= y >= 1;
			entered &= (x + boundingRect.width) < 199;
			entered &= (y + boundingRect.height) < 159;
			mx = 0;
			my = 0;
			mx = x <= 1 ? speed : mx;
			mx = x + boundingRect.width >= 199 ? -speed : mx;
			my = y <= 1 ? speed : my;
			my = y + boundingRect.height >= 159 ? -speed : my;
			if(entered){
				getRandomMovement();
			}
		}
		else if(health > 0 && Game.rand.nextInt(50) == 0){
			getRandomMovement();
		}
		
		if(!Game.gift.being_carried && !runningAway && !dead){
			// The gift is picked up when this center is within one body width and height of the
			// gift's center, which is taken at offset 4.
			int dx = (int) (x + (boundingRect.width >> 1) - 
					(Game.gift.x + 4));
			dx = dx < 0 ? -dx : dx;
			int dy = (int) (y + (boundingRect.height >> 1) - 
					(Game.gift.y + 4));
			dy = dy < 0 ? -dy : dy;
			if(dx < boundingRect.width && dy < boundingRect.height)
				pickUpGift();
		}
		if(carrying){
			Game.GIFT_LOST |= x >= Game.WIDTH;
			Game.GIFT_LOST |= y >= Game.HEIGHT;
			Game.GIFT_LOST |= (x + boundingRect.width) < 0;
			Game.GIFT_LOST |= (y + boundingRect.height) < 0;
		}
	}
	
	private void getRandomMovement(){
		float angle = 0;
		if(isSanta){
			if(carrying){
				angle = getCarryOutAngle();
			}
			else if(!Game.player.dead && Game.rand.nextInt(10) >= 7){
				angle = Game.rand.nextFloat() * 2 * (float) Math.PI;
			}
			else{
				angle = (float) Math.atan2(
					(Game.gift.y + 4) - (y + 8), 
					(Game.gift.x + 4) - (x + 8));
			}
		}
		else if(carrying || Game.rand.nextInt(10) < 9){
			angle = Game.rand.nextFloat() * 2 * (float) Math.PI;
		}else{
			angle = (float) Math.atan2(
					(Game.gift.y + 4) - (y + 4), 
					(Game.gift.x + 4) - (x + 4));
		}
		
		mx = (float) Math.cos(angle) * speed;
		my = (float) Math.sin(angle) * speed;
	}
	
	// Picks a heading within the quarter that leads out through the nearest corner
	private float getCarryOutAngle(){
		// Example: at x=50, y=40, adding pi to a random 0 to pi/2 gives pi to 3pi/2, which points
		// up and left because screen y grows downward.
		float angle = (float) (Game.rand.nextDouble() * Math.PI / 2);
		if(x < 100){
			if(y < 80){
				angle += (float) Math.PI;
			}
			else{
				angle += (float) (Math.PI / 2);
			}
		}else{
			if(y < 80){
				angle += (float) (3 * Math.PI / 2);
			}
			else{
				angle += 0;
			}
		}
		return angle;
	}
	
	public void render(ImgDat b){
	
	}
	
	public void hit(float hx, float hy){
		hurtTime = System.currentTimeMillis();
		this.hx = hx;
		this.hy = hy;
		health--;
		carryHealth--;
		// carryHealth falls along with health and releases the gift at zero. dropGift resets it to
		// full.
		if(carryHealth <= 0 && carrying) dropGift();
		hurt = true;
	}
	
	public void pickUpGift(){
		// A 2000 ms cooldown after each drop stops an immediate re-grab.
		if(System.currentTimeMillis() - lastDrop < 2000) return;
		carrying = true;
		Game.gift.being_carried = true;
		Game.gift.carrier = this;
		if(isSanta)
			getRandomMovement();
	}
	
	public abstract void moveGift();
	
	public void dropGift(){
		carrying = false;
		carryHealth = maxCarryHealth;
		Game.gift.being_carried = false;
		Game.gift.carrier = null;
		lastDrop = System.currentTimeMillis();
		// Dropping off screen clears entered, so the enemy walks back in.
		if(!(x >= 0 && (x + (isSanta ? 16 : 8)) < Game.WIDTH)) entered = false;
		if(!(y >= 0 && (y + (isSanta ? 16 : 8)) < Game.HEIGHT)) entered = false;
	}
}
