/*
 * Shows the win screen. The three text lines are centred around x = 100 once, at construction, and
 * are drawn on black each frame. When any key is held, input is cleared and control switches to a
 * newly built start menu.
 */
package com.game.graphics;

import com.GameDriver;
import com.game.util.Input;

public class WinMenu implements Renderer {

    private String title;
    private int title_x;
    private String desc;
    private int desc_x;
    private String _continue;
    private int cont_x;

    public WinMenu() {
        title = "you win";
        // The title subtracts its whole width rather than half of it, unlike the other two lines,
        // and it is drawn at scale 2.
        title_x = 100 - Font.width(title);
        desc = "your gift is safe!";
        desc_x = 100 - (Font.width(desc) >> 1);
        _continue = "press any key to continue";
        cont_x = 100 - (Font.width(_continue) >> 1);
    }

    @Override
    public void update() {
        for (int i = 0; i < Input.keys.length; i++) {
            if (Input.keys[i]) {
                //go to start menu
                Input.clear();
                GameDriver.startMenu = new StartMenu();
                RenderingEngine.renderer = GameDriver.startMenu;
                return;
            }
        }
    }

    @Override
    public void render(ImgDat img) {
        img.clear(0xff000000);
        Font.renderString(title, title_x, 20, img, 0xffffff, 2);
        Font.renderString(desc, desc_x, 40, img, 0xffffff, 1);
        Font.renderString(_continue, cont_x, 112, img, 0xffffff, 1);
    }

}
