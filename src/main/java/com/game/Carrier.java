/*
 * Operations an entity uses to pick up, carry along and release the gift.
 */
package com.game;

public interface Carrier {

	public void pickUpGift();
	public void moveGift();
	public void dropGift();
}
