package org.welmeno.inmotion.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of every item of a game screen: a position, a speed, an image and a visibility. Each item
 * moves itself in update() and draws itself in draw(Graphics).
 */
public abstract class GameItem {

	/** position of the item's top left corner */
	private int x, y;

	/** distance moved in a frame */
	private int xspeed, yspeed;

	/** if the item takes part in the game */
	private boolean visible;

	/** the item's image */
	private Image image;

	/**
	 * Instanciates a game item.
	 * 
	 * @param x position
	 * @param y position
	 * @param image the item's image
	 */
	public GameItem(int x, int y, Image image) {
		// Items start invisible with zero speed until these are set.
		this.x = x;
		this.y = y;
		this.image = image;
	}

	/**
	 * Checks if the image rectangles of this item and the other overlap
	 * 
	 * @param other the other item
	 * @return true if they overlap
	 */
	public boolean intersects(GameItem other) {
		// The test uses strict comparisons, so rectangles that only share an edge do not overlap.
		// An item at x 0 and width 10 misses one at x 10. Both items need an image.
		return x < other.x + other.image.getWidth()
				&& other.x < x + image.getWidth()
				&& y < other.y + other.image.getHeight()
				&& other.y < y + image.getHeight();
	}

	/**
	 * Advances the item one frame
	 */
	public abstract void update();

	/**
	 * Draws the item
	 * 
	 * @param g the graphics context
	 */
	public abstract void draw(Graphics g);

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getXspeed() {
		return xspeed;
	}

	public void setXspeed(int xspeed) {
		this.xspeed = xspeed;
	}

	public int getYspeed() {
		return yspeed;
	}

	public void setYspeed(int yspeed) {
		this.yspeed = yspeed;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}
