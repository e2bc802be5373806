/*
 * Starts the game either as a standalone window or for the applet, and keeps the engine and menus
 * in static fields that other classes share. init must run before start, because start uses the
 * engine that init creates. main builds the frame around that engine between those two calls.
 */
package com;

import com.game.Game;
import com.game.graphics.Font;
import com.game.graphics.GameOverMenu;
import com.game.graphics.RenderingEngine;
import com.game.graphics.StartMenu;
import com.game.graphics.TinyFont;
import com.game.graphics.WinMenu;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class GameDriver {
	
	public static JFrame frame;
	public static RenderingEngine engine;
	public static StartMenu startMenu;
	public static WinMenu winMenu;
	public static GameOverMenu gameOverMenu;
	public static Game game;
	
	public static void main(String[] args){
		init();
		frame = new JFrame(Game.TITLE);
		frame.add(engine);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Closing goes through quit so that the engine stops before the frame is disposed.
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				GameDriver.quit();
			}
		});
		frame.setVisible(true);
		start();
	}
	
	public static void init(){
		Font.init();
		TinyFont.init();
		engine = new RenderingEngine();
		startMenu = new StartMenu();
		RenderingEngine.renderer = startMenu;
	}
	
	public static void start(){
		engine.start();
	}
	
	public static void quit(){
		engine.stop();
		// frame is null when the applet hosts the game, so quit then only stops the engine and
		// does not exit the JVM.
		if(frame != null){
			frame.dispose();
			System.exit(0);
		}
	}
}
