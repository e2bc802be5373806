/*
 * Turns AWT key and mouse events into static fields that the game loop reads. These are a held
 * flag per key code, the left mouse button, and the pointer mapped from canvas pixels back to game
 * pixels. Every listener method writes those shared statics, so any instance registered on a
 * component updates the same state.
 */
package com.game.util;

import com.game.Game;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Arrays;

/**
 * Held keys by key code, the left mouse button and the pointer in game pixels, or null while the
 * pointer is off the canvas.
 */
public class Input implements KeyListener, MouseListener, MouseMotionListener {
    
    /**
     * Only codes 0 to 255 are stored; setKey drops any other code instead of throwing.
     */
    public static boolean[] keys = new boolean[256];
    public static boolean mouseLeft;
    public static Point mousePosition;
    
    /**
     * The pointer position is left as it is, so a reader may still see the last known position
     * after a clear.
     */
    public static void clear(){
        Arrays.fill(keys, false);
        mouseLeft = false;
    }
    
    private static void setKey(int code, boolean down){
        if(code >= 0 && code < keys.length)
            keys[code] = down;
    }
    
    /**
     * Undoes RenderingEngine.swapBuffers: removes the centring offset, then divides by the scale.
     */
    private static void move(MouseEvent e){
        Component c = e.getComponent();
        // The shift halves the spare width, so a canvas 40 pixels wider than the scaled frame
        // gives ox = 20.
        int ox = (c.getWidth() - Game.scaled_dim.width) >> 1;
        int oy = (c.getHeight() - Game.scaled_dim.height) >> 1;
        // Example: with ox = 20 and oy = 10, a canvas point (20 + 50 * SCALE, 10 + 30 * SCALE)
        // becomes game pixel (50, 30); the result is not clamped to the frame.
        mousePosition = new Point((int) ((e.getX() - ox) / Game.SCALE), (int) ((e.getY() - oy) / Game.SCALE));
    }
    
    public void keyPressed(KeyEvent e){
        setKey(e.getKeyCode(), true);
    }
    
    public void keyReleased(KeyEvent e){
        setKey(e.getKeyCode(), false);
    }
    
    public void keyTyped(KeyEvent e){
    }
    
    public void mousePressed(MouseEvent e){
        // The position is set before the button, so a press with no earlier move event still
        // carries a pointer.
        move(e);
        if(e.getButton() == MouseEvent.BUTTON1)
            mouseLeft = true;
    }
    
    public void mouseReleased(MouseEvent e){
        if(e.getButton() == MouseEvent.BUTTON1)
            mouseLeft = false;
    }
    
    public void mouseClicked(MouseEvent e){
    }
    
    public void mouseEntered(MouseEvent e){
        move(e);
    }
    
    public void mouseExited(MouseEvent e){
        // Null marks the pointer as off the canvas, so readers must check it before use.
        mousePosition = null;
    }
    
    public void mouseMoved(MouseEvent e){
        move(e);
    }
    
    public void mouseDragged(MouseEvent e){
        move(e);
    }
}
