/*
 * Plays games on the shared GameMIDlet and checks the frame rate, pause, the exit dialog, and the
 * rules of shots, fishes, sharks, breath and lives. Most rule tests pause the game and call
 * canvas.update() themselves, so each frame runs at a known moment instead of on the game loop.
 * The @After step ends every game with the yes command, so the next test starts a new one from the
 * menu.
 */
package org.welmeno.inmotion.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.welmeno.inmotion.sea.basic.Diver;
import org.welmeno.inmotion.sea.basic.Fish;

public class PlayTest {

	private static GameController controller;

	private static GameCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		controller = Phone.start(GameMIDlet.class.getName());
		canvas = controller.getGameCanvas();
	}

	@After
	public void endGame() throws Exception {
		// The yes branch of commandAction does not read the screen, so null is passed.
		Phone.onEventThread(() -> canvas.commandAction(Constants.yesCommand, null));
	}

	/** Starts a game from the menu, where the arrow stands on place 0 */
	private static void play() throws Exception {
		Phone.onEventThread(() -> controller.changeScreen(GameController.PRESENTATION_MENU));
		Phone.press("OK");
		assertEquals(GameController.GAME_CANVAS, controller.getCurrentScreen());
	}

	/**
	 * Starts a game whose frames the test plays itself, with the sharks, fishes and shot out of
	 * the way until the test places them
	 */
	private static Diver pausedGame() throws Exception {
		play();
		Phone.press("PAUSE");
		for (int i = 0; i < GameCanvas.attack.getSharkCount(); i++) {
			// Below the screen, out of the diver's reach until a test moves one back.
			GameCanvas.attack.getShark(i).setY(GameCanvas.ScreenHeight + 50);
			GameCanvas.attack.getFish(i).setY(GameCanvas.ScreenHeight + 50);
		}
		canvas.getDiver().getFire().setVisible(false);
		return canvas.getDiver();
	}

	/** Frames played while the test waits */
	private static int framesIn(long millis) throws Exception {
		int first = GameCanvas.frame;
		Thread.sleep(millis);
		// GameCanvas.update adds one to frame each time, so the difference counts the updates run
		// during the sleep.
		return GameCanvas.frame - first;
	}

	/** Puts the diver under water, in the middle of the screen */
	private static void dive(Diver diver) {
		diver.setY(GameCanvas.SurfaceY + 20);
		canvas.update();
		assertFalse(diver.atSurface);
	}

	@Test
	public void playRunsAtTheFrameRateAndTheDiverDives() throws Exception {
		play();
		assertEquals(5, Constants.lives);
		assertEquals(0, Constants.score);
		int frames = framesIn(1000);
		// A wide range, 10 to 35 at 30 FPS, so a slow host still passes.
		assertTrue("frames in a second: " + frames, frames >= 10 && frames <= Constants.FPS + 5);

		Diver diver = canvas.getDiver();
		Phone.key(Canvas.DOWN, true);
		Phone.waitFor(() -> !diver.atSurface);
		Phone.key(Canvas.DOWN, false);
		// Breath is full at 1000, as paint draws its bar as breath/1000 of the width; a lower
		// value shows it is being used under water.
		Phone.waitFor(() -> diver.breath < 1000);
	}

	@Test
	public void pauseStopsTheGameAndResumeRestartsIt() throws Exception {
		play();
		Phone.press("PAUSE");
		assertEquals(0, framesIn(300));
		Phone.press("RESUME");
		assertTrue(framesIn(300) > 0);
	}

	@Test
	public void exitDialogHoldsTheGameNoReturnsYesEnds() throws Exception {
		play();
		Phone.press("EXIT");
		assertEquals(GameController.EXIT_DIALOG, controller.getCurrentScreen());
		// Not paused by command, but isPaused is also true while the canvas is not shown, so no
		// frame runs.
		assertEquals(0, framesIn(300));
		Phone.press("NO");
		assertEquals(GameController.GAME_CANVAS, controller.getCurrentScreen());
		assertTrue(framesIn(300) > 0);

		Phone.press("EXIT");
		Phone.press("YES");
		assertEquals(GameController.PRESENTATION_MENU, controller.getCurrentScreen());
		assertTrue(canvas.isGameOver());
	}

	@Test
	public void shotKillsSharkScoresAndTurnsItsFishToTheDiver() throws Exception {
		Diver diver = pausedGame();
		dive(diver);
		Fish shark = GameCanvas.attack.getShark(0);
		Fish fish = GameCanvas.attack.getFish(0);
		shark.setDirection(Fish.DIR_RIGHT);
		// The shark 60 pixels left of the diver at nearly its height, and its fish 60 pixels to
		// the right.
		shark.setX(diver.getX() - 60);
		shark.setY(diver.getY() + 3);
		fish.setDirection(Fish.DIR_RIGHT);
		fish.setX(diver.getX() + 60);

		for (int i = 0; i < 10 && !shark.isDead(); i++) {
			canvas.update();
		}
		assertTrue(shark.isDead());
		assertEquals(1, Constants.score);
		assertEquals(Fish.DIR_LEFT, fish.getDirection());
		assertEquals(5, Constants.lives);
	}

	@Test
	public void fishTakenAndPaidForAtTheSurface() throws Exception {
		Diver diver = pausedGame();
		dive(diver);
		Fish fish = GameCanvas.attack.getFish(1);
		// Same corner as the diver, so the two overlap.
		fish.setX(diver.getX());
		fish.setY(diver.getY());
		canvas.update();
		assertEquals(1, diver.getFishcount());
		assertTrue(fish.isDead());

		// surfacing with a fish costs no life, and the bonus is paid when the breath is full
		Phone.key(Canvas.UP, true);
		for (int i = 0; i < 100 && diver.getFishcount() > 0; i++) {
			canvas.update();
		}
		// From a fresh game's 0, this is the pay for the one fish.
		assertEquals(2, Constants.score);
		assertEquals(5, Constants.lives);

		// six fishes pay ten each and a hundredth of the breath
		diver.setFishcount((byte) 6);
		canvas.update();
		// 6 × 10 = 60, plus a hundredth of the full breath, 1000 / 100 = 10, gives 70.
		assertEquals(2 + 70, Constants.score);
	}

	@Test
	public void sharkLostBreathAndEmptyHandedSurfacingCostALife() throws Exception {
		Diver diver = pausedGame();
		dive(diver);
		Fish shark = GameCanvas.attack.getShark(1);
		shark.setX(diver.getX());
		shark.setY(diver.getY());
		canvas.update();
		assertEquals(4, Constants.lives);
		assertTrue(diver.atSurface);
		// The lost life puts the diver back at the surface, 5 pixels above SurfaceY.
		assertEquals(GameCanvas.SurfaceY - 5, diver.getY());

		dive(diver);
		// With only 2 left, one frame under water uses up the breath and costs a life.
		diver.breath = 2;
		canvas.update();
		assertEquals(3, Constants.lives);

		dive(diver);
		Phone.key(Canvas.UP, true);
		// Up held until the diver surfaces, at most 20 frames, carrying no fish.
		for (int i = 0; i < 20 && !diver.atSurface; i++) {
			canvas.update();
		}
		assertEquals(2, Constants.lives);
	}
}
