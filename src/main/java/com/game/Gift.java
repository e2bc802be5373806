/*
 * Models the gift as a box that drifts after a hit and is clamped inside the screen while no one
 * carries it. Carriers move it by writing x and y directly.
 */
package com.game;

import com.game.graphics.Art;
import com.game.graphics.ImgDat;
import com.game.util.Coordinate;

import java.awt.Rectangle;

public class Gift {
	public float x, y;
	private float mx, my;
	private static final int w = 8, h = 8;
	private static final Coordinate frame = new Coordinate(0, 1);
	public boolean being_carried;
	public Rectangle boundingRect;
	public Carrier carrier;
	
	public Gift(int ix, int iy){
		x = ix;
		y = iy;
		boundingRect = new Rectangle((int) x, (int) y, w, h);
	}
	
	public void update(){
		x += mx;
		y += my;
		if(!being_carried){
			// Clamping keeps the 8 pixel box inside 200 by 160, so x stops at 191 and y at 151.
			x = x < 0 ? 0 : x;
			x = x + 8 >= Game.WIDTH ? 191 : x;
			y = y < 0 ? 0 : y;
			y = y + 8 >= Game.HEIGHT ? 151 : y;
		}
		// Knockback velocity decays to 60 percent each tick, for example 1.6, then 0.96, then
		// 0.576.
		mx *= 0.6F;
		my *= 0.6F;
		
		boundingRect.x = (int) x;
		boundingRect.y = (int) y;
	}
	
	public void render(ImgDat b){
		b.drawSub(
			Art.art_sheet, 
			frame.x * 8, 
			frame.y * 8, 
			frame.x * 8 + 8, 
			frame.y * 8 + 8, 
			(int) x, 
			(int) y);
	}
	
	public void hit(float mx, float my){
		this.mx = mx;
		this.my = my;
	}
}
