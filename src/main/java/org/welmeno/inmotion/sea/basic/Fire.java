package org.welmeno.inmotion.sea.basic;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.welmeno.inmotion.sea.Constants;
import org.welmeno.inmotion.sea.GameCanvas;
import org.welmeno.inmotion.util.GameItem;

/**
 * 
 * Fire Class<br>
 *
 * This class implements the Fire object
 * 
 */
public class Fire extends GameItem {
	/**
	 * Instanciates a basic fire object.
	 * 
	 * @param x position
	 * @param y position
	 * @param visible
	 *            indicates if fire is visible
	 * @param img
	 *            image fire's image
	 */
	public Fire(short x, short y, boolean visible, Image img) {
		// The image argument is ignored, and the image is always img_fire[1] until Diver.fire sets
		// one.
		super(x, y, Constants.img_fire[1]);
		super.setXspeed(10);
		super.setVisible(visible);
	}

	/**
	 * @see GameItem#draw(javax.microedition.lcdui.Graphics)
	 */
	public void draw(Graphics g) {
		if (isVisible()) {
			g.drawImage(getImage(), getX(), getY(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Updates the fire.
	 * 
	 */
	public void update() {
		if (isVisible()) {
			// The shot hides once any part crosses a screen edge, but it still moves and checks
			// hits for that frame.
			if (getX() < -getImage().getWidth()
					|| getX() + getImage().getWidth() > GameCanvas.ScreenWidth) {
				super.setVisible(false);
			}

			setX(getX() - getXspeed());

			Fish shark;
			Fish fish;

			for (byte i = 0; i < GameCanvas.attack.getSharkCount(); i++) {
				shark = GameCanvas.attack.getShark(i);
				fish = GameCanvas.attack.getFish(i);

				//verifies if the fire hits a shark
				if (shark.isVisible() && !shark.isDead() && intersects(shark)) {
					// A single shot removes at most one target, since it is hidden on the first
					// hit, but later sharks in the same loop can still be checked.
					setVisible(false);
					Constants.score++;
					shark.kill(); // it kills the shark
					/**
					 * the fish paired with the killed shark
					 * turns towards the diver
					 */
					if (fish.isVisible() && !fish.isDead()) {
						// The freed fish heads toward the diver: left when the diver is left of
						// it, otherwise right.
						if (GameCanvas.getInstance().getDiver().getX()
								- fish.getX() < 0) {
							fish.setDirection(Fish.DIR_LEFT);
						} else {
							fish.setDirection(Fish.DIR_RIGHT);
						}

					}
				}
			}
		}
	}
}
