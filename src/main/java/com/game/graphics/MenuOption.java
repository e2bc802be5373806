/*
 * Menu entry whose text size is measured once at construction, so Font.init must have run;
 * subclasses define select().
 */
package com.game.graphics;

import java.awt.Dimension;

public abstract class MenuOption {
	
	public String text;
	public Dimension size;
	public int color;

	public MenuOption(String text) {
		this.text = text;
		size = new Dimension(Font.width(text),Font.height());
		color = -1;
	}

	public MenuOption(String text, int color) {
		this(text);
		this.color = color | 0xff000000;
	}
	
	public abstract void select();

}
