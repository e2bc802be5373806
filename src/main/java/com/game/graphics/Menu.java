/*
 * Vertical text menu: update moves a wrapping selection with the arrow or W/S keys and runs the
 * chosen option on Enter or Space. render centres each option on x = 100 and draws animated arrows
 * beside the selected one.
 */
package com.game.graphics;

import com.game.util.Input;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class Menu implements Renderer{

	private int select;
	private float arrow_dist;
	
	private boolean canSwitch;

	private ArrayList<MenuOption> options;
	private String title;
	private int title_x;
	private int title_scale = 2;
	private int title_color;

	public Menu(String title) {
		options = new ArrayList<MenuOption>();
		select = 0;
		this.title = title;
		if(title!=null){
			int w = Font.width(title);
			// The title is drawn at scale 2, so half its width is doubled before centring.
			title_x = 100-(w>>1)*title_scale;
		}
		title_color = -1;
	}

	public Menu(String title, int title_color) {
		this(title);
		this.title_color = title_color;
	}

	@Override
	public void update() {
		// The arrow gap swings between 4 and 9 pixels; taking |sin| keeps it from going negative.
		arrow_dist = (float) (Math.sin(System.currentTimeMillis()/200.)*5);
		arrow_dist = arrow_dist<0?-arrow_dist:arrow_dist;
		arrow_dist += 4;
		
		// canSwitch makes a held key move only one step.
		if(!Input.keys[KeyEvent.VK_UP] && !Input.keys[KeyEvent.VK_DOWN] &&
				!Input.keys[KeyEvent.VK_W] && !Input.keys[KeyEvent.VK_S])
			canSwitch = true;
		else{
			if(canSwitch){
				// Up is checked first, so holding up and down together moves up.
				if(Input.keys[KeyEvent.VK_UP] || Input.keys[KeyEvent.VK_W]){
					select--;
					select = select<0?options.size()-1:select;
				}else if(Input.keys[KeyEvent.VK_DOWN] || Input.keys[KeyEvent.VK_S]){
					select++;
					select%=options.size();
				}
			}
			canSwitch = false;
		}
		if(Input.keys[KeyEvent.VK_ENTER] || Input.keys[KeyEvent.VK_SPACE]){
			options.get(select).select();
			// Clearing input stops the held key from selecting again on the next tick.
			Input.clear();
		}
	}

	@Override
	public void render(ImgDat b) {
		b.clear(0xff000000);
		if(title!=null){
			Font.renderString(title, title_x, 20, b, title_color, title_scale);
		}
		int y = 40;
		int ind = 0;
		for(MenuOption o : options){
			int x = 100-(o.size.width>>1);
			
			// y advances before drawing, so with 8-pixel text the first option sits at y = 50.
			y += o.size.height+2;
			
			Font.renderString(o.text, x, y, b, o.color);
			if(ind == select){
				Font.renderString(">", x-(int)(arrow_dist)-Font.width(">"), y, b, 0x44ff44);
				Font.renderString("<", x+o.size.width+(int)arrow_dist, y, b, 0x44ff44);
			}
			
			ind++;
		}
		
	}

	public void addOption(MenuOption o){
		options.add(o);
	}
}
