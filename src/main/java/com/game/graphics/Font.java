/*
 * Bitmap font over an 8×8 grid of glyph cells: init maps each supported character to its cell and
 * measures its width, and width() and renderString() use those widths for proportional spacing.
 * init must run after Art.font_sheet loads and before any measuring or drawing, since both read
 * the shared map.
 */
package com.game.graphics;

import com.game.util.CharData;

import java.util.HashMap;
import java.util.Map;

public class Font {

	private static final int SHEET_WIDTH = 8;
	private static final int SHEET_HEIGHT = 8;
	private static final int KERNING = 1;

	private static Map<Character, CharData> charMap;

	public static void init(){

		charMap = new HashMap<Character, CharData>();

		// A character's position in this string is its cell index, counted row by row across the
		// 8-column sheet.
		String refString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890><!\u02da";
		char[] chars = refString.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			charMap.put(chars[i],new CharData(i, 0));
		}

		int cw = Art.font_sheet.w / SHEET_WIDTH;
		int ch = Art.font_sheet.h / SHEET_HEIGHT;

		// measure each glyph's width from its rightmost non-black column
		for (int i = 0; i < SHEET_WIDTH; i++) {
			int x = i * cw;
			for (int j = 0; j < SHEET_HEIGHT; j++) {
				int y = j * ch;
				int max_x = -1;

				for (int k = 0; k < cw; k++) {
					int _x = x + k;
					for (int l = 0; l < ch; l++) {
						int _y = y + l;
						if(Art.font_sheet.pixels[_x+_y*Art.font_sheet.w] != 0xff000000){
							max_x = max_x < k? k : max_x;
						}
					}
				}

				// Turns the rightmost lit column index into a width; an empty cell gives 0.
				max_x++;

				// Cells past the end of the reference string are measured but not stored.
				int index = i + j * SHEET_WIDTH;
				if(index < chars.length)
					charMap.get(chars[index]).width = max_x;
			}
		}
	}

	public static void renderString(String s, int x, int y, ImgDat b){
		renderString(s, x, y,b,0,1);
	}
	
	public static void renderString(String s, int x, int y, ImgDat b, int col){
		renderString(s, x, y,b,col,1);
	}

	public static void renderString(String s, int x, int y, ImgDat b, int col, int scale){
		// Text ignores depth, skips black sheet pixels and paints every other opaque pixel in col;
		// all three settings go back to their defaults after the loop.
		b.setZMode(ImgDat.ON_TOP);
		b.mask(0xff000000);
		b.enableColorReplace(true);
		b.color(0xff000000|col);

		char[] chars = s.toUpperCase().toCharArray();

		for(int i = 0; i < chars.length;i++){
			if(chars[i] == ' '){
				x += 10*scale;
			}else{
				CharData dat = charMap.get(chars[i]);

				int _ix = dat.index%SHEET_WIDTH;
				int _iy = dat.index/SHEET_WIDTH;

				// Cells are taken as 8 pixels square here, matching height().
				int _x = _ix * 8;
				int _y = _iy * 8;

				b.drawSub(Art.font_sheet,_x,_y,_x+dat.width,_y+Font.height(),x,y,scale);

				// Advance example: a 5-wide glyph at scale 2 moves x by (5+1)*2 = 12.
				x += (dat.width+KERNING)*scale;
			}
		}

		b.mask(0);
		b.enableColorReplace(false);
		b.setZMode(ImgDat.NORMAL);
	}

	public static int width(String text){
		int w = 0;

		char[] chars = text.toUpperCase().toCharArray();

		for(int i = 0; i < chars.length;i++){
			if(chars[i] == ' '){
				w += 10;
			}else{
				// Kerning is skipped after the last character, so "AB" measures
				// width(A)+1+width(B); spaces count 10, unscaled.
				w += charMap.get(chars[i]).width + (i==chars.length-1?0:1);
			}
		}

		return w;
	}
	
	public static int height() {
		return SHEET_HEIGHT;
	}
}
