/*
 * Shows the title menu with Play and Quit options and a snow effect that advances each frame.
 * Choosing Play builds a new Game and makes it the active renderer through shared static fields,
 * and Quit passes control to the driver's quit routine.
 */
package com.game.graphics;

import com.GameDriver;
import com.game.Game;

public class StartMenu extends Menu {

    private SnowEffect effect;

    public StartMenu() {
        super("the gift", 0xff4444);
        addOption(new MenuOption("Play", 0xff4444) {
            @Override
            public void select() {
                GameDriver.game = new Game();
                // The renderer is switched only after the new game is stored, so each Play starts
                // from a fresh Game.
                RenderingEngine.renderer = GameDriver.game;
            }
        });

        addOption(new MenuOption("Quit", 0xff4444) {
            @Override
            public void select() {
                GameDriver.quit();
            }
        });

        effect = new SnowEffect();
    }

    @Override
    public void update() {
        super.update();
        effect.update();
    }

    @Override
    public void render(ImgDat img) {
        super.render(img);
        // Snow is drawn after the menu. Z mode is reset to NORMAL afterwards so later draws start
        // from the default.
        img.setZMode(ImgDat.ON_BOTTOM);
        effect.render(img);
        img.setZMode(ImgDat.ON_TOP);
        // A single glyph is drawn in light grey at a fixed position on top of everything else.
        Font.renderString("˚", 190, 150, img, 0xD0D0D0);
        img.setZMode(ImgDat.NORMAL);
    }
}
