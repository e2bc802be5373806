/*
 * Flat square particle that moves by a fixed velocity each update and sets dead after its lifetime
 * in wall-clock milliseconds, or after leaving the screen once it has been on it.
 */
package com.game.graphics;

import com.game.Game;

public class Particle {
	
	private float x,y;
	private float mx,my;
	
	private int size;
	private int color;
	public boolean dead;
	private int life;
	
	private boolean entered;

	private long lastTime;


	public Particle(int ix, int iy, int size, int color, float mx, float my) {
		this.size = size;
		this.color = color | 0xff000000;
		this.mx = mx;
		this.my = my;
		x = ix;
		y = iy;
		// Integer.MIN_VALUE is the no-lifetime value that the expiry check excludes.
		life = Integer.MIN_VALUE;
	}

	public Particle(int ix, int iy, int size, int color, float mx, float my, int life) {
		this(ix,iy,size,color,mx,my);
		this.life = life;
	}
	
	public void update() {
		x += mx;
		y += my;
		// The first update only records the time, so lifetime counts from that call.
		if(lastTime == 0){
			lastTime = System.currentTimeMillis();
		}else{
			long now = System.currentTimeMillis();
			long time = now - lastTime;
			life -= time;
			if(life < 0 && life != Integer.MIN_VALUE){
				dead = true;
			}
			lastTime = now;
		}
		
		// dies once it leaves the screen after having been on it
		if(x+(size>>1) < 0 || x >= Game.WIDTH){
			// A particle spawned off screen, such as a snowflake at y = -10, survives until it has
			// entered.
			dead = entered;
		}else if(y+(size>>1) < 0 || y >= Game.HEIGHT){
			dead = entered;
		}else{
			entered = true;
		}
	}
	
	public void render(ImgDat b) {
		int x0 = (int) (x-(size>>1));
		// The square spans x±size/2 inclusive: size 2 or 3 gives 3×3 pixels, and size 1 gives a
		// single pixel.
		int x1 = (int) (x+(size>>1));
		int y0 = (int) (y-(size>>1));
		int y1 = (int) (y+(size>>1));
		for(int i = x0; i <= x1; i++){
			for(int j = y0; j <= y1; j++){
				b.setPixel(i, j, y1, color);
			}
		}	
	}

}
