package org.welmeno.inmotion.sea.basic;

import javax.microedition.lcdui.Graphics;

import org.welmeno.inmotion.sea.Constants;
import org.welmeno.inmotion.sea.GameCanvas;
import org.welmeno.inmotion.util.ObjectSet;

/**
 * 
 * Attack Class<br>
 *
 * The sharks, each chasing the fish of the same index along a lane below the surface.
 * 
 */
public class Attack {

	/** number of shark and fish pairs, one a lane */
	private static final int PAIRS = 3;

	/** the sharks */
	private ObjectSet sharks = new ObjectSet(PAIRS);

	/** the fishes, paired with the sharks by index */
	private ObjectSet fishes = new ObjectSet(PAIRS);

	/**
	 * Instanciates the sharks and their fishes, each pair at the edge of its lane
	 */
	public Attack() {
		for (int i = 0; i < PAIRS; i++) {
			// The direction given here is overwritten by place().
			sharks.add(new Fish(Constants.img_shark, Fish.DIR_RIGHT));
			fishes.add(new Fish(Constants.img_fish, Fish.DIR_RIGHT));
			place(i);
		}
	}

	/**
	 * Puts a pair at the edge its lane starts from, the fish ahead of the shark, both swimming
	 * across the screen
	 */
	private void place(int i) {
		Fish shark = getShark(i);
		Fish fish = getFish(i);
		// Lanes share the water below a 20-pixel margin. With height 320 and SurfaceY 64, each
		// lane is (320 - 64 - 20) / 3 = 78 pixels.
		int laneHeight = (GameCanvas.ScreenHeight - GameCanvas.SurfaceY - 20) / PAIRS;
		// Even lanes swim right and odd lanes swim left.
		byte dir = (i % 2 == 0) ? Fish.DIR_RIGHT : Fish.DIR_LEFT;

		shark.setDirection(dir);
		fish.setDirection(dir);
		shark.setY(GameCanvas.SurfaceY + 20 + i * laneHeight);
		fish.setY(shark.getY());
		if (dir == Fish.DIR_RIGHT) {
			// The shark starts just off screen, and the fish starts 10 pixels ahead of its nose.
			shark.setX(-shark.getImage().getWidth());
			fish.setX(shark.getX() + shark.getImage().getWidth() + 10);
		} else {
			shark.setX(GameCanvas.ScreenWidth);
			fish.setX(shark.getX() - fish.getImage().getWidth() - 10);
		}
		shark.setVisible(true);
		fish.setVisible(true);
	}

	/**
	 * Moves the pairs and brings back each pair whose shark and fish are both gone or dead
	 */
	public void update() {
		for (int i = 0; i < PAIRS; i++) {
			Fish shark = getShark(i);
			Fish fish = getFish(i);

			shark.update();
			fish.update();
			// A pair is placed again only when both of its members are out of the game. A lone
			// survivor keeps swimming.
			if ((!shark.isVisible() || shark.isDead()) && (!fish.isVisible() || fish.isDead())) {
				shark.ressurect();
				fish.ressurect();
				place(i);
			}
		}
	}

	/**
	 * Draws the pairs
	 * 
	 * @param g the graphics context
	 */
	public void draw(Graphics g) {
		for (int i = 0; i < PAIRS; i++) {
			getShark(i).draw(g);
			getFish(i).draw(g);
		}
	}

	public int getSharkCount() {
		return sharks.size();
	}

	public Fish getShark(int i) {
		return (Fish) sharks.getByIndex(i);
	}

	public Fish getFish(int i) {
		return (Fish) fishes.getByIndex(i);
	}
}
