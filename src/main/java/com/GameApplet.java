/*
 * Hosts the game in an applet: init builds shared state through GameDriver and centers its engine,
 * while start and stop delegate.
 */
package com;

import java.applet.Applet;
import java.awt.BorderLayout;

public class GameApplet extends Applet{
	
	private static final long serialVersionUID = 1L;
	
	public void init(){
		GameDriver.init();
		setLayout(new BorderLayout());
		add(GameDriver.engine, BorderLayout.CENTER);
	}
	
	public void start(){
		GameDriver.start();
	}
	
	public void stop(){
		GameDriver.quit();
	}
}
