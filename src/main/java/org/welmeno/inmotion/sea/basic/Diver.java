package org.welmeno.inmotion.sea.basic;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.welmeno.inmotion.sea.Constants;
import org.welmeno.inmotion.sea.GameCanvas;
import org.welmeno.inmotion.util.GameItem;

/**
 * 
 * Diver Class
 *
 * This class implements the Diver object
 *
 */

public class Diver extends GameItem {
	/**
	 * Basic distance of movement for the hero
	 */
	private final byte STEP = 2;

	/** Column (direction) and row (animation frame) of the diver image */
	private short img_col, img_lin;

	/** the lat movement performed by the diver */
	public boolean repeatLeft, repeatRight;

	/** the last movement performed by the hero */
	public boolean repeatDown, repeatUp;

	/** if the diver is at the surface */
	public boolean atSurface;

	/**
	 * Diver's fire
	 */
	private Fire fire;

	/** the number of accumulated fishes */
	private byte fishcount;

	/** represents the amount of breath that the diver
	 * has left */
	public int breath;

	/**
	 * Instanciates a basic diver object.
	 * @param img
	 *            image diver's image
	 */
	public Diver(Image img) {
		super(0, 0, img);

		atSurface = true;
		breath = 1000;

		setVisible(true);
		setXspeed(3);
		setYspeed(3);

		// The fire is created before fire() and init(), since both use it and the diver's current
		// image.
		fire = new Fire((short) 0, (short) 0, true, null);
		fire();

		init();
	}

	/**
	 * Diver reset
	 */
	public void init() {
		setY(GameCanvas.SurfaceY - 5);
		// The diver is centred horizontally and placed 5 px above the surface line.
		setX((GameCanvas.ScreenWidth / 2) - (getImage().getWidth() / 2));
		setImage(Constants.img_diver_surface[img_col]);
		atSurface = true;
	}

	/**
	 * Diver is updated depending on what keys are pressed
	 */
	public void update() {
		/** adjusted the fire according to the sprite size */
		fire.setY(getY() + 7);

		/** refills the breath parameter when diver is at surface */
		if (atSurface) {

			// At the surface breath refills by 15 a frame, and the fish bonus is paid only on the
			// frame it reaches full.
			if (breath < 985) {
				breath += 15;
			}
			else {
				breath = 1000;
				if (fishcount < 6) {// count the bonus according to the fishes consumed
					// Under 6 fish each fish scores 2; at 6 it becomes 6*10 + 1000/100 = 70.
					Constants.score += (fishcount * 2);
				} else {
					Constants.score += (fishcount * 10 + (breath/100));
				}
				fishcount = 0;
			}

		}
		/** decrements breath parameter while under water */
		else {
			if (!fire.isVisible()) {
				fire();
			}
			// Breath drops 2 a frame under water, so a full 1000 lasts 500 frames before the diver
			// dies and the value resets.
			if (breath < 2) {
				breath = 0;
			} else {
				breath -= 2;
			}
			if (breath == 0) {
				GameCanvas.getInstance().die();
				breath = 1000;
			}

		}

		if (repeatLeft && (getX() > 0)) {
			setX(getX() - getXspeed());
			img_col = 0;
		}

		if (repeatRight
				&& (getX() < (GameCanvas.ScreenWidth - getImage().getWidth()))) {
			setX(getX() + getXspeed());
			img_col = 1;
		}

		if (repeatDown
				&& (!atSurface || (atSurface && getFishcount() == 0))
				&& getY() < (GameCanvas.ScreenHeight - 10)) {
			setY(getY() + getYspeed());
		}

		if (repeatUp) {
			if (getY() > (GameCanvas.SurfaceY - 5)) {
				setY(getY() - getYspeed());
			} else {
				setImage(Constants.img_diver_surface[img_col]);
				if (!atSurface) {
					atSurface = true;
					// Surfacing with no fish and breath below full costs a life.
					if (getFishcount() == 0 && breath<1000) {
						GameCanvas.getInstance().die();
					}
				}
			}
		}

		if ((getY() > GameCanvas.SurfaceY)) {
			atSurface = false;
			/** blowing the bubles */
			if (breath < 300 && GameCanvas.frame % 10 <= 5) {
				setImage(Constants.img_diver_blowing);
			} else {
				setImage(Constants.img_diver[img_col][img_lin]);
			}
			if (GameCanvas.frame % 10 == 5) {
				// The swim frame advances once every 10 frames and cycles through 4 rows.
				img_lin = (short) (++img_lin % 4);
			}
		}

		processIntersection();
	}

	/**
	 * Process if the diver was attacked a shark or if it collected some fishes
	 */
	private void processIntersection() {

		Fish shark, fish;
		for (byte i = 0; i < GameCanvas.attack.getSharkCount(); i++) {
			shark = GameCanvas.attack.getShark(i);
			fish = GameCanvas.attack.getFish(i);

			/** verifies if there was any collision with sharks */
			if (shark.isVisible() && !shark.isDead() && intersects(shark)) {
				shark.kill();
				shark.setVisible(false);
				System.out.println("Ops!");
				GameCanvas.getInstance().die();
			}

			/** verifies if there was any collision with fish */
			if (fishcount < 6 && fish.isVisible() && !fish.isDead()
					&& intersects(fish)) {
				fish.kill();
				fish.setVisible(false);
				System.out.println("Gotcha!");
				if (fishcount < 6) {
					fishcount++;
				}
			}

		}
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
	 * Invoke diver's fire function. It means that if it wasnt called, the
	 * fire does not appear on the screeen
	 */
	public void fire() {
		/** it will adjust the fire according to the diver sprite size */
		fire.setY(getY() + 7);

		/** verifies the direction of the diver in order to set its position according to its direction */
		if (img_col == 1) {
			fire.setImage(Constants.img_fire[1]);
			// Facing right, the speed is made negative because Fire.update subtracts it, so the
			// shot travels right.
			fire.setXspeed(-Math.abs(fire.getXspeed()));
			fire.setX(getX() + getImage().getWidth());
		} else {
			fire.setImage(Constants.img_fire[0]);
			fire.setXspeed(Math.abs(fire.getXspeed()));
			fire.setX(getX());
		}
		/** makes visible */
		fire.setVisible(true);
	}

	/**
	 * Getter method for the number of fishes stuck to the diver
	 * @return the fishcount
	 */
	public byte getFishcount() {
		return fishcount;
	}

	/**
	 * Setter method for the numbers of fishes retrieved by the diver
	 * @param fishcount the fishcount to set
	 */
	public void setFishcount(byte fishcount) {
		this.fishcount = fishcount;
	}

	/**
	 * Getter method for the fire
	 * @return the fire
	 */
	public Fire getFire() {
		return fire;
	}

}
