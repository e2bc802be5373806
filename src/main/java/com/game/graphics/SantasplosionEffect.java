/*
 * Bursts 800 red or green particles of size 1–3 with no lifetime from just above ground,
 * scattering up to 2.5 sideways and up to 2.5 upward per tick.
 */
package com.game.graphics;

import com.game.Game;

public class SantasplosionEffect extends ParticleEffect {
	
	public SantasplosionEffect(int x, int y) {
		for(int i = 0; i < 800; i++){
			addParticle(new Particle3D(
					x,y,1,
					Game.rand.nextInt(3)+1,
					Integer.MIN_VALUE,
					Game.rand.nextBoolean()?0xFFFF2222:0xFF22FF22,
					(Game.rand.nextFloat()-.5f)*5,
					(Game.rand.nextFloat()-.5f)*5,
					Game.rand.nextFloat()*2.5f
					));
		}
	}
}
