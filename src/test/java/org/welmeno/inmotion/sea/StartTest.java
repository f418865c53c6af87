/*
 * Starts GameMIDlet and checks its own presentation menu: the arrow keys move the choice, OK opens
 * it, and EXIT on the menu ends the MIDlet after writing the scores.
 */
package org.welmeno.inmotion.sea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

	@Test
	public void menuArrowAndOkReachProcessAction() throws Exception {
		GameController controller = Phone.start(GameMIDlet.class.getName());
		assertEquals(GameController.PRESENTATION_MENU, controller.getCurrentScreen());
		assertTrue(Phone.current() instanceof GameMIDlet.PresentationMenu);

		// down, down, up: the arrow stands on place 1, the best scores
		Phone.key(Canvas.DOWN, true);
		Phone.key(Canvas.DOWN, true);
		Phone.key(Canvas.UP, true);
		Phone.press("OK");
		assertEquals(GameController.HI_SCORE, controller.getCurrentScreen());
		// A non-empty form shows the best scores were laid out.
		assertTrue(((Form) Phone.current()).size() > 0);

		// EXIT on the menu saves the scores and ends the MIDlet
		Phone.press("BACK");
		// The store is still empty before EXIT and holds one record after it.
		assertEquals(0, RecordStore.openRecordStore("Sea_DB", false).getNumRecords());
		Phone.exit();
		assertEquals(1, RecordStore.openRecordStore("Sea_DB", false).getNumRecords());
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet);
	}
}
