package org.welmeno.inmotion.sea.basic;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.welmeno.inmotion.sea.GameCanvas;
import org.welmeno.inmotion.util.GameItem;

/**
 * 
 * Fish Class<br>
 *
 * This class implements the fish object
 * 
 */

public class Fish extends GameItem {

	/** if the fish is dead */
	private boolean dead = false;

	/** just to controls the y */
	private boolean up = false;

	private byte cycles;

	/** represents the left direction option */
	public static final byte DIR_LEFT = -1;

	/** represents the right direction option */
	public static final byte DIR_RIGHT = 1;

	/** represents the none direction option */
	public static final byte DIR_NONE = 0;

	/** the direction */
	private byte direction = DIR_RIGHT;

	/** array of fish images */
	private Image[] images;

	/**
	 * Instanciates a basic fish object.
	 * 
	 * @param images
	 *            array of objects type Image
	 */
	public Fish(Image[] images, byte dir) {
		super(0, 0, images[0]);
		this.images = images;
		setDirection(dir);

		setXspeed(2);
		setYspeed(1);

		// The value is taken modulo 10 with the absolute value applied, which gives a start
		// between 0 and 9 so that fish bob out of step.
		cycles = (byte) Math.abs(new Random().nextInt() % 10);
	}

	/**
	 * Brings the fish back to life
	 */
	public void ressurect() {
		dead = false;
		// A revived fish moves at speed 1, slower than the initial 2.
		setXspeed(1);
	}

	/**
	 * checks if the fish is dead
	 * 
	 * @return isDead -> true if fist is dead; false if fish is not dead
	 */
	public boolean isDead() {
		return dead;
	}

	/**
	 * makes fish dead
	 * 
	 */
	public void kill() {
		dead = true;
	}

	/**
	 * Moves the fish along its direction.
	 * 
	 */
	public void update() {
		// A fish may drift up to 50 px past either edge before it is hidden.
		if (getX() >= -50
				&& getX() <= GameCanvas.ScreenWidth - getImage().getWidth() + 50) {

			setX(getX() + (direction * getXspeed()));

			/**
			 * here we will make it to go down and then go up every 10 cycles of
			 * movement.
			 */

			if (cycles == 10) {
				if (up) {
					setY(getY() + getYspeed());
				} else {
					setY(getY() - getYspeed());
				}
				cycles = 0;
				up = !up;
			}

			cycles++;

		} else {
			// if the fish is gone, we make it disappear
			this.setVisible(false);
		}
	}

	/**
	 * Draws the fish
	 * 
	 * @param g
	 *            the graphics context
	 */
	public void draw(Graphics g) {
		if (isVisible() && !dead) {
			g.drawImage(getImage(), getX(), getY(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Getter method for the direction.
	 * 
	 * @return the direction.
	 */
	public byte getDirection() {
		return direction;
	}

	/**
	 * Setter method for the direction.
	 * 
	 * @param direction
	 *            the direction to set.
	 */
	public void setDirection(byte direction) {
		this.direction = direction;

		switch (direction) {
		case DIR_LEFT:
			setImage(images[0]);
			break;
		case DIR_RIGHT:
			setImage(images[1]);
			break;

		// Any direction other than left or right, including DIR_NONE, hides the fish and kills it.
		default:
			setVisible(false);
			kill();
		}
	}
}
