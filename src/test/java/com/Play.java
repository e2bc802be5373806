package com;

import com.game.Game;
import com.game.graphics.ImgDat;
import com.game.graphics.Renderer;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

/**
 * Feeds real AWT events to the listeners that RenderingEngine registered, and hosts components in a
 * window the way a desktop or applet host would.
 */
public class Play {

	public static void key(int code, boolean down){
		KeyEvent e = new KeyEvent(GameDriver.engine, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
		if(down) GameDriver.engine.getKeyListeners()[0].keyPressed(e);
		else GameDriver.engine.getKeyListeners()[0].keyReleased(e);
	}

	public static MouseEvent mouse(int id, int x, int y){
		return new MouseEvent(GameDriver.engine, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	/** Presses the left button over the given game pixel, with the canvas exactly the scaled frame. */
	public static void click(int gx, int gy, boolean down){
		GameDriver.engine.setSize(Game.scaled_dim);
		MouseEvent e = mouse(down ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED,
				(int) (gx * Game.SCALE), (int) (gy * Game.SCALE));
		if(down) GameDriver.engine.getMouseListeners()[0].mousePressed(e);
		else GameDriver.engine.getMouseListeners()[0].mouseReleased(e);
	}

	public static JFrame host(Component c){
		JFrame f = new JFrame();
		f.add(c);
		f.pack();
		f.setVisible(true);
		return f;
	}

	/** Counts the opaque pixels of the given colour test; blank placeholder art draws none. */
	public static int count(ImgDat b, java.util.function.IntPredicate colour){
		int n = 0;
		for(int p : b.pixels) if(p < 0 && colour.test(p)) n++;
		return n;
	}

	/** Polls until the condition holds or the time runs out; says whether it held. */
	public static boolean await(java.util.function.BooleanSupplier condition, long ms){
		long end = System.currentTimeMillis() + ms;
		while(!condition.getAsBoolean()){
			if(System.currentTimeMillis() > end) return false;
			sleep(5);
		}
		return true;
	}

	/** A renderer that only counts the updates the engine's loop gives it. */
	public static class Counter implements Renderer{
		public volatile int updates;
		public void update(){ updates++; }
		public void render(ImgDat b){}
	}

	public static void sleep(long ms){
		try{ Thread.sleep(ms); }catch(InterruptedException e){ throw new RuntimeException(e); }
	}
}
