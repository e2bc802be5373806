/*
 * Window canvas that runs a fixed 60-updates-per-second loop on its own thread, calling the active
 * Renderer's update each tick and its render after any tick, then scaling the frame to the screen.
 * The static renderer field chooses the active screen and must be set before start, because the
 * loop calls it right away. Frames are drawn into bmp, whose pixels back img, so swapBuffers shows
 * them without a copy.
 */
package com.game.graphics;

import com.game.Game;
import com.game.util.Input;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

public class RenderingEngine extends Canvas implements Runnable{
	private static final long serialVersionUID = 1L;
	private Thread thread = new Thread(this,"Rendering Engine Thread");
	private boolean running;
	private BufferedImage img;
	private static ImgDat bmp;
	
	public static Renderer renderer;
	
	public RenderingEngine(){
		// Scale is a whole number near 80% of screen height over 200: a 1080-pixel screen gives
		// floor(5.4*0.8) = 4.
		Game.SCALE = (float) Math.floor((Toolkit.getDefaultToolkit().getScreenSize().height / 200f)*.8f);
		Game.scaled_dim = new Dimension((int)(Game.WIDTH*Game.SCALE),(int)(Game.HEIGHT*Game.SCALE));
		setPreferredSize(Game.scaled_dim);
		setMinimumSize(Game.scaled_dim);
		setMaximumSize(Game.scaled_dim);
		Input input = new Input();
		addKeyListener(input);
		addMouseListener(input);
		addMouseMotionListener(input);
		
		Input.clear();
		img = new BufferedImage(Game.WIDTH, Game.HEIGHT,BufferedImage.TYPE_INT_ARGB);
		bmp = new ImgDat(img);
		bmp.setZMode(ImgDat.NORMAL);
	}
	
	private void swapBuffers(){
		BufferStrategy bs = getBufferStrategy();
		if(bs == null){
			// The first call only creates a triple-buffer strategy, so that frame is not shown.
			createBufferStrategy(3);
			return;
		}
		
		Graphics2D g2 = (Graphics2D) bs.getDrawGraphics();

		final int _width = getWidth();
		final int _height = getHeight();
		
		g2.fillRect(0, 0, _width, _height);
		// The scaled image is centred in the canvas after fillRect clears it.
		g2.drawImage(img, (_width-Game.scaled_dim.width)>>1, (_height-Game.scaled_dim.height)>>1, Game.scaled_dim.width,Game.scaled_dim.height, null);
		g2.dispose();
		bs.show();
	}
	
	
	@Override
	public void run() {
		final double ups = 60D;
		double nano = 1000000000.0;
		final double nspu = (1/ups)*nano;
		
		int frames = 0;
		int updates = 0;

		long lastTime = System.nanoTime();
		long fpsSampleTime = System.nanoTime();
		
		long unprocessedNS = 0;
		while(running){
			boolean shouldRender = false;

			long time = System.nanoTime();
			unprocessedNS += time - lastTime;
	
			// Runs as many 16.67 ms updates as time has built up, so a slow frame is followed by
			// catch-up updates.
			while(unprocessedNS >= nspu){
				renderer.update();
				update();
				updates++;
				unprocessedNS -= nspu;
				shouldRender = true;
			}
			
			if(shouldRender){
				renderer.render(bmp);
				render();
				swapBuffers();
				frames++;
			}
			
			if(time-fpsSampleTime >= nano){
				// Advancing by one second instead of resetting to now keeps the samples on
				// one-second steps.
				fpsSampleTime += nano;
				System.out.println(frames + " fps" + " : " + updates + " ups");
				frames = 0;
				updates = 0;
			}
			
			lastTime = time;
			try{Thread.sleep(5);}
			catch(Exception e){}
		}
	}

	private void update() {
		if(!hasFocus()){
			// Dropping keys while unfocused keeps held keys from sticking.
			Input.clear();
		}
	}
	
	private void render() {
		if(!hasFocus() && (System.currentTimeMillis()/500)%2 == 0){
			// Blinks in 500 ms phases, black over Game and white elsewhere, drawn on top of the
			// renderer's frame.
			Font.renderString("CLICK TO PLAY", 100 - Font.width("CLICK TO PLAY"), 80 - Font.height() * 2, bmp,renderer instanceof Game?0:0xffffff,2);
		}
	}
	
	public void start(){
		if(running)
			return;
		running = true;
		thread.start();
	}
	
	public void stop(){
		if(!running)
			return;
		running = false;
		try {
			thread.join(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static ImgDat getBitmap() {
		return bmp;
	}
}
