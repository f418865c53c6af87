package org.welmeno.inmotion.sea;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.welmeno.inmotion.util.AbstractMIDlet;
import org.welmeno.inmotion.util.ApplicationController;

/**
 * 
 * Game MIDlet Class<br>
 *
 * This class implements the game MIDlet itself.
 *
 */
public class GameMIDlet extends AbstractMIDlet {
	protected static final String FILE_PATH = "/org/welmeno/inmotion/sea/res/splash.png";

	private static final String CONTROLLER_CLASS_NAME = "org.welmeno.inmotion.sea.GameController";

	/**
	 * Constructs the MidLet
	 */
	public GameMIDlet() {
		// The display must be set before startApp, since screens and the game loop look it up
		// through AbstractMIDlet.
		setDisplay(Display.getDisplay(this));
	}

	/**
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	public void startApp() {
		PresentationMenu screen = new PresentationMenu(this);

		// The class name has to be set before getInstance, which resolves the controller by this
		// name.
		setAppClassName(CONTROLLER_CLASS_NAME);

		ApplicationController controller = ApplicationController
				.getInstance(getAppClassName());

		GameCanvas gameCanvas = new GameCanvas();
		((GameController) controller).setGameCanvas(gameCanvas);
		((GameController) controller).setFps(Constants.FPS);

		Form ef = new Form(Constants.GAME_TITLE);
		ef.append(Constants.exitGameMessage);
		ef.addCommand(Constants.noCommand);
		ef.addCommand(Constants.yesCommand);
		ef.setCommandListener(gameCanvas);

		Displayable f = new Form(Constants.BEST_SCORE_STR);
		f.addCommand(Constants.emptyCommand);
		f.addCommand(Constants.backCommand);
		f.setCommandListener(gameCanvas);

		Form cf = new Form(Constants.CONGRATULATIONS_STR);
		cf.addCommand(Constants.okCommand);
		cf.addCommand(Constants.emptyCommand);
		// The name field takes at most 3 characters, matching the 3-character names kept in the
		// score table.
		cf.append(new TextField(Constants.NAMES_STR, "", 3, TextField.ANY));
		cf.setCommandListener(gameCanvas);

		Form gf = new Form(Constants.GAMEOVER_STR);
		gf.addCommand(Constants.okCommand);
		gf.setCommandListener(gameCanvas);

		// adds the presentation menu screen
		controller.addScreen(GameController.PRESENTATION_MENU, screen);

		// adds the game canvas screen
		controller.addScreen(GameController.GAME_CANVAS, gameCanvas);

		// adds the exit alert dialog screen
		controller.addScreen(GameController.EXIT_DIALOG, ef);

		// adds the best scores form
		controller.addScreen(GameController.HI_SCORE, f);

		// adds the congratulations form
		controller.addScreen(GameController.CONGRATULATIONS, cf);

		// adds the game over screen
		controller.addScreen(GameController.GAMEOVER_SCREEN, gf);

		// change the current displayable screen to the
		// presentation screen
		controller.changeScreen(GameController.PRESENTATION_MENU);

		// reload the records state
		SeaPersistence.getInstance().load();
	}

	/**
	 * @see MIDlet#pauseApp()
	 */
	public void pauseApp() {
	}

	/**
	 * @see MIDlet#destroyApp(boolean)
	 */
	public void destroyApp(boolean unconditional) {
		// Scores are written back on every destroy, including the exit command path in the menu.
		SeaPersistence.getInstance().save();
	}

	/**
	 * Class which implements the presentation menu
	 */
	static class PresentationMenu extends Canvas implements CommandListener {

		/**
		 * indicates the current position of the arrow
		 */
		private byte index;

		/**
		 * indicates the last position of the arrow
		 */
		private byte lastIndex;

		/**
		 * the game midlet object.
		 */
		private final GameMIDlet midlet;

		/**
		 * Constructs the Menu Object
		 * @param midlet the MIDlet to hold this canvas
		 */
		public PresentationMenu(GameMIDlet midlet) {
			this.midlet = midlet;

			addCommand(Constants.okCommand);
			addCommand(Constants.exitCommand);
			setCommandListener(this);
		}

		/**
		 * @see Canvas#showNotify()
		 */
		protected void showNotify() {

		}

		/**
		 * Paints the presentation menu on the canvas where it was set uo
		 * 
		 * @param g graphics object
		 */
		public void paint(Graphics g) {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
			// paints the logo
			short x = (short) (g.getClipWidth() / 2 - Constants.splashImg
					.getWidth() / 2);
			short y = (short) (g.getClipHeight() / 2 - Constants.splashImg
					.getHeight() / 2);
			g.drawImage(Constants.splashImg, x, y, Graphics.TOP | Graphics.LEFT);
			// The arrow sits 74 px right of the logo corner and moves down 12 px per entry, so
			// index 0..2 gives offsets 26, 38 and 50.
			g.drawImage(Constants.img_arrow, x + 74, y + 26 + 12 * index,
					Graphics.TOP | Graphics.LEFT);

		}

		/**
		 * @see Canvas#keyPressed(int)
		 */
		public void keyPressed(int keyCode) {
			switch (getGameAction(keyCode)) {
			case UP:
				if (index != 0)
					index--;
				break;
			case DOWN:
				// The arrow is clamped to three entries, 0 to 2, while processAction only handles
				// 0 and 1.
				if (index != 2)
					index++;
				break;
			}

			repaint();
			serviceRepaints();
		}

		/**
		 * @see CommandListener#commandAction(Command,Displayable)
		 */
		public void commandAction(Command cmd, Displayable screen) {
			ApplicationController controller = ApplicationController
					.getInstance(getAppClassName());

			if (cmd == Constants.okCommand) {
				// The arrow position is passed straight through as the menu option index.
				controller.processAction(index);
			} else if (cmd == Constants.exitCommand) {
				// destroyApp is called by hand so scores are saved, since notifyDestroyed does not
				// call it.
				midlet.destroyApp(false);
				midlet.notifyDestroyed();
			}
		}
	}
}
