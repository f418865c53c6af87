package org.welmeno.inmotion.sea;

import java.io.IOException;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.welmeno.inmotion.util.AbstractMIDlet;
import org.welmeno.inmotion.util.ApplicationController;

/**
 * 
 * Game Controller Class<br>
 *
 * This class is the game controller responsible for
 * controlling the game screens
 * 
 */
public class GameController extends ApplicationController implements Runnable {

	/** Constants Section **/

	// Different screen conditions
	public static final int GAME_CANVAS = 1;

	public static final int EXIT_DIALOG = 2;

	public static final int GAMEOVER_SCREEN = 3;

	public static final int PRESENTATION_MENU = 4;

	public static final int HI_SCORE = 5;

	public static final int CONGRATULATIONS = 6;

	/**
	 * The presentation screen instance
	 */
	private Displayable presentationScreen;

	/**
	 * The game canvas instance
	 */
	private GameCanvas gameCanvas;

	/**
	 * the amount refresh rate in miliseconds that means X fps
	 */
	private int refreshRate;

	/**
	 * Sets the number of frames per second that the
	 * game will run
	 * @param fps refresh rate
	 */
	public void setFps(int fps) {
		// Integer division in milliseconds, so 30 fps gives 33 and 60 fps gives 16; a zero fps
		// throws ArithmeticException.
		this.refreshRate = 1000 / fps;
	}

	/**
	 * Shows the game over screen
	 */
	public void paintGameOver() {
		ApplicationController controller = getInstance(AbstractMIDlet
				.getAppClassName());
		Form f = (Form) controller.getScreen(GAMEOVER_SCREEN);
		f.deleteAll();
		f.append(Constants.TITLE_SCORE_STR + " " + Constants.score);
		controller.changeScreen(GAMEOVER_SCREEN);
	}

	/**
	 * Implements the runnable interface
	 */
	public void run() {
		// The loop runs once per display-serialized call and ends for good when the game is over,
		// so a new game must start it again.
		if (!gameCanvas.isGameOver()) {
			if (!gameCanvas.isPaused()) {
				// While paused nothing is updated or repainted, but the loop keeps re-queuing
				// itself so play resumes without a restart.
				gameCanvas.update();

				gameCanvas.repaint();
				gameCanvas.serviceRepaints();
			}

			// Waits the refresh rate, then calls itself again serially
			try {
				Thread.sleep(refreshRate);
			} catch (InterruptedException e) {
			}
			AbstractMIDlet.getDisplay().callSerially(this);
		}
	}

	/**
	 * Getter method for the presentationScreen
	 * 
	 * @return the presentationScreen
	 */
	public Displayable getPresentationScreen() {
		return presentationScreen;
	}

	/**
	 * Setter method for presentationScreen
	 * 
	 * @param presentationScreen
	 *            the presentationScreen to set
	 */
	public void setPresentationScreen(Displayable presentationScreen) {
		this.presentationScreen = presentationScreen;
	}

	/**
	 * Getter method for the gameCanvas
	 * 
	 * @return the gameCanvas
	 */
	public GameCanvas getGameCanvas() {
		return gameCanvas;
	}

	/**
	 * @see ApplicationController#startAppAction()
	 */
	public void startAppAction() {
		ApplicationController controller = getInstance(AbstractMIDlet
				.getAppClassName());

		controller.changeScreen(MAIN_MENU_SCREEN);
	}

	/**
	 * @see ApplicationController#processAction(int)
	 */
	public void processAction(int selectedIndex) {
		/** Selected option */
		switch (selectedIndex) {

		// Play Option
		case 0:
			// The canvas is reset and lives set before the loop starts, so the first update sees a
			// fresh game.
			gameCanvas.init();
			Constants.lives = 5;
			// start the game thread
			new Thread(this).start();
			getInstance(AbstractMIDlet.getAppClassName()).changeScreen(
					GAME_CANVAS);
			break;

		// Best scores option
		case 1:
			// The form is refilled before it is shown, so it always lists the current scores.
			writeHiScore();

			getInstance(AbstractMIDlet.getAppClassName()).changeScreen(
					HI_SCORE);
			break;
		}
	}

	public void paintScreen(String resourceImage, Graphics graphics) {
		Image screenImage;
		// The whole clip is cleared to white first, so if the image fails to load the screen is
		// left blank rather than holding stale pixels.
		graphics.setColor(0xffffff);
		graphics.fillRect(graphics.getClipX(), graphics.getClipY(),
				graphics.getClipWidth(), graphics.getClipHeight());
		try {
			screenImage = Image.createImage(resourceImage);
			graphics.drawImage(screenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void setGameCanvas(GameCanvas gameCanvas) {
		this.gameCanvas = gameCanvas;
	}

	/**
	 * Writes the high scores to the form
	 */
	public void writeHiScore() {
		String scores = "";

		ApplicationController gameController = getInstance(AbstractMIDlet
				.getAppClassName());

		// The cast assumes the HI_SCORE screen was registered as a Form.
		Form f = (Form) gameController.getScreen(HI_SCORE);

		for (int i = 0; i < SeaPersistence.getInstance().getScoreNumber(); i++) {
			scores = scores + SeaPersistence.getInstance().getScoreName(i) + " "
					+ SeaPersistence.getInstance().getScoreValue(i) + "\n";
		}

		// Only the first item is removed, which is enough while the form holds the single score
		// string appended below.
		if (f.size() != 0) {
			f.delete(0);
		}

		f.append(scores);
	}
}
