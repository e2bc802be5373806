/*
 * Particle with height that rises and falls under gravity, slides to a stop on the ground, and is
 * drawn lifted by its height. It keeps its own copies of position, velocity, size, color and life,
 * and it never calls the superclass update, so dead is its only state shared with Particle.
 */
package com.game.graphics;

import com.game.Game;

public class Particle3D extends Particle {
	
	private float x,y,z;
	private float mx,my,mz;
	
	private int size;
	private int color;
	private int life;
	
	private boolean entered;
	
	private long lastTime;

	public Particle3D(int ix, int iy, int iz, int size, int life, int color, float mx, float my, float mz) {
		super(ix, iy, size, color, mx, my);
		x = ix;
		y = iy;
		z = iz;
		this.mx = mx;
		this.my = my;
		this.mz = mz;
		this.size = size;
		// Unlike Particle, no alpha is added here, so callers must pass opaque colors or setPixel
		// skips the pixels.
		this.color = color;
		this.life = life;
	}
	

	@Override
	public void update() {
		x += mx;
		y += my;
		z += mz;
		mz -= .1f;
		
		// on the ground: stop falling and apply friction
		if(z <= 0){
			z = 0;
			mz = 0;
			
			// Friction example: a sideways speed of 0.4 becomes 0.32, then 0.256 on later ground
			// ticks.
			mx *= .8f;
			my *= .8f;
		}
		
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
		
		if(x+(size>>1) < 0 || x >= Game.WIDTH){
			dead = entered;
		}else if(y+(size>>1) < 0 || y >= Game.HEIGHT){
			dead = entered;
		}else{
			entered = true;
		}
	}
	
	@Override
	public void render(ImgDat b) {
		int x0 = (int) (x-(size>>1));
		int x1 = (int) (x+(size>>1));
		int y0 = (int) (y-(size>>1));
		int y1 = (int) (y+(size>>1));
		
		// Depth is the lifted bottom row, so in NORMAL mode a higher particle loses to one lower
		// on screen.
		y0 -= z;
		y1 -= z;
		
		for(int i = x0; i <= x1; i++){
			for(int j = y0; j <= y1; j++){
				b.setPixel(i, j, y1, color);
			}
		}	
	}

}
