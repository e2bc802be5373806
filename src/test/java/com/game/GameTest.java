/*
 * Plays whole game scenarios by calling game.update and game.render directly, while Play feeds key
 * and click events through the engine's listeners. Each test rebuilds the statics with
 * GameDriver.init, seeds Game.rand with 3 and only then builds a new Game, so random spawns repeat
 * from run to run. Some waits loop updates against the wall clock because several effects run on
 * millisecond timers.
 */
package com.game;

import static com.Play.click;
import static com.Play.key;
import static org.junit.jupiter.api.Assertions.*;

import com.GameDriver;
import com.Play;
import com.game.graphics.GameOverMenu;
import com.game.graphics.ImgDat;
import com.game.graphics.RenderingEngine;
import com.game.graphics.WinMenu;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest {

	private Game game;

	@BeforeEach
	void play(){
		GameDriver.init();
		Game.rand = new Random(3);
		game = new Game();
		RenderingEngine.renderer = game;
	}

	private ImgDat frame(){
		// A 200 by 160 buffer, the same bounds the wave test uses for the field.
		ImgDat b = new ImgDat(200, 160);
		game.render(b);
		return b;
	}

	private void updates(int n){
		for(int i = 0; i < n; i++) game.update();
	}

	/** Hits every bully that still stands three times, as snowballs would. */
	private static void hitAll(){
		// The loop for an enemy ends at zero health, so bullies already beaten take no further
		// hits.
		for(Enemy e : Game.enemies)
			while(e.health > 0) e.hit(0, 0);
	}

	@Test
	void keysWalkThePlayerWhoStopsAtTheBorder(){
		key(KeyEvent.VK_D, true);
		updates(10);
		// The player starts at x 96 and moves 1.3 pixels an update, so ten updates give 109.
		assertEquals(96 + 13, Game.player.x, 0.01);
		key(KeyEvent.VK_D, false);
		key(KeyEvent.VK_UP, true);
		// A hundred updates upward would carry the player far above the top, so y must stop within
		// one step of 0; x is unchanged because D was released.
		updates(100);
		assertEquals(96 + 13, Game.player.x, 0.01);
		assertTrue(Game.player.y >= 0 && Game.player.y < 1.3f);
	}

	@Test
	void oneSnowballAPressFliesAtThePointerHitsABullyAndBurstsIntoSnowThatVanishes(){
		Bully bully = new Bully(112, 68);
		Game.enemies.add(bully);
		// The click lands 4 pixels right of and below the bully's position.
		click(116, 72, true);
		updates(60);
		// Sixty updates with the button held must throw a single snowball, taking one point of
		// health.
		assertEquals(2, bully.health);
		// Sprites draw no opaque pixels here, so these counts see only snowballs and snow.
		assertTrue(Play.count(frame(), p -> true) > 0);
		click(116, 72, false);
		// The snow is timed by the clock, so updates run for 1.2 s of real time before the empty
		// frame is checked.
		for(long end = System.currentTimeMillis() + 1200; System.currentTimeMillis() < end; Play.sleep(10))
			game.update();
		assertEquals(0, Play.count(frame(), p -> true));
	}

	@Test
	void spacePicksTheGiftUpAboveTheHeadAndDropsItOnTheNextPress(){
		Game.player.y = 72;
		key(KeyEvent.VK_SPACE, true);
		updates(2);
		assertSame(Game.player, Game.gift.carrier);
		assertEquals(Game.player.y - 8, Game.gift.y, 0.01);
		// The key is released and pressed again because only a fresh press toggles the carry.
		key(KeyEvent.VK_SPACE, false);
		game.update();
		key(KeyEvent.VK_SPACE, true);
		game.update();
		assertNull(Game.gift.carrier);
		assertFalse(Game.player.carrying);
	}

	@Test
	void pickupNeedsBothCentresCloserThanEightAndTakesFromABullyButNeverFromSanta(){
		// From the player's starting position the gift is too far to pick up.
		key(KeyEvent.VK_SPACE, true);
		game.update();
		assertNull(Game.gift.carrier);
		// With the player at (96, 72) and the bully at (96, 76) they are 4 apart, which is inside
		// the pickup range.
		Bully bully = new Bully(96, 76);
		bully.pickUpGift();
		Game.player.y = 72;
		key(KeyEvent.VK_SPACE, false);
		game.update();
		key(KeyEvent.VK_SPACE, true);
		game.update();
		assertSame(Game.player, Game.gift.carrier);
		assertFalse(bully.carrying);
		Game.player.dropGift();
		Game.santa.pickUpGift();
		key(KeyEvent.VK_SPACE, false);
		game.update();
		key(KeyEvent.VK_SPACE, true);
		game.update();
		assertSame(Game.santa, Game.gift.carrier);
	}

	@Test
	void carriersDropTheGiftAfterTheirCarryHitsAndWaitBeforeRetakingIt(){
		Bully bully = new Bully(96, 76);
		bully.pickUpGift();
		bully.hit(0, 0);
		assertFalse(bully.carrying);
		// A retake straight after the drop must be refused.
		bully.pickUpGift();
		assertFalse(bully.carrying);
		Santa santa = new Santa(92, 72);
		santa.pickUpGift();
		santa.hit(0, 0);
		santa.hit(0, 0);
		assertSame(santa, Game.gift.carrier);
		// Santa keeps the gift through two hits and drops it only on the third.
		santa.hit(0, 0);
		assertNull(Game.gift.carrier);
	}

	@Test
	void aKnockedLooseGiftStaysOnTheField(){
		// The gift is knocked far past the left and bottom edges; one update must clamp it to x 0
		// and y 151.
		Game.gift.hit(-100, 90);
		game.update();
		assertEquals(0, Game.gift.x, 0.01);
		assertEquals(151, Game.gift.y, 0.01);
	}

	@Test
	void thirtyTwoBulliesWalkInSixteenAtMostAndTheWaveEndsWhenAllHaveFled(){
		Set<Enemy> seen = new HashSet<>();
		// The loop runs until the level changes, with a cap of 20000 updates.
		for(int i = 0; i < 20000 && Game.currentLevel == Game.LEVEL.BULLIES; i++){
			game.update();
			assertTrue(Game.enemies.size() <= 16);
			for(Enemy e : Game.enemies)
				if(seen.add(e))
					assertFalse(e.x >= 0 && e.x < 200 && e.y >= 0 && e.y < 160);
			if(i == 2000){
				assertEquals(16, Game.enemies.size());
				assertTrue(Game.enemies.stream().allMatch(e -> e.entered));
				Enemy first = Game.enemies.get(0);
				// Two hits leave the bully in place rather than sending it running.
				first.hit(0, 0);
				first.hit(0, 0);
				game.update();
				assertFalse(first.runningAway);
			}
			// From update 2000 on, every standing bully is beaten each update, so the rest walk in
			// and leave.
			if(i >= 2000) hitAll();
		}
		assertEquals(32, seen.size());
		assertEquals(Game.LEVEL.SANTA, Game.currentLevel);
	}

	@Test
	void aCarrierLeavingTheFieldLosesTheGameAndAnyKeyGoesBackToAFreshMenu(){
		Bully bully = new Bully(190, 76);
		Game.enemies.add(bully);
		Game.gift.x = 190;
		bully.pickUpGift();
		for(int i = 0; i < 200 && !Game.GIFT_LOST; i++){
			// mx is forced each update to push the carrier off the right edge until the gift is
			// lost.
			bully.mx = 0.7f;
			game.update();
		}
		// One render runs before the renderer is checked.
		frame();
		assertTrue(RenderingEngine.renderer instanceof GameOverMenu);
		Object menu = GameDriver.startMenu;
		key(KeyEvent.VK_X, true);
		RenderingEngine.renderer.update();
		assertSame(GameDriver.startMenu, RenderingEngine.renderer);
		// Any key must return to a newly built start menu, not the old one.
		assertNotSame(menu, GameDriver.startMenu);
	}

	@Test
	void santaArrivesAfterTheWaveWithAFullHealthBarThrowsCoalAndCarriesTheGiftOff(){
		for(int i = 0; i < 20000 && Game.currentLevel == Game.LEVEL.BULLIES; i++){
			game.update();
			hitAll();
		}
		// Three hundred undelayed updates take less real time than the fade's 400 ms wait.
		updates(300);
		assertFalse(Game.showSanta, "the fade waits 400 ms before it starts");
		long end = System.currentTimeMillis() + 8000;
		while(!Game.santa.entered && System.currentTimeMillis() < end){
			game.update();
			frame();
			Play.sleep(2);
		}
		assertTrue(Game.showSanta);
		// A full health bar must show exactly 94 pure red pixels.
		assertEquals(94, Play.count(frame(), p -> p == 0xFFFF0000));
		for(int i = 0; i < 5000 && !Game.player.hurt; i++)
			game.update();
		assertTrue(Game.player.hurt);
		for(int i = 0; i < 20000 && !Game.GIFT_LOST; i++)
			game.update();
		assertSame(Game.santa, Game.gift.carrier);
		assertTrue(Game.GIFT_LOST);
	}

	@Test
	void fiveCoalHitsKillThePlayerWhoDropsTheGift(){
		Game.player.pickUpGift();
		for(int i = 0; i < 5; i++){
			assertFalse(Game.player.dead);
			// Each coal spawns 4 pixels into the player's position, so it hits on the next update.
			Game.spawnProjectile(new Coal(Game.player.x + 4, Game.player.y + 4, 0));
			game.update();
		}
		assertTrue(Game.player.dead);
		// The gift drops on the update after the death.
		game.update();
		assertNull(Game.gift.carrier);
	}

	@Test
	void santaAtZeroHealthShuddersBurstsRedAndGreenThenTheWinScreenTakesAnyKey(){
		Game.currentLevel = Game.LEVEL.SANTA;
		Game.spawnSanta();
		while(Game.santa.health > 0) Game.santa.hit(0, 0);
		boolean burst = false;
		long end = System.currentTimeMillis() + 12000;
		while(!(RenderingEngine.renderer instanceof WinMenu) && System.currentTimeMillis() < end){
			game.update();
			// The burst is brief, so sightings of its red or green are collected across frames.
			burst |= Play.count(frame(), p -> p == 0xFFFF2222 || p == 0xFF22FF22) > 0;
			Play.sleep(5);
		}
		assertTrue(burst);
		assertFalse(Game.showSanta);
		assertTrue(RenderingEngine.renderer instanceof WinMenu);
		key(KeyEvent.VK_SPACE, true);
		RenderingEngine.renderer.update();
		assertSame(GameDriver.startMenu, RenderingEngine.renderer);
	}
}
