/*
 * Runs ExampleMIDlet, which uses the framework's splash and main menu, and walks them as a user
 * would: splash, START, the instructions entry, the best scores, then EXIT, checking the record
 * store before and after.
 */
package org.welmeno.inmotion.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.welmeno.inmotion.util.ApplicationController;
import org.welmeno.inmotion.util.BasicInitNavigation;
import org.welmeno.inmotion.util.Presentation;

public class ExampleTest {

	@Test
	public void splashMenuInstructionsBestScoresAndExit() throws Exception {
		GameController controller = Phone.start(ExampleMIDlet.class.getName());
		assertTrue(Phone.current() instanceof Presentation);

		// the splash is drawn by the controller from the top left corner
		Image screen = Image.createImage(GameCanvas.ScreenWidth, GameCanvas.ScreenHeight);
		Phone.access().paint(screen.getGraphics());
		int[] pixel = new int[1];
		// Reads the single pixel at (1, 1); the mask drops the alpha byte so only the colour is
		// compared.
		screen.getRGB(pixel, 0, 1, 1, 1, 1, 1);
		assertEquals(0x3399cc, pixel[0] & 0xffffff);

		Phone.press("START");
		List menu = (List) Phone.current();
		assertTrue(menu instanceof BasicInitNavigation);
		// The two entries given in ExampleMIDlet plus the instructions entry, which index 2 opens.
		assertEquals(3, menu.size());

		menu.setSelectedIndex(2, true);
		Phone.press("SELECT");
		assertEquals("Instruction text.", ((StringItem) ((Form) Phone.current()).get(0)).getText());
		Phone.press("BACK");
		assertSame(menu, Phone.current());

		Phone.press("BACK");
		assertEquals(ApplicationController.PRESENTATION_SCREEN, controller.getCurrentScreen());
		Phone.press("START");
		// Index 1 is the best-scores entry passed to BasicInitNavigation.
		menu.setSelectedIndex(1, true);
		Phone.press("SELECT");
		assertEquals(GameController.HI_SCORE, controller.getCurrentScreen());

		Phone.onEventThread(() -> controller.changeScreen(ApplicationController.PRESENTATION_SCREEN));
		// No record is stored before EXIT; the exit leaves exactly one.
		assertEquals(0, RecordStore.openRecordStore("Sea_DB", false).getNumRecords());
		Phone.exit();
		assertEquals(1, RecordStore.openRecordStore("Sea_DB", false).getNumRecords());
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet);
	}
}
