/*
 * Bursts 20 dark gray particles (each channel 0–84) of size 2 from a point, living 600–799 ms,
 * drifting slightly sideways and kicked upward.
 */
package com.game.graphics;

import com.game.Game;

public class CoalEffect extends ParticleEffect{
	
	public CoalEffect(int x, int y, int z) {
		for(int i = 0; i < 20; i++){
			int shade = Game.rand.nextInt(85);
			addParticle(new Particle3D(
					x,y,z,
					2,
					600+Game.rand.nextInt(200),
					0xff000000|shade<<16|shade<<8|shade,
					(Game.rand.nextFloat()-.5f),
					(Game.rand.nextFloat()-.5f),
					Game.rand.nextFloat()
					));
		}
	}

}
