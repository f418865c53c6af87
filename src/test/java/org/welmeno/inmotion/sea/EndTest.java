/*
 * Ends games through the shared GameMIDlet and checks what follows: the game-over form with its
 * score, the name form for a new best score, the best-score list and the record store. All tests
 * share the MIDlet started once in start(), so screen and score state carries from one test to the
 * next, and a test that moves the menu arrow puts it back. The gameOver helper drives a game to
 * its last life, so each test chooses only the final score.
 */
package org.welmeno.inmotion.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class EndTest {

	private static GameController controller;

	@BeforeClass
	public static void start() throws Exception {
		controller = Phone.start(GameMIDlet.class.getName());
	}

	/** Plays a game from the menu and loses its last life with that score */
	private static void gameOver(int score) throws Exception {
		Phone.onEventThread(() -> controller.changeScreen(GameController.PRESENTATION_MENU));
		Phone.press("OK");
		// Pausing stops the game's frames, so the die() call below runs with no update in between.
		Phone.press("PAUSE");
		Phone.onEventThread(() -> {
			// With one life left, die() takes lives to 0 and takes the game-over branch instead of
			// putting the diver back.
			Constants.lives = 1;
			Constants.score = score;
			controller.getGameCanvas().die();
		});
		assertTrue(controller.getGameCanvas().isGameOver());
		assertEquals(GameController.GAMEOVER_SCREEN, controller.getCurrentScreen());
		Form f = (Form) Phone.current();
		assertEquals("Game Over", f.getTitle());
		assertEquals("Score: " + score, ((StringItem) f.get(0)).getText());
		// OK here reaches GameCanvas.commandAction, which opens the name form only if the score is
		// strictly greater than the last best-score place, and otherwise opens the menu.
		Phone.press("OK");
	}

	private static String bestScores() {
		return ((StringItem) ((Form) controller.getScreen(GameController.HI_SCORE)).get(0)).getText();
	}

	@Test
	public void bestScoreAsksTheNameAndListsIt() throws Exception {
		// Ten above the first place, so the new score must head the list.
		int score = SeaPersistence.getInstance().getScoreValue(0) + 10;
		gameOver(score);
		assertEquals(GameController.CONGRATULATIONS, controller.getCurrentScreen());
		((TextField) ((Form) Phone.current()).get(0)).setString("ZED");
		Phone.press("OK");
		assertEquals(GameController.HI_SCORE, controller.getCurrentScreen());
		assertTrue(bestScores(), bestScores().startsWith("ZED " + score + "\n"));
	}

	@Test
	public void lowerScoreGoesBackToTheMenu() throws Exception {
		// Equal to the third place, not greater, so the OK branch returns to the menu.
		gameOver(SeaPersistence.getInstance().getScoreValue(2));
		assertEquals(GameController.PRESENTATION_MENU, controller.getCurrentScreen());
	}

	@Test
	public void bestScoresListThreeAndBackReturnsToTheMenu() throws Exception {
		Phone.onEventThread(() -> controller.changeScreen(GameController.PRESENTATION_MENU));
		// One step down from place 0 puts the arrow on the best scores.
		Phone.key(Canvas.DOWN, true);
		Phone.press("OK");
		assertEquals(GameController.HI_SCORE, controller.getCurrentScreen());
		SeaPersistence scores = SeaPersistence.getInstance();
		String expected = "";
		for (int i = 0; i < 3; i++) {
			expected += scores.getScoreName(i) + " " + scores.getScoreValue(i) + "\n";
		}
		assertEquals(expected, bestScores());
		Phone.press("BACK");
		assertEquals(GameController.PRESENTATION_MENU, controller.getCurrentScreen());
		// the arrow goes back to place 0 for the games of the other tests
		Phone.key(Canvas.UP, true);
	}

	@Test
	public void scoresAreKeptInTheRecordStore() throws Exception {
		SeaPersistence.getInstance().setScore("KEP", SeaPersistence.getInstance().getScoreValue(0) + 1);
		// A fresh instance, as at a restart, must read the same three places the shared one now
		// holds.
		SeaPersistence restarted = new SeaPersistence();
		for (int i = 0; i < 3; i++) {
			assertEquals(SeaPersistence.getInstance().getScoreName(i), restarted.getScoreName(i));
			assertEquals(SeaPersistence.getInstance().getScoreValue(i), restarted.getScoreValue(i));
		}
		assertEquals("KEP", restarted.getScoreName(0));
	}

	@Test
	public void setScoreTakesItsPlaceShiftsAndPads() throws Exception {
		// Reads the first two names before the new best pushes them down.
		SeaPersistence scores = new SeaPersistence();
		String firstName = scores.getScoreName(0);
		String secondName = scores.getScoreName(1);

		// a new best pushes the others down one place, and a short name is padded to three
		scores.setScore("AB", scores.getScoreValue(0) + 1);
		assertEquals("AB ", scores.getScoreName(0));
		assertEquals(firstName, scores.getScoreName(1));
		assertEquals(secondName, scores.getScoreName(2));

		// a score equal to the third does not enter
		scores.setScore("NO", scores.getScoreValue(2));
		assertEquals(secondName, scores.getScoreName(2));
	}
}
