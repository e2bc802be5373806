/*
 * Bursts 20 light gray particles (each channel 170–254) of size 1, living 600–799 ms, with small
 * sideways drift and an upward kick of up to 1.
 */
package com.game.graphics;

import com.game.Game;

public class SnowBallEffect extends ParticleEffect {
	
	public SnowBallEffect(int x, int y, int z) {
		for(int i = 0; i < 20; i++){
			int shade = Game.rand.nextInt(85)+170;
			addParticle(new Particle3D(
					x,y,z,
					1,
					600+Game.rand.nextInt(200),
					0xff000000|shade<<16|shade<<8|shade,
					(Game.rand.nextFloat()-.5f),
					(Game.rand.nextFloat()-.5f),
					Game.rand.nextFloat()
					));
		}
	}
	
}
