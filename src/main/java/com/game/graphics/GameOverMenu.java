/*
 * Game-over screen that draws three centred lines of white text and, on any key, returns to a
 * fresh start menu.
 */
package com.game.graphics;

import com.GameDriver;
import com.game.util.Input;

public class GameOverMenu implements Renderer {
	
	private String title = "game over";
	/**
	 * The title is drawn at scale 2, so subtracting its full unscaled width centres it on x = 100.
	 */
	private int title_x = 100-Font.width(title);
	private String desc = "your gift was stolen!";
	private int desc_x = 100-(Font.width(desc)>>1);
	private String _continue = "press any key to continue";
	private int cont_x = 100-(Font.width(_continue)>>1);

	@Override
	public void update() {
		for(int i = 0; i < Input.keys.length; i++){
			if(Input.keys[i]){
				// Clearing input first keeps the same press from acting on the new menu.
				Input.clear();
				GameDriver.startMenu = new StartMenu();
				RenderingEngine.renderer = GameDriver.startMenu;
				break;
			}
		}
	}

	@Override
	public void render(ImgDat b) {
		b.clear(0xff000000);
		Font.renderString(title, title_x, 20, b, 0xffffff, 2);
		Font.renderString(desc, desc_x, 40, b, 0xffffff);
		Font.renderString(_continue, cont_x, 112, b, 0xffffff);
	}

}
