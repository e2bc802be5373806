/*
 * Drives a basic enemy that wanders, bounces off the screen edges once inside, flees from the
 * player when its health runs out, and carries the gift above its head. update adds bouncing and a
 * three-frame walk cycle on top of Enemy.update. render picks a sprite row by whether the bully is
 * carrying.
 */
package com.game;

import com.game.graphics.Art;
import com.game.graphics.ImgDat;
import com.game.util.Coordinate;

public class Bully extends Enemy{

	private static final Coordinate base_frame = new Coordinate(0, 4);
	private long lastFrameTime;
	private int animFrame;
	private boolean moving;
	/**
	 * Four colors go to loadColorSet on each render. Slots 0, 2 and 3 are random opaque colors for
	 * each instance, and slot 1 is a fixed green.
	 */
	private int[] colorSet = new int[4];
	
	public Bully(int x, int y){
		super(x, y, 8, 8, 0.7F, 3, 1);
		colorSet[0] = 0xFF000000 | Game.rand.nextInt(0xFFFFFF);
		colorSet[1] = 0xFF00DD00;
		colorSet[2] = 0xFF000000 | Game.rand.nextInt(0xFFFFFF);
		colorSet[3] = 0xFF000000 | Game.rand.nextInt(0xFFFFFF);
		lastFrameTime = System.currentTimeMillis();
	}
	
	public void update(){
		super.update();

		float nx = x + mx;
		float ny = y + my;
		// Edges reflect motion only while the bully is inside, not fleeing and not carrying;
		// otherwise it may walk off the screen.
		if(runningAway || !entered || carrying || (nx >= 0 && nx + 8 < Game.WIDTH))
			x = nx;
		else mx *= -1;
		if(runningAway || !entered || carrying || (ny >= 0 && ny + 8 < Game.HEIGHT))
			y = ny;
		else my *= -1;
		
		moving = mx != 0 || my != 0;
		
		long time = System.currentTimeMillis();
		// Advances lastFrameTime by a fixed 90 ms step, not to now, so the three-frame cycle keeps
		// its rate after a slow tick.
		if(time - lastFrameTime >= 90){
			lastFrameTime += 90;
			animFrame = (animFrame + 1) % 3;
		}
		
		if(health <= 0 && !runningAway){
			runningAway = true;
			// atan2 of the player's center minus this center points toward the player, so adding
			// pi aims straight away from the player, at 1.4 times speed.
			double runDirection = (float) Math.atan2(
					(Game.player.y + 4) - (y + 4), 
					(Game.player.x + 4) - (x + 4)) + (float) Math.PI;
			mx = (float) (Math.cos(runDirection) * speed * 1.4F);
			my = (float) (Math.sin(runDirection) * speed * 1.4F);
		}
		if(runningAway){
			if(carrying) dropGift();
			// dead is recomputed each tick and becomes true only once the whole sprite is past an
			// edge.
			dead = false;
			dead |= x >= Game.WIDTH;
			dead |= y >= Game.HEIGHT;
			dead |= (x + boundingRect.width) < 0;
			dead |= (y + boundingRect.height) < 0;
		}
	}
	
	public void render(ImgDat b){
		b.loadColorSet(colorSet);
		b.mask(0xFFFF00FF);
		if(hurt){
			b.enableColorReplace(true);
			b.color(0xFFFF0000);
		}
		if(!moving) b.drawSub(
			Art.art_sheet, 
			base_frame.x * 8, 
			(base_frame.y + (carrying ? 1 : 0)) * 8, 
			base_frame.x * 8 + 8, 
			(base_frame.y + (carrying ? 1 : 0)) * 8+ 8, 
			(int) x, 
			(int) y);
		else b.drawSub(
			Art.art_sheet, 
			(base_frame.x + animFrame) * 8, 
			(base_frame.y + (carrying ? 1 : 0)) * 8, 
			(base_frame.x + animFrame) * 8 + 8, 
			(base_frame.y + (carrying ? 1 : 0)) * 8+ 8, 
			(int) x, 
			(int) y);
		b.enableColorReplace(false);
	}
	
	public void moveGift(){
		Game.gift.x = (int) x;
		Game.gift.y = (int) (y - Game.gift.boundingRect.height);
	}
	
	public void dropGift(){
		// The carried gift sits 8 pixels above the bully, so adding 9 releases it at the bully's y
		// plus 1.
		Game.gift.y += 9;
		super.dropGift();
	}
}
