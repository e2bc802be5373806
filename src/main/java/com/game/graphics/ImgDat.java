/*
 * ARGB pixel buffer with a parallel depth buffer, used both for loaded sprite sheets and as the
 * drawing target. Draw calls route each source pixel through setPixel, which applies transparency,
 * masking, color replacement, the depth mode, the palette swap and the brightness masks in that
 * order. These settings are sticky state on the target, so callers set them before drawing and
 * reset them afterwards.
 */
package com.game.graphics;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class ImgDat {

	/**
	 * NORMAL tests and writes depth, ON_BOTTOM fills only pixels whose depth is still 0, and
	 * ON_TOP always draws and marks depth as maximal.
	 */
	private byte Z_MODE;
	public static final byte ON_BOTTOM = 1;
	public static final byte NORMAL = 0;
	public static final byte ON_TOP = 3;

	public int w;
	public int h;

	public int[] pixels;

	private int[] zBuffer;

	private int masking_col;
	private int over_color = 0;

	private boolean replaceColor;

	private int[] colorSet;

	private boolean anding;
	private int and;

	private boolean drawAnding;

	private int drawAnd;

	public ImgDat(int w, int h) {
		this.w = w;
		this.h = h;
		this.pixels = new int[w*h];
		this.zBuffer = new int[pixels.length];
	}

	public ImgDat(BufferedImage img) {
		w = img.getWidth();
		h = img.getHeight();
		// DataBufferInt.getData returns the raster's own array, so drawing here changes the
		// BufferedImage directly.
		pixels = ((DataBufferInt)img.getRaster().getDataBuffer()).getData();
		this.zBuffer = new int[w*h];
	}
	
	public void draw(ImgDat b, int x, int y){
		drawSub(b,0,0,b.w,b.h,x,y);
	}
	
	public void drawSub(ImgDat b, int bxi, int byi, int bxf,int byf,int x, int y){
		// The bottom edge of the drawn region is its depth, so in NORMAL mode sprites reaching
		// lower on screen cover those above.
		int z = y + (byf - byi);

			for(int i = bxi; i < bxf; i++){
				int _i = x + i - bxi;

				if(_i < 0 || _i >= w)
					continue;

				for(int j = byi; j < byf; j++){
					int _j = y + j - byi;

					if(_j < 0 || _j >= h)
						continue;

					int ind = i + j * b.w;
					
					if(ind < 0 || ind >= b.pixels.length)
						continue;

					int col = b.pixels[ind];

					setPixel(_i, _j, z, col);
				}
			}
		
	}
	
	public void drawSub(ImgDat b, int bxi, int byi, int bxf,int byf,int x, int y, int scale){
		int _w = (bxf-bxi)*scale;
		int _h = (byf-byi)*scale;
		int z = y + _h;

		for(int i = 0 ; i < _w ; i++){
			int _i = x + i;
			// Nearest-neighbour scaling: at scale 2, destination columns 0 and 1 both read source
			// column bxi.
			int __i = bxi + i/scale;
			
			if(_i < 0 || _i >= w)
				continue;
			
			for(int j = 0; j < _h ; j++){
				int _j = y + j;
				int __j = byi + j/scale;
				
				if(_j < 0 || _j >= h)
					continue;

				int ind = __i + __j * b.w;

				if(ind < 0 || ind >= b.pixels.length)
					continue;

				int col = b.pixels[ind];
				
				setPixel(_i, _j, z, col);
			}
		}
		
	}

	public void loadColorSet(int[] cols){
		colorSet = cols;
	}

	public void setPixel(int x, int y, int z, int col){
		// non-negative colors have no full alpha and are treated as transparent
		if(col >= 0)
			return;
		// The mask is compared with the original color, before any replacement.
		if(col == masking_col)
			return;
		if(replaceColor){
			col = over_color;
		}
		if(x < 0 || x >= w || y < 0 || y >= h)return;
		switch(Z_MODE){
		case NORMAL:
			// Equal depth passes, so a later draw at the same depth overwrites.
			if(zBuffer[x + y * w] > z)return;
			break;
		case ON_BOTTOM:
			if(zBuffer[x + y * w] > 0)return;
			break;
		default:
			break;
		}
		// Four fixed key colors are swapped for colorSet entries 0–3, after the depth test.
		if(colorSet!=null){
			col = col==0xff9933cc?colorSet[0]:col;
			col = col==0xffcc66ff?colorSet[1]:col;
			col = col==0xffcc33ff?colorSet[2]:col;
			col = col==0xffcc00ff?colorSet[3]:col;
		}
		
		// This is a bitwise AND, not a scale: brightness 128 gives 0xff808080, turning 0xffc0a0ff
		// into 0xff808080.
		if(anding)
			col &= and;
		
		if(drawAnding)
			col &= drawAnd;
		
		int i = x+y*w;
		pixels[i]= col;
		switch(Z_MODE){
		case NORMAL:
			zBuffer[i]= z;
			break;
		case ON_BOTTOM:
			break;
		case ON_TOP:
			zBuffer[i]= Integer.MAX_VALUE;
			
		}
	}

	public void clear(int col){
		col |= 0xff000000;
		for(int i = 0; i < pixels.length;i++){
			pixels[i] = col;
		}
		// A fresh zero array resets every pixel's depth to 0.
		zBuffer = new int[pixels.length];
	}

	public void mask(int col) {
		masking_col = col;
	}

	public void color(int i) {
		over_color = i;
	}

	public void enableColorReplace(boolean b) {
		replaceColor = b;
	}

	public void setBrightness(int b) {

		b = b<0?0:b;
		b = b>255?255:b;

		and = 0xff000000 | b << 16 | b << 8 | b;
	}
	
	public void applyBrightness(boolean b){
		anding = b;
	}

	public void setDrawBrightness(int b) {

		b = b<0?0:b;
		b = b>255?255:b;

		drawAnd = 0xff000000 | b << 16 | b << 8 | b;
	}
	
	public void applyDrawBrightness(boolean b){
		drawAnding = b;
	}

	public void clearZBuffer() {
		zBuffer = new int[w*h];
	}

	public void setZMode(byte mode) {
		Z_MODE = mode;
	}
}
