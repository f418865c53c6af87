package org.welmeno.inmotion.sea;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import org.welmeno.inmotion.sea.basic.Attack;
import org.welmeno.inmotion.sea.basic.Diver;
import org.welmeno.inmotion.util.AbstractMIDlet;
import org.welmeno.inmotion.util.ApplicationController;

/**
 * 
 * Game Canvas Class<br>
 *
 * The screen of the diver game: it holds the game state, advances and paints it, takes the keys,
 * and listens to the commands of the game screen and of the game's forms.
 *
 */
public class GameCanvas extends Canvas implements CommandListener {

	/** Size of the screen */
	public static int ScreenWidth, ScreenHeight;

	/** Height of the sea surface */
	public static int SurfaceY;

	/** Frames played in the current game */
	public static int frame;

	/** The sharks and their fishes */
	public static Attack attack;

	/** The single game canvas */
	private static GameCanvas instance;

	/** The hero */
	private Diver diver;

	/**
	 * gameOver starts true, so a canvas counts as over until init() starts a game.
	 */
	private boolean gameOver = true, paused;

	/**
	 * Constructs the game screen
	 */
	public GameCanvas() {
		// getInstance() returns the canvas constructed last.
		instance = this;
		ScreenWidth = getWidth();
		ScreenHeight = getHeight();
		// The surface lies at a fifth of the height: a screen 320 high gives SurfaceY 64.
		SurfaceY = ScreenHeight / 5;

		addCommand(Constants.exitCommand);
		// This offers PAUSE next to EXIT. Removing a command a Displayable lacks is ignored.
		setPaused(false);
		setCommandListener(this);
	}

	public static GameCanvas getInstance() {
		return instance;
	}

	/**
	 * Starts a new game
	 */
	public void init() {
		// Lives are not reset here.
		Constants.score = 0;
		frame = 0;
		attack = new Attack();
		diver = new Diver(Constants.img_diver_surface[0]);
		gameOver = false;
		setPaused(false);
	}

	/**
	 * Advances the game one frame
	 */
	public void update() {
		frame++;
		diver.update();
		diver.getFire().update();
		attack.update();
	}

	/**
	 * Takes a life and puts the diver back at the surface; the last life ends the game
	 */
	public void die() {
		// This is a pre-decrement, so with lives at 1 the count reaches 0 and the game ends. The
		// diver is put back only while a life remains.
		if (--Constants.lives > 0) {
			diver.init();
		} else {
			gameOver = true;
			((GameController) controller()).paintGameOver();
		}
	}

	/**
	 * Paints the sea, its surface, the sharks and fishes, the diver and its shot, and the score,
	 * lives and breath
	 */
	protected void paint(Graphics g) {
		g.setColor(0xa0d8ff);
		g.fillRect(0, 0, ScreenWidth, SurfaceY);
		g.setColor(0x0040a0);
		g.fillRect(0, SurfaceY, ScreenWidth, ScreenHeight - SurfaceY);
		g.setColor(0xffffff);
		g.drawLine(0, SurfaceY, ScreenWidth, SurfaceY);

		attack.draw(g);
		diver.draw(g);
		diver.getFire().draw(g);

		g.setColor(0x000000);
		g.drawString(Constants.SCORE_STR + " " + Constants.score, 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(String.valueOf(Constants.lives), ScreenWidth - 2, 2, Graphics.TOP | Graphics.RIGHT);
		g.setColor(0xffffff);
		// Breath runs out of 1000. At width 240 and breath 500, the bar is (236 * 500) / 1000 =
		// 118 pixels. Multiplying first keeps the precision.
		g.fillRect(2, ScreenHeight - 5, (ScreenWidth - 4) * diver.breath / 1000, 3);
	}

	protected void keyPressed(int keyCode) {
		setKeys(keyCode, true);
	}

	protected void keyReleased(int keyCode) {
		setKeys(keyCode, false);
	}

	/**
	 * Sets or clears the diver's move for the game action of a key
	 */
	private void setKeys(int keyCode, boolean pressed) {
		// Other game actions, such as FIRE, change no move.
		switch (getGameAction(keyCode)) {
		case LEFT:
			diver.repeatLeft = pressed;
			break;
		case RIGHT:
			diver.repeatRight = pressed;
			break;
		case UP:
			diver.repeatUp = pressed;
			break;
		case DOWN:
			diver.repeatDown = pressed;
			break;
		}
	}

	/**
	 * @see CommandListener#commandAction(Command,Displayable)
	 */
	public void commandAction(Command cmd, Displayable screen) {
		ApplicationController controller = controller();
		SeaPersistence scores = SeaPersistence.getInstance();

		if (cmd == Constants.pauseCommand || cmd == Constants.resumeCommand) {
			setPaused(cmd == Constants.pauseCommand);
		} else if (cmd == Constants.exitCommand) {
			controller.changeScreen(GameController.EXIT_DIALOG);
		} else if (cmd == Constants.noCommand) {
			controller.changeScreen(GameController.GAME_CANVAS);
		} else if (cmd == Constants.yesCommand || cmd == Constants.backCommand) {
			gameOver = true;
			controller.changeScreen(GameController.PRESENTATION_MENU);
		} else if (cmd == Constants.okCommand) {
			if (screen == controller.getScreen(GameController.CONGRATULATIONS)) {
				// The congratulations form holds the name field as its first item.
				scores.setScore(((TextField) ((Form) screen).get(0)).getString(), Constants.score);
				((GameController) controller).writeHiScore();
				controller.changeScreen(GameController.HI_SCORE);
			} else if (Constants.score > scores.getScoreValue(scores.getScoreNumber() - 1)) {
				controller.changeScreen(GameController.CONGRATULATIONS);
			} else {
				controller.changeScreen(GameController.PRESENTATION_MENU);
			}
		}
	}

	/**
	 * Stops or restarts the updates, and offers the command that undoes it
	 */
	private void setPaused(boolean paused) {
		this.paused = paused;
		// Pause and resume replace each other, so only one of them is ever offered.
		removeCommand(paused ? Constants.pauseCommand : Constants.resumeCommand);
		addCommand(paused ? Constants.resumeCommand : Constants.pauseCommand);
	}

	private static ApplicationController controller() {
		return ApplicationController.getInstance(AbstractMIDlet.getAppClassName());
	}

	public boolean isGameOver() {
		return gameOver;
	}

	/**
	 * The game stands still while paused or while another screen, as the exit dialog, is shown
	 */
	public boolean isPaused() {
		// isShown() is false while any other Displayable is current.
		return paused || !isShown();
	}

	public Diver getDiver() {
		return diver;
	}
}
