/*
 * Runs one play session as the active renderer. Bullies spawn outside the edges; once all are
 * beaten, Santa follows after a transition, then an explosion sequence leads to the win menu.
 * Entities, projectiles and effects live in static fields that other classes reach through Game.
 * update advances the level logic, then effects, the player, the gift and projectiles. render
 * draws snow, actors, effects, the gift and projectiles in layered z modes, and switches to the
 * game-over menu when the gift is lost. The constructor resets all static state, so each new Game
 * starts fresh.
 */
package com.game;

import com.GameDriver;
import com.game.graphics.Art;
import com.game.graphics.GameOverMenu;
import com.game.graphics.ImgDat;
import com.game.graphics.ParticleEffect;
import com.game.graphics.Renderer;
import com.game.graphics.RenderingEngine;
import com.game.graphics.SantaTransition;
import com.game.graphics.TinyFont;
import com.game.graphics.WinMenu;
import com.game.util.Input;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Game implements Renderer{

	enum LEVEL {BULLIES, SANTA, SANTASPLOSION}
	
	public static final String TITLE = "The Gift";
	public static final int WIDTH = 200;
	public static final int HEIGHT = 160;
	public static float SCALE;
	public static Dimension scaled_dim;
	public static LEVEL currentLevel;
	
	public static Player player;
	public static Santa santa;
	public static Gift gift;
	
	private ImgDat snow = new ImgDat(WIDTH, HEIGHT);
	
	private static List<Projectile> projectiles;
	
	public static Random rand = new Random();
	
	public static ArrayList<Enemy> enemies;
	private static final int MAX_TOTAL_BULLIES = 32;
	private static int total_bullies;
	public static boolean GIFT_LOST;
	public static boolean showSanta;
	
	private static ArrayList<ParticleEffect> effects;
	
	public Game(){
		int snow_tile_size = 8;
		// The 200 by 160 field is tiled with the 8 pixel snow sprite, 25 by 20 tiles, drawn once
		// into snow.
		int tiles_x = WIDTH / snow_tile_size;
		int tiles_y = HEIGHT / snow_tile_size;
		for(int i = 0; i < tiles_x; i++)
			for(int j = 0; j < tiles_y; j++){
				snow.drawSub(Art.art_sheet, 0, 0, snow_tile_size, snow_tile_size, 
						i * snow_tile_size, j * snow_tile_size);
			}
		player = new Player(96, 68);
		// Santa is placed far off screen here; spawnSanta replaces it with one near the lower
		// middle.
		santa = new Santa(-1000, -1000);
		gift = new Gift(96, 76);
		projectiles = new ArrayList<Projectile>();
		enemies = new ArrayList<Enemy>();
		total_bullies = MAX_TOTAL_BULLIES;
		GIFT_LOST = false;
		currentLevel = LEVEL.BULLIES;
		showSanta = false;
		effects = new ArrayList<ParticleEffect>();
	}
	
	private SantaTransition trans;
	private Santasplosion splosion;
	public void update(){
		// While a transition runs, only it updates and the rest of the game is frozen.
		if(trans != null){
			trans.update();
			if(trans.done){
				trans = null;
			}
			return;
		}
		switch(currentLevel){
		case BULLIES:
			updateBullies();
			break;
		case SANTA:
			updateSanta();
			break;
		case SANTASPLOSION:
			if(splosion == null)
				splosion = new Santasplosion();
			splosion.update();
			// Once splosion reaches DONE the win menu replaces this game as renderer.
			if(splosion.STATE == Santasplosion.DONE){
				GameDriver.winMenu = new WinMenu();
				RenderingEngine.renderer = GameDriver.winMenu;
			}
			break;
		default:
			break;
		}
		
		for(int i = 0; i < effects.size(); i++){
			ParticleEffect e = effects.get(i);
			e.update();
			if(e.done){
				// remove(i--) keeps the index on the element that slid into the removed slot.
				effects.remove(i--);
			}
		}
		
		player.update();
		gift.update();
		
		for(int i = 0; i < projectiles.size(); i++){
			Projectile p = projectiles.get(i);
			p.update();
			if(p.broken)
				projectiles.remove(i--);
		}
		
		// Santa's death is checked every tick whatever the level, and it moves play to the
		// explosion sequence.
		if(santa.dead)
			currentLevel = LEVEL.SANTASPLOSION;
	}
	
	public void render(ImgDat bmp){
		bmp.clearZBuffer();
		
		if(trans != null){
			bmp.applyBrightness(true);
			trans.render(bmp);
		}else{
			bmp.applyBrightness(false);
		}
		
		bmp.setZMode(ImgDat.ON_BOTTOM);
		
		bmp.draw(snow, 0, 0);
		
		bmp.setZMode(ImgDat.NORMAL);
		
		player.render(bmp);
		
		switch(currentLevel){
		case BULLIES:
			for(Enemy e : enemies){
				e.render(bmp);
			}
			break;
		case SANTA:
			santa.render(bmp);
			break;
		case SANTASPLOSION:
			if(showSanta)
				santa.render(bmp);
			break;
		default:
			break;
		}
		
		for(ParticleEffect e : effects){
			e.render(bmp);
		}
		
		// While Santa carries the gift, it is drawn in ON_TOP z mode; the mode then returns to
		// NORMAL for projectiles.
		if(santa.carrying)
			bmp.setZMode(ImgDat.ON_TOP);
		
		gift.render(bmp);
		
		bmp.setZMode(ImgDat.NORMAL);
		
		for(Projectile p : projectiles){
			p.render(bmp);
		}
		
		if(currentLevel == LEVEL.BULLIES)
			renderBullyCount(bmp);
		
		// The switch to game over happens in render, after this frame is drawn, and input is
		// cleared before the menu takes over.
		if(GIFT_LOST){
			GameDriver.gameOverMenu = new GameOverMenu();
			Input.clear();
			RenderingEngine.renderer = GameDriver.gameOverMenu;
		}
	}
	
	private void updateSanta(){
		santa.update();
	}
	
	private void updateBullies(){
		// At most 16 bullies are on screen, never more than remain to be beaten, and one spawns
		// about once every 50 ticks.
		if(enemies.size() < 16 && 
				enemies.size() < total_bullies &&
				rand.nextInt(50) == 0)
			spawnEnemy();
		
		for(int i = 0; i < enemies.size(); i++){
			Enemy e = enemies.get(i);
			e.update();
			if(e.dead){
				// Each bully that leaves play dead counts total_bullies down from 32. At 0, the
				// Santa level starts with a transition.
				total_bullies--;
				enemies.remove(i--);
			}
		}
		
		if(total_bullies == 0){
			currentLevel = LEVEL.SANTA;
			trans = new SantaTransition();
		}
	}
	
	public static void spawnProjectile(Projectile p){
		projectiles.add(p);
	}
	
	public static void spawnEnemy(){
		// Picks one of four edges and a random position along it, 20 pixels outside the screen.
		switch(rand.nextInt(4)){
		case 0:
			enemies.add(
					new Bully(
							-20, 
							rand.nextInt(HEIGHT)));
			break;
		case 1:
			enemies.add(
					new Bully(
							WIDTH + 20, 
							rand.nextInt(HEIGHT)));
			break;
		case 2:
			enemies.add(
					new Bully(
							rand.nextInt(WIDTH), 
							-20));
			break;
		case 3:
			enemies.add(
					new Bully(
							rand.nextInt(WIDTH), 
							HEIGHT + 20));
			break;
		}
	}
	
	private void renderBullyCount(ImgDat bmp){
		bmp.setZMode(ImgDat.ON_TOP);
		bmp.mask(0xFF000000);
		bmp.enableColorReplace(true);
		bmp.color(0xFF000000);
		bmp.draw(Art.bullies_label, 2, 2);
		// The count is drawn after the label with a 2 pixel gap; for example, a label 30 wide puts
		// the digits at x=34.
		TinyFont.renderString(""+total_bullies, 
				2 + Art.bullies_label.w + 2, 2, bmp);
		bmp.enableColorReplace(false);
		bmp.setZMode(ImgDat.NORMAL);
	}
	
	public static void spawnSanta(){
		// Places Santa's top-left corner at x = 100 - 8 = 92 and y = 120 - 8 = 112.
		santa = new Santa(
				(WIDTH >> 1) - 8, 
				((HEIGHT * 3) >> 2) - 8);
		showSanta = true;
	}
	
	public static void addParticleEffect(ParticleEffect effect){
		effects.add(effect);
	}
}
