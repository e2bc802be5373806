/*
 * Moves a coal lump at a fixed speed along the given angle and breaks it when it hits the player
 * or an uncarried gift. A hit pushes the target by the lump's velocity and spawns a particle
 * effect.
 */
package com.game;

import com.game.graphics.CoalEffect;

public class Coal extends Projectile{

	private static final float SPEED = 1.6F;
	
	public Coal(float x, float y, double angle){
		super(0, 3, 7, 7, x, y, (float) Math.cos(angle) * SPEED, (float) Math.sin(angle) * SPEED);
	}
	
	public void update(){
		super.update();
		boolean spawnEffect = false;
		if(boundingRect.intersects(Game.player.boundingRect)){
			Game.player.hit(mx, my, 1);
			broken = true;
			spawnEffect = true;
		}
		if(!Game.gift.being_carried &&
				boundingRect.intersects(Game.gift.boundingRect)){
			Game.gift.hit(mx, my);
			broken = true;
			spawnEffect = true;
		}
		if(spawnEffect)
			Game.addParticleEffect(
					new CoalEffect((int) x, (int) y + 3, 3));
	}
}
