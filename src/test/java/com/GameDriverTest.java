/*
 * Drives GameDriver through the desktop entry point, the start menu, an applet host and the
 * engine's listeners, using Play to feed events and to poll for results. Each test starts from
 * GameDriver.init. Tests that start the engine stop it and dispose their window in finally blocks,
 * so a failed assertion still leaves no window open.
 */
package com;

import static com.Play.await;
import static com.Play.key;
import static org.junit.jupiter.api.Assertions.*;

import com.game.Game;
import com.game.graphics.RenderingEngine;
import com.game.util.Input;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameDriverTest {

	@BeforeEach
	void init(){
		GameDriver.init();
	}

	@Test
	void desktopStartShowsTheMenuWithSnowInAFixedWindowAndReportsRates(){
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for an autoflushing buffer so the rate line can be read, and
		// it is restored in the finally block.
		System.setOut(new PrintStream(printed, true));
		try{
			GameDriver.main(new String[0]);
			assertEquals("The Gift", GameDriver.frame.getTitle());
			assertTrue(GameDriver.frame.isVisible());
			assertFalse(GameDriver.frame.isResizable());
			assertEquals(Game.scaled_dim, GameDriver.engine.getSize());
			assertSame(GameDriver.startMenu, RenderingEngine.renderer);
			// 0xffffffff is opaque white, and any such pixel in the engine's bitmap counts as
			// snow; the check polls for up to 3 s because drawing happens on the engine's loop.
			assertTrue(await(() -> Play.count(RenderingEngine.getBitmap(), p -> p == 0xffffffff) > 0, 3000));
			// (?s) lets .* run across lines, so the check only needs the output to begin with a "N
			// fps : M ups" line.
			assertTrue(await(() -> printed.toString().matches("(?s)\\d+ fps : \\d+ ups\\R.*"), 3000));
		}finally{
			GameDriver.engine.stop();
			GameDriver.frame.dispose();
			// Cleared so that later tests, which never call main, see no desktop frame.
			GameDriver.frame = null;
			System.setOut(out);
		}
	}

	@Test
	void menuKeysMoveOneStepAPressWrapAroundAndPlayStartsAGame(){
		GameDriver.startMenu.update();
		// S is held across two updates but must count as one step; with the later DOWN press that
		// makes two steps before Enter.
		key(KeyEvent.VK_S, true);
		GameDriver.startMenu.update();
		GameDriver.startMenu.update();
		key(KeyEvent.VK_S, false);
		GameDriver.startMenu.update();
		key(KeyEvent.VK_DOWN, true);
		GameDriver.startMenu.update();
		key(KeyEvent.VK_DOWN, false);
		key(KeyEvent.VK_ENTER, true);
		GameDriver.startMenu.update();
		assertTrue(RenderingEngine.renderer instanceof Game);
		assertSame(GameDriver.game, RenderingEngine.renderer);
		// Starting the game must release Enter, so the still-held key is not read again.
		assertFalse(Input.keys[KeyEvent.VK_ENTER]);
	}

	@Test
	void quitAboveTheFirstOptionStopsTheEngineWithoutAFrameToClose(){
		JFrame host = Play.host(GameDriver.engine);
		Play.Counter loop = new Play.Counter();
		// Counter replaces the menu as renderer so the loop's updates can be counted, while
		// startMenu.update is called here directly.
		RenderingEngine.renderer = loop;
		try{
			GameDriver.start();
			assertTrue(await(() -> loop.updates > 0, 2000));
			GameDriver.startMenu.update();
			key(KeyEvent.VK_UP, true);
			GameDriver.startMenu.update();
			key(KeyEvent.VK_UP, false);
			key(KeyEvent.VK_SPACE, true);
			GameDriver.startMenu.update();
			// The update count is taken after the quit, and it must not grow over the next 100 ms,
			// which shows the loop has stopped.
			int updates = loop.updates;
			Play.sleep(100);
			assertEquals(updates, loop.updates);
		}finally{
			GameDriver.engine.stop();
			host.dispose();
		}
	}

	@Test
	void heldKeysDropWithoutFocusAndAClickOnTheCanvasGivesItFocus() throws Exception{
		JFrame host = Play.host(GameDriver.engine);
		try{
			GameDriver.start();
			assertFalse(GameDriver.engine.hasFocus());
			key(KeyEvent.VK_W, true);
			// key() sets the flag directly, so its drop within a second shows that held keys are
			// cleared while the canvas lacks focus.
			assertTrue(await(() -> !Input.keys[KeyEvent.VK_W], 1000));
			Point p = GameDriver.engine.getLocationOnScreen();
			Robot robot = new Robot();
			// A real click 10 pixels inside the canvas's screen position must give it focus.
			robot.mouseMove(p.x + 10, p.y + 10);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			assertTrue(await(GameDriver.engine::hasFocus, 2000));
			key(KeyEvent.VK_W, true);
			Play.sleep(100);
			assertTrue(Input.keys[KeyEvent.VK_W]);
		}finally{
			GameDriver.engine.stop();
			host.dispose();
		}
	}

	@Test
	void appletBuildsTheGameInsideItselfAndStopsWithoutExitingTheHost(){
		GameApplet applet = new GameApplet();
		applet.init();
		// The applet's init puts the engine in as its first child and makes the start menu the
		// renderer.
		assertSame(GameDriver.engine, applet.getComponent(0));
		assertSame(GameDriver.startMenu, RenderingEngine.renderer);
		JFrame host = Play.host(applet);
		Play.Counter loop = new Play.Counter();
		RenderingEngine.renderer = loop;
		try{
			applet.start();
			assertTrue(await(() -> loop.updates > 0, 2000));
			// Reaching the assertions after stop shows the host is still running; the steady count
			// shows the loop ended.
			applet.stop();
			int updates = loop.updates;
			Play.sleep(100);
			assertEquals(updates, loop.updates);
		}finally{
			host.dispose();
		}
	}

	@Test
	void pointerMapsBackToGamePixelsThroughTheLetterboxAndIsLostOffTheCanvas(){
		RenderingEngine engine = GameDriver.engine;
		// The canvas is 40 pixels wider and 20 taller than the scaled frame, so the letterbox
		// offsets are 20 and 10.
		engine.setSize(Game.scaled_dim.width + 40, Game.scaled_dim.height + 20);
		engine.getMouseMotionListeners()[0].mouseMoved(Play.mouse(MouseEvent.MOUSE_MOVED,
				20 + (int) (50 * Game.SCALE), 10 + (int) (30 * Game.SCALE)));
		assertEquals(new Point(50, 30), Input.mousePosition);
		engine.getMouseListeners()[0].mouseExited(Play.mouse(MouseEvent.MOUSE_EXITED, 0, 0));
		assertNull(Input.mousePosition);
		// 0xFFFF lies past the 256 key slots and must be ignored, not thrown on.
		assertDoesNotThrow(() -> key(0xFFFF, true));
	}
}
