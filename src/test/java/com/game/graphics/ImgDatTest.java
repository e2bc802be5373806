/*
 * Checks ImgDat's per-pixel rules on buffers of one to five pixels, covering depth modes,
 * transparency, masking, colour sets, brightness and colour replacement, and also the font width
 * measure. Each test makes a sequence of state changes and then asserts exact pixels, so the order
 * of the setter calls matters.
 */
package com.game.graphics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ImgDatTest {

	private static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;

	@Test
	void depthModesDecideWhichPixelWins(){
		ImgDat b = new ImgDat(1, 1);
		b.setPixel(0, 0, 10, RED);
		// In normal mode a lower depth does not overwrite a higher one.
		b.setPixel(0, 0, 5, GREEN);
		assertEquals(RED, b.pixels[0]);
		b.setZMode(ImgDat.ON_BOTTOM);
		// In ON_BOTTOM mode even a higher depth does not replace the existing pixel.
		b.setPixel(0, 0, 20, BLUE);
		assertEquals(RED, b.pixels[0]);
		b.clearZBuffer();
		// Clearing the depth buffer lets depth 0 win again.
		b.setPixel(0, 0, 0, BLUE);
		assertEquals(BLUE, b.pixels[0]);
		b.setZMode(ImgDat.ON_TOP);
		b.setPixel(0, 0, 0, GREEN);
		b.setZMode(ImgDat.NORMAL);
		// A pixel written in ON_TOP mode survives a later normal write at depth 1000.
		b.setPixel(0, 0, 1000, RED);
		assertEquals(GREEN, b.pixels[0]);
	}

	@Test
	void transparencyMaskKeyColoursReplacementAndBrightness(){
		ImgDat b = new ImgDat(5, 1);
		// Zero alpha draws nothing, and the masked colour red is skipped too.
		b.setPixel(0, 0, 0, 0x00ffffff);
		b.mask(RED);
		b.setPixel(1, 0, 0, RED);
		b.loadColorSet(new int[]{GREEN, 0, 0, 0});
		b.setPixel(2, 0, 0, 0xff9933cc);
		b.setBrightness(0x80);
		b.applyBrightness(true);
		b.setPixel(3, 0, 0, 0xffffffff);
		b.enableColorReplace(true);
		b.color(BLUE);
		// With colour replacement on, brightness 300 still gives pure blue.
		b.setBrightness(300);
		b.setPixel(4, 0, 0, 0xff123456);
		assertArrayEquals(new int[]{0, 0, GREEN, 0xff808080, BLUE}, b.pixels);
	}

	@Test
	void fontWidthsRunToTheLastLitColumnWithKerningAndWideSpaces(){
		int[] sheet = Art.font_sheet.pixels;
		int[] saved = sheet.clone();
		try{
			for(int y = 0; y < 8; y++)
				for(int x = 0; x < 16; x++)
					sheet[x + y * Art.font_sheet.w] = (x < 3 || x == 12) ? 0xffffffff : 0xff000000;
			// Widths are measured from the sheet when Font.init runs, so init follows the
			// painting; the finally block restores the sheet and measures again.
			Font.init();
			assertEquals(3 + 1 + 10 + 5, Font.width("a b"));
		}finally{
			System.arraycopy(saved, 0, sheet, 0, sheet.length);
			Font.init();
		}
	}
}
