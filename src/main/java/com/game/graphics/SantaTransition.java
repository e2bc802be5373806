/*
 * Timed state machine for the Santa entrance. After a 400 ms wait it darkens one step per update,
 * spawns Santa at full dark, holds 400 ms, shows "ho" images 500 ms apart, holds again, then
 * brightens 3 steps per update and sets done at 255.
 */
package com.game.graphics;

import com.game.Game;

public class SantaTransition {

	private byte state = -1;
	private int b = 255;
	private static final int dark_wait = 400;
	private static final int ho_wait = 500;
	private long darktime;
	private long hotime;
	private int hos;
	public boolean done;
	private static final int start_wait = 400;
	private long starttime = System.currentTimeMillis();

	public void update(){
		switch(state){
		case -1:
			if(System.currentTimeMillis() - starttime > start_wait)
				state = 0;
			break;
		case 0:
			b--;
			if(b <= 0){
				b = 0;
				Game.spawnSanta();
				state = 1;
				darktime = System.currentTimeMillis();
			}

			break;
		case 1:
			if(System.currentTimeMillis() - darktime > dark_wait){
				state = 2;
				hotime = System.currentTimeMillis();
			}
			break;
		case 2:
			if(System.currentTimeMillis() - hotime > ho_wait){
				hos++;
				// Advancing by ho_wait instead of resetting to now keeps the images 500 ms apart.
				hotime += ho_wait;
			}
			if(hos == 3){
				state = 3;
				darktime = System.currentTimeMillis();
			}
			break;
		case 3:
			if(System.currentTimeMillis() - darktime > dark_wait){
				state = 4;
			}
			break;
		case 4:
			b += 3;
			if(b >= 255){
				b = 255;
				done = true;
			}
			break;
		}
	}

	public void render(ImgDat bmp) {
		bmp.setBrightness(b);
		bmp.enableColorReplace(false);

		switch(state){
		case 2:
			bmp.setZMode(ImgDat.ON_TOP);

			int x = 100-(Art.ho.w>>1);
			int spacing = 4;
			// This start y centres the middle of three stacked images on y = 80.
			int y = 80-(Art.ho.h>>1)-spacing-Art.ho.h;
			bmp.applyBrightness(false);
			// hos is at most 2 here, because reaching 3 leaves state 2 in that same update, so one
			// to three images show.
			for(int i = 0; i <= hos; i++){
				bmp.draw(Art.ho,x,y);
				y += Art.ho.h + spacing;
			}
			bmp.applyBrightness(true);


			bmp.setZMode(ImgDat.NORMAL);
			break;
		}		
	}
}
