/*
 * Each update has a 1-in-5 chance to add a white flake of size 2–4 at a random x above the screen,
 * drifting up to 0.5 sideways and falling 0.1–1.1 per tick.
 */
package com.game.graphics;

import com.game.Game;

public class SnowEffect extends ParticleEffect {

	@Override
	public void update() {
		if(Game.rand.nextInt(5) == 0)
			addParticle(
					new Particle(
							Game.rand.nextInt(Game.WIDTH),
							-10,
							Game.rand.nextInt(3)+2,
							0xffffff,
							(Game.rand.nextFloat()-.5f)*1,
							Game.rand.nextFloat()*1+.1f
							)
					);
		super.update();
	}
}
