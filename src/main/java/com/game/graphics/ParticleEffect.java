package com.game.graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of particles updated and drawn together; done once all of them are gone.
 */
public class ParticleEffect {

	private List<Particle> particles = new ArrayList<Particle>();
	public boolean done;

	public void addParticle(Particle p){
		particles.add(p);
	}

	public void update(){
		for(int i = 0; i < particles.size(); i++){
			Particle p = particles.get(i);
			p.update();
			if(p.dead)
				particles.remove(i--);
		}
		done = particles.isEmpty();
	}

	public void render(ImgDat b){
		for(Particle p : particles){
			p.render(b);
		}
	}
}
