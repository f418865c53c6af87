package org.welmeno.inmotion.sea;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.welmeno.inmotion.sea.languages.GameConstants;
import org.welmeno.inmotion.util.ResourceBundle;

/**
 * 
 * Constants Class<br>
 *
 * Game state shared by the screens and items, the texts and commands taken from the language
 * bundle, and the images, each loaded once.
 *
 */
public class Constants {

	/** Base name of the language bundles (Game_en, ...) */
	public static final String BUNDLE = "org.welmeno.inmotion.sea.languages.Game";

	/** Folder of the images */
	private static final String RES = "/org/welmeno/inmotion/sea/res/";

	/** Frames per second of the game loop */
	public static final int FPS = 30;

	/** Lives left in the current game */
	public static int lives;

	/** Score of the current game */
	public static int score;

	/** Texts **/

	public static final String GAME_TITLE = text(GameConstants.GAME_TITLE);

	/**
	 * Each text is looked up in the language bundle once, when the class is first used.
	 */
	public static final String exitGameMessage = text(GameConstants.EXIT_GAME_MSG);

	public static final String BEST_SCORE_STR = text(GameConstants.HI_SCORE_STR);

	public static final String CONGRATULATIONS_STR = text(GameConstants.CONGRATULATIONS_STR);

	public static final String NAMES_STR = text(GameConstants.NAMES_STR);

	public static final String GAMEOVER_STR = text(GameConstants.GAMEOVER_STR);

	public static final String SCORE_STR = text(GameConstants.SCORE_STR);

	public static final String TITLE_SCORE_STR = text(GameConstants.TITLE_SCORE_STR);

	/** Commands **/

	public static final Command okCommand = new Command(text(GameConstants.OK_CMD), Command.OK, 1);

	public static final Command exitCommand = new Command(text(GameConstants.EXIT_CMD), Command.EXIT, 2);

	public static final Command backCommand = new Command(text(GameConstants.BACK_CMD), Command.BACK, 2);

	/**
	 * Yes has the same type and priority as OK, and No the same as Back. GameCanvas tells these
	 * commands apart by identity, never by type.
	 */
	public static final Command yesCommand = new Command(text(GameConstants.YES_CMD), Command.OK, 1);

	public static final Command noCommand = new Command(text(GameConstants.NO_CMD), Command.BACK, 2);

	public static final Command pauseCommand = new Command(text(GameConstants.PAUSE_CMD), Command.SCREEN, 1);

	public static final Command resumeCommand = new Command(text(GameConstants.RESUME_CMD), Command.SCREEN, 1);

	/** A command with no label, which does nothing */
	public static final Command emptyCommand = new Command("", Command.SCREEN, 1);

	/** Images; arrays by direction: 0 faces left, 1 faces right **/

	public static final Image splashImg = image(GameMIDlet.FILE_PATH);

	public static final Image img_arrow = image(RES + "arrow.png");

	public static final Image[] img_diver_surface = { image(RES + "diver_surface0.png"),
			image(RES + "diver_surface1.png") };

	/** the diver under water, by direction and animation frame */
	public static final Image[][] img_diver = new Image[2][4];

	public static final Image img_diver_blowing = image(RES + "diver_blowing.png");

	public static final Image[] img_fire = { image(RES + "fire0.png"), image(RES + "fire1.png") };

	public static final Image[] img_fish = { image(RES + "fish0.png"), image(RES + "fish1.png") };

	public static final Image[] img_shark = { image(RES + "shark0.png"), image(RES + "shark1.png") };

	static {
		// Static initializers run in the order they appear, so this block must stay below the
		// img_diver declaration. Files are named by direction, then frame: i = 1, j = 3 loads
		// "diver13.png".
		for (int i = 0; i < img_diver.length; i++) {
			for (int j = 0; j < img_diver[i].length; j++) {
				img_diver[i][j] = image(RES + "diver" + i + j + ".png");
			}
		}
	}

	/**
	 * Every text and command label is a key of BUNDLE, never the text itself.
	 */
	private static String text(String key) {
		return ResourceBundle.getString(BUNDLE, key);
	}

	private static Image image(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			// An IOException is turned into an unchecked exception so it can be thrown from field
			// initializers. A missing image therefore fails the loading of Constants, with the
			// path as the message.
			throw new RuntimeException(path);
		}
	}
}
