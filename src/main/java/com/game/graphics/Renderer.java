/*
 * update runs once per tick, and render then draws that state into the frame buffer.
 */
package com.game.graphics;

public interface Renderer{
	void update();
	void render(ImgDat b);
}
