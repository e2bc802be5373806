/*
 * Loads each sprite sheet once, when the class initializes, into an ImgDat; a failed read prints
 * the path and ends the process.
 */
package com.game.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Art {
	
	public static final ImgDat art_sheet = loadArt("/art.png");
	
	public static final ImgDat font_sheet = loadArt("/font.png");
	
	public static final ImgDat num_sheet = loadArt("/tiny_nums.png");
	
	public static final ImgDat bullies_label = loadArt("/bullies.png");
	
	public static final ImgDat ho = loadArt("/ho.png");
	
	private static ImgDat loadArt(String path){
		BufferedImage img = null;
		try {
			img = ImageIO.read(Art.class.getResource(path));
		} catch (IOException e) {
			System.err.println("COULD NOT LOAD RESOURCE: " + path);
			System.exit(-1);
		}
		ImgDat bmp = new ImgDat(img.getWidth(),img.getHeight());
		// Rows are copied using the image width as the scan size, so the ImgDat holds its own
		// row-major copy, not tied to the BufferedImage.
		img.getRGB(0,0,bmp.w,bmp.h,bmp.pixels,0,bmp.w);
		return bmp;
	}
	
}
