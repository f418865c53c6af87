package org.welmeno.inmotion.sea;

import org.welmeno.inmotion.sea.languages.GameConstants;
import org.welmeno.inmotion.util.ApplicationController;
import org.welmeno.inmotion.util.BasicInitNavigation;
import org.welmeno.inmotion.util.Presentation;

/**
 * 
 * Example MIDlet of the util framework<br>
 *
 * The game's screens, opened through the framework's splash (Presentation) and main menu
 * (BasicInitNavigation) instead of the game's own presentation menu.
 *
 */
public class ExampleMIDlet extends GameMIDlet {

	/**
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	public void startApp() {
		super.startApp();

		ApplicationController controller = ApplicationController
				.getInstance(getAppClassName());

		// The exit and start labels are bundle keys, resolved against Constants.BUNDLE.
		controller.setPresentation(new Presentation(this, FILE_PATH,
				GameConstants.EXIT_CMD, GameConstants.START_CMD, Constants.BUNDLE));

		// The entries' indexes, 0 and 1, are the places processAction handles
		controller.setMainMenu(new BasicInitNavigation(GameConstants.INFO_STR,
				GameConstants.GAME_TITLE, GameConstants.SELECT_CMD, GameConstants.BACK_CMD,
				new String[] { GameConstants.NEW_GAME_STR, GameConstants.HI_SCORE_STR },
				GameConstants.INSTRUCTIONS_STR, Constants.BUNDLE));

		// The splash is shown only after both it and the main menu are set on the controller.
		controller.changeScreen(ApplicationController.PRESENTATION_SCREEN);
	}
}
